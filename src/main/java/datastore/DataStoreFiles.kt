package datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

object DataStoreFiles {

    /** The file of a DataStore named fileName (e.g. "settings.preferences_pb"), under files/datastore. */
    @JvmStatic
    fun preferencesFile(context: Context, fileName: String): File = context.dataStoreFile(fileName)
}
