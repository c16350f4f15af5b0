package preferences

object MigrationKeys {

    /** The shared set that means "migrate every key"; it is told apart by identity. */
    @JvmField
    val ALL: Set<String> = LinkedHashSet()
}
