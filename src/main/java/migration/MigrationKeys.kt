package migration

/** Keys of a shared-preferences migration. */
object MigrationKeys {
    /** The sentinel set meaning "migrate every key"; compared by identity. */
    @JvmField
    val allKeys: Set<String> = LinkedHashSet()
}
