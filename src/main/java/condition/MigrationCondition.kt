package condition

/** Decides, from the data currently stored, whether a migration should run. */
fun interface MigrationCondition {
    suspend fun shouldRun(currentData: Any?): Boolean
}
