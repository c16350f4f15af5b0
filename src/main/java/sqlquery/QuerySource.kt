package sqlquery

import androidx.sqlite.db.SupportSQLiteProgram

/** A query under a holder's names: its SQL text and the binding of its arguments to a statement. */
interface QuerySource {
    fun getSrcString(): String

    fun dispatchRows(binder: SupportSQLiteProgram)
}
