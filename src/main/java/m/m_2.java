package m;

import android.content.DialogInterface;

/** A key listener for a dialog. */
public interface m_2 extends DialogInterface.OnKeyListener {
}
