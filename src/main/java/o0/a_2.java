package o0;

import android.database.Cursor;
import android.net.Uri;

/** Queries a font provider through one content provider client, then closes it. */
public interface a_2 {
    Cursor d(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
