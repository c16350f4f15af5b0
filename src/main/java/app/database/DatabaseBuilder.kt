package app.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** A Room database builder for the database class [klass], stored in the file [name]. */
class DatabaseBuilder(context: Context, klass: Class<*>, name: String) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val builder: RoomDatabase.Builder<RoomDatabase> =
        Room.databaseBuilder(context, klass as Class<RoomDatabase>, name)

    fun build(): RoomDatabase = builder.build()
}
