package flow

/**
 * What a channel flow produces from: in [mode] 0 [source] is a producer block run against the
 * channel's scope, in any other mode it is a [Stream] whose items are sent to the channel.
 */
class StreamSource(@JvmField val mode: Int, @JvmField val source: Any)
