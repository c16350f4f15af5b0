package persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.tasks.h
import app.tasks.x_2
import app.touch.k0_2
import j2.a_2
import kotlin.reflect.KClass

/**
 * The generated database's base with Room's hooks under their obfuscated names:
 * d = createAutoMigrations, e = createInvalidationTracker, f = createOpenDelegate,
 * k = getRequiredAutoMigrationSpecClasses, l = getRequiredTypeConverterClasses,
 * o = internalInitInvalidationTracker.
 */
abstract class BaseDatabase : x_2() {

    abstract fun d(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any>
    abstract fun e(): InvalidationTracker
    abstract fun f(): k0_2
    abstract fun k(): Set<KClass<*>>
    abstract fun l(): Map<KClass<*>, List<KClass<*>>>

    fun o(connection: a_2) = internalInitInvalidationTracker(connection.connection)

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = d(LinkedHashMap<KClass<*>, Any>(autoMigrationSpecs)).map { it as Migration }

    override fun createInvalidationTracker(): InvalidationTracker = e()

    override fun createOpenDelegate(): RoomOpenDelegateMarker = f()

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        k() as Set<KClass<out AutoMigrationSpec>>

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = l()

    /** Deletes every row of every entity table (the tables the invalidation tracker observes). */
    override fun clearAllTables() {
        val tables = (invalidationTracker as? h)?.tables ?: return
        performClear(false, *tables)
    }
}
