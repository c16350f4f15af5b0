package serialization

import app.audio2.AudioVolumeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor

/** Writes values of one type through AudioVolumeEncoder's JSON role; descriptor() describes them. */
interface ValueSerializer<T> {
    fun descriptor(): SerialDescriptor

    fun serialize(encoder: AudioVolumeEncoder, value: T)
}
