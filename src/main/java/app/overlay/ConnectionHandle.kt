package app.overlay

/** A handle on a database connection together with the statements kept for it. */
class ConnectionHandle(@JvmField val holder: ConnectionHolder)
