package datastore

/** A DataStore's state as its update handlers see it: the current data and its version. */
open class StoreState(@JvmField val value: Any?, @JvmField val version: Int)
