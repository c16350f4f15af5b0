package runtime;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * The file of a sessions DataStore, made from the application context: kind 1 the session data,
 * any other kind the session configs.
 */
public final class ContextSource implements Function0<File> {
    public final Context context;
    public final int kind;

    public ContextSource(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public File invoke() {
        return DataStoreFile.dataStoreFile(context, kind == 1 ? "aqs/sessionDataStore.data" : "aqs/sessionConfigsDataStore.data");
    }
}
