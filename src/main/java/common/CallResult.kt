package common

/** The outcome of a call: a value, or the exception that ended it. */
class CallResult(@JvmField val value: Any?, @JvmField val exception: Throwable?)
