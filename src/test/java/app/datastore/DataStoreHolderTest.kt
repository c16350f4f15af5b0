/*
 * Checks under Robolectric that DataStoreHolder's preferences DataStore takes over the
 * SharedPreferences file of the same name and turns an unreadable file into empty preferences.
 * Each test reads only the first emission of the store's data flow.
 */
package app.datastore

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // StatusApp is not in the build yet (excluded-sources.txt)
class DataStoreHolderTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun migratesTheSharedPreferencesOfTheSameName() = runBlocking {
        // commit writes at once, so the values are in place when the first DataStore read runs its
        // migration.
        context.getSharedPreferences("migrated", Context.MODE_PRIVATE).edit()
            .putString("theme", "dark").putInt("count", 3).commit()

        val prefs = DataStoreHolder(context, "migrated").dataStore.data.first()

        assertEquals("dark", prefs[stringPreferencesKey("theme")])
        assertEquals(3, prefs[intPreferencesKey("count")])
    }

    @Test
    fun replacesACorruptFileWithEmptyPreferences() = runBlocking {
        // This is the file the preferences DataStore keeps for the name "corrupt", so the holder
        // opens these bytes.
        File(context.filesDir, "datastore/corrupt.preferences_pb").apply {
            parentFile!!.mkdirs()
            // These bytes are not valid stored preferences; the test expects them replaced by
            // empty preferences rather than an exception.
            writeBytes(byteArrayOf(0x7f, 0x01, 0x02))
        }

        val prefs = DataStoreHolder(context, "corrupt").dataStore.data.first()

        assertTrue(prefs.asMap().isEmpty())
    }
}
