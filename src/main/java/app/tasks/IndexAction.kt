package app.tasks

/** What to do with one table's tracking: nothing, start it, or stop it (in ordinal order). */
enum class IndexAction {
    NO_OP,
    ADD,
    REMOVE,
}
