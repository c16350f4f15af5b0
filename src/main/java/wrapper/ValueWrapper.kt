package wrapper

/** Wraps one value handed on as is: an instance to provide, or a font request's callback. */
class ValueWrapper(@JvmField val value: Any?)
