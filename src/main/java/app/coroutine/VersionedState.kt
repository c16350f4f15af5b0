package app.coroutine

/** A state of stored data, with the version of the data it was read at. */
abstract class VersionedState(@JvmField val version: Int)

/** Reading the data failed with error; version is that of the failed read (-1 if unknown). */
class FailedState(@JvmField val error: Throwable, version: Int) : VersionedState(version)

/** The store is closed for good; finalError says why. No version comes after it. */
class TerminalState(@JvmField val finalError: Throwable) : VersionedState(Int.MAX_VALUE)
