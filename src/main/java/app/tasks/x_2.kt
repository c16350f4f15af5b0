package app.tasks

import androidx.room.RoomDatabase

/** Obfuscated name of Room's RoomDatabase, the type the generated DAOs hold their database as. */
abstract class x_2 : RoomDatabase()
