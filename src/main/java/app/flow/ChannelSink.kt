package app.flow

import kotlinx.coroutines.channels.SendChannel

/** A sink that sends each value it accepts into a channel, suspending while the channel is full. */
class ChannelSink(private val channel: SendChannel<Any?>) : Sink {
    override suspend fun accept(value: Any?) = channel.send(value)
}
