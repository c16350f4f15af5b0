package room

import androidx.room.RoomSQLiteQuery

/** Room's pooled query statements. */
object BoundQuery {
    /** A pooled statement for [sql] with room for [argCount] arguments; release it after use. */
    @JvmStatic
    fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
