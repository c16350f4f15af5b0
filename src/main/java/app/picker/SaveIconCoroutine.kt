/*
 * Replaces a shortcut's icon and record: save deletes the old icon file found by the activity's
 * key, writes the bitmap as a PNG named fileName into the private imageDir, then stores entity in
 * a write transaction; finish starts save in the background and closes the picker.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import com.google.android.gms.internal.measurement.a4_2
import com.evrelix.statusbar.app.ui.gestures.lists.AppPickerActivity
import app.data.AppShortcutDao
import app.data.AppShortcutEntity
import app.applist.AppIconHolder
import app.io.StatusBarTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveIconCoroutine internal constructor(
    private val activity: AppPickerActivity,
    internal val repository: AppShortcutDao,
    private val bitmapHolder: AppIconHolder,
    private val fileName: String,
    private val entity: AppShortcutEntity,
) {

    /**
     * This is blocking file and database work, and the old file is deleted before the new one is
     * written, so an unchanged fileName still ends with a fresh icon.
     */
    fun save() {
        activity.prefKeyForType.let { key -> // Delete shortcut icon if exists
            repository.findShortcut(key)?.let { shortcut ->
                val iconPath = shortcut.shortcutIconFilePath
                val dir = ContextWrapper(activity.applicationContext).getDir("imageDir", Context.MODE_PRIVATE)
                // delete just returns false when the file is missing.
                File(dir, iconPath).delete()
            }
        }

        // Save shortcut icon
        ContextWrapper(activity.applicationContext).getDir("imageDir", Context.MODE_PRIVATE).let { directory ->
            File(directory, fileName).let { file ->
                var stream: FileOutputStream? = null
                try {
                    // Any exception is printed and skipped, so the entity below is stored even
                    // when no icon file was written.
                    file.parentFile.mkdirs()
                    file.createNewFile()
                    stream = FileOutputStream(file)
                    bitmapHolder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        stream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                directory.absolutePath // On the side, not used
            }
        }
        // Store the entity in a writable transaction
        a4_2.F(
            repository.__db,
            false,
            true,
            StatusBarTask(repository, 2, arrayOf(entity))
        )
    }

    fun finish() {
        // The result is set and the activity finished without waiting for save, so the new row may
        // not exist yet when the caller reacts.
        GlobalScope.launch {
            save()
        }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }


}
