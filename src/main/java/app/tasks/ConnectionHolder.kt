package app.tasks

import app.overlay.ConnectionHandle

/** Keeps the connection handle delivered to it (DispatchLambda kind 0 stores it). */
class ConnectionHolder {
    @JvmField var handle: ConnectionHandle? = null
}
