package sync

/** Something that re-reads a system state when it may have changed (e.g. account sync). */
interface StatusListener {
    fun refresh()
}
