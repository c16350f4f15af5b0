/*
 * Holds three unrelated jobs, chosen by the constructor used. Built from a Context, it records the
 * current, minimum and maximum volume of five audio streams in a map that getMaxVolume reads, and
 * publishes itself as instance. Built from a JsonComposer, it writes JSON. encodeSerializableValue
 * may park a class discriminator in pendingKey and pendingValue. The serializer then calls
 * beginStructure, which prints the opening token, writes that pair first and clears it.
 * encodeElement and endStructure write the separators and the closing token. Built from an
 * AssetManager, it picks profile version bytes by SDK level, opens profile assets and posts
 * results to an Executor.
 */
package app.audio2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Build
import app.coroutine.Assertions
import app.gesture.AudioChangeListener
import com.google.android.gms.internal.measurement.b4_2
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import jsonconfig.ClassDiscriminator
import jsonconfig.JsonFormat
import jsonconfig.JsonSettings
import jsonmodes.WriteMode
import jsonmodes.WriteModes
import jsonoutput.JsonComposer
import jsonoutput.JsonWriter
import androidx.profileinstaller.ProfileInstaller
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import profiles.ProfileVersions
import serialization.ValueSerializer
import tasks.EncoderTask

// Depending on the constructor used, this holds stream volumes, writes JSON values
// or reads baseline profiles from the assets.
class AudioVolumeEncoder {

    companion object {
        /**
         * Set by the Context constructor, so it always points at the most recently built volume
         * encoder, which keeps a Context.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: AudioVolumeEncoder? = null
    }

    /**
     * Each constructor gives these fields a different meaning: host is the Context, JsonComposer
     * or Executor; manager is the AudioManager, JsonFormat or DiagnosticsCallback; state is the
     * volume map, WriteMode or profile version. Methods cast them to one meaning, so calling a
     * method on an instance built by another constructor throws ClassCastException.
     */
    val host: Any
    val manager: Any
    /**
     * registry and settings, declared after state, follow the same scheme. registry is the
     * listener list, the mode reuse array or the profile File. settings is a second list, the
     * JsonSettings or the profile path.
     */
    val state: Serializable?
    val registry: Serializable?
    val settings: Any?
    var pendingKey: Any? = null
    /**
     * Together with pendingKey just above, carries the discriminator name and serial name from
     * encodeSerializableValue to the next beginStructure, which clears both. In the volume role
     * they hold the object from b4_2 and the playback callback.
     */
    var pendingValue: Any? = null
    /**
     * Set by encodeElement for map keys and for index 0 in mode ordinal 3. While it is true,
     * encodeInt and encodeLong route their digits through encodeString, so 5 is written as "5".
     */
    var forceQuoting: Boolean = false

    // The volume role (Context constructor) under the names GestureController and
    // VolumePlaybackCallback use: registry holds one AudioChangeListener per GestureController,
    // inList tells whether the playback callback is registered with the AudioManager.
    val context: Context get() = host as Context
    val audioManager: Any get() = manager
    val contentObserver: ContentObserver get() = pendingKey as ContentObserver
    val playbackCallback: AudioManager.AudioPlaybackCallback
        get() = pendingValue as AudioManager.AudioPlaybackCallback
    @Suppress("UNCHECKED_CAST")
    val onChangeListeners: CopyOnWriteArrayList<AudioChangeListener>
        get() = registry as CopyOnWriteArrayList<AudioChangeListener>
    var inList: Boolean = false
    /** The listener that progress updates posted for this encoder are handed to. */
    @JvmField
    var callback: Any? = null

    // Tracks the current, minimum and maximum volume of each audio stream.
    constructor(context: Context) {
        host = context
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        manager = audioManager
        val volumes = LinkedHashMap<Int, VolumeItem>()
        state = volumes
        registry = CopyOnWriteArrayList<Any>()
        settings = CopyOnWriteArrayList<Any>()
        pendingKey = b4_2(3, this)
        instance = this

        // The playback callback (VolumePlaybackCallback) is only created on API 26 and up; below that pendingValue stays
        // null.
        if (Build.VERSION.SDK_INT >= 26) {
            pendingValue = VolumePlaybackCallback(this)
        }

        // Only these five streams get map entries; getMaxVolume for any other stream fails on its
        // !!.
        val streamTypes = listOf(
            AudioManager.STREAM_ALARM,
            AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_RING,
            AudioManager.STREAM_VOICE_CALL
        )
        for (stream in streamTypes) {
            // The minimum is queried only on API 28 and up and is 0 before that. For example,
            // music at 7 of 15 on API 26 is stored as VolumeItem(7, 0, 15).
            volumes[stream] = VolumeItem(
                audioManager.getStreamVolume(stream),
                if (Build.VERSION.SDK_INT >= 28) audioManager.getStreamMinVolume(stream) else 0,
                audioManager.getStreamMaxVolume(stream)
            )
        }
    }

    // Writes JSON through the composer in the given mode; encoders are reused per mode.
    constructor(
        composer: JsonComposer,
        json: JsonFormat,
        mode: WriteMode,
        modeReuseCache: Array<AudioVolumeEncoder?>?
    ) {
        host = composer
        manager = json
        state = mode
        registry = modeReuseCache
        settings = json.configuration
        val ordinal = mode.ordinal
        // When a reuse array is given, this encoder is stored at its mode's ordinal, replacing any
        // earlier one. beginStructure can then hand it out for that mode.
        if (modeReuseCache != null) {
            val cached = modeReuseCache[ordinal]
            if (cached != null || cached !== this) {
                modeReuseCache[ordinal] = this
            }
        }
    }

    // Reads a profile from the assets; the expected format version depends on the Android release.
    constructor(
        assetManager: AssetManager,
        executor: Executor,
        diagnostics: ProfileInstaller.DiagnosticsCallback,
        profilePath: String,
        profileFile: File
    ) {
        forceQuoting = false
        host = executor
        manager = diagnostics
        settings = profilePath
        registry = profileFile
        val sdk = Build.VERSION.SDK_INT
        var version: ByteArray? = null
        // version stays null below API 24. APIs 24 to 30 get the bytes for their release, and 31
        // and above share one value.
        if (sdk >= 24) {
            if (sdk >= 31) {
                version = ProfileVersions.API_31
            } else {
                when (sdk) {
                    24, 25 -> version = ProfileVersions.API_24
                    26 -> version = ProfileVersions.API_26
                    27 -> version = ProfileVersions.API_27
                    28, 29, 30 -> version = ProfileVersions.API_28
                }
            }
        }
        state = version
    }

    /**
     * Prints the new mode's begin token and sets writingFirst, so the first element gets no
     * leading comma. A parked discriminator is written as the first member, e.g. {"kind":"Foo" for
     * discriminator kind. Both pending fields are then cleared, so nested structures don't repeat
     * it. Returns this encoder if the mode is unchanged, else the cached encoder for that mode,
     * else a new one, which registers itself in the reuse array.
     */
    fun beginStructure(descriptor: SerialDescriptor): AudioVolumeEncoder {
        @Suppress("UNCHECKED_CAST")
        val modeReuseCache = registry as Array<AudioVolumeEncoder?>?
        val json = manager as JsonFormat
        val newMode = WriteModes.switchMode(descriptor, json)
        val begin = newMode.begin
        val composer = host as JsonComposer
        composer.print(begin)
        composer.writingFirst = true
        val discriminator = pendingKey as String?
        if (discriminator != null) {
            val serialName = pendingValue as String? ?: descriptor.serialName
            composer.nextItem()
            composer.printQuoted(discriminator)
            composer.print(':')
            encodeString(serialName)
            pendingKey = null
            pendingValue = null
        }
        if (state as WriteMode == newMode) {
            return this
        }
        if (modeReuseCache != null) {
            val cached = modeReuseCache[newMode.ordinal]
            if (cached != null) {
                return cached
            }
        }
        return AudioVolumeEncoder(composer, json, newMode, modeReuseCache)
    }

    /**
     * Writes what must come before element index in the current mode, using writingFirst as set by
     * beginStructure and endStructure. Ordinal 1 writes a comma unless the element is first.
     * Ordinal 2 alternates between keys and values. Ordinal 3 handles indices 0 and 1 only. Every
     * other ordinal writes the quoted element name and a colon.
     */
    fun encodeElement(descriptor: SerialDescriptor, index: Int) {
        val composer = host as JsonComposer
        when ((state as WriteMode).ordinal) {
            1 -> {
                if (!composer.writingFirst) {
                    composer.print(',')
                }
                composer.nextItem()
            }
            2 -> {
                // Key/value pairs: keys sit at even indices and are written quoted.
                if (!composer.writingFirst) {
                    // For example, index 2 writes a comma and marks its key for quoting; index 3
                    // then writes the colon and turns quoting off for the value.
                    if (index % 2 == 0) {
                        composer.print(',')
                        composer.nextItem()
                        forceQuoting = true
                    } else {
                        composer.print(':')
                        composer.space()
                        forceQuoting = false
                    }
                } else {
                    forceQuoting = true
                    composer.nextItem()
                }
            }
            // Writes nothing for indices other than 0 and 1.
            3 -> {
                if (index == 0) {
                    forceQuoting = true
                }
                if (index == 1) {
                    composer.print(',')
                    composer.space()
                    forceQuoting = false
                }
            }
            else -> {
                if (!composer.writingFirst) {
                    composer.print(',')
                }
                composer.nextItem()
                encodeString(descriptor.getElementName(index))
                composer.print(':')
                composer.space()
            }
        }
    }

    fun encodeInt(value: Int) {
        if (forceQuoting) {
            encodeString(value.toString())
            return
        }
        ((host as JsonComposer).writer as JsonWriter).write(value.toLong().toString())
    }

    fun encodeLong(value: Long) {
        if (forceQuoting) {
            encodeString(value.toString())
            return
        }
        ((host as JsonComposer).writer as JsonWriter).write(value.toString())
    }

    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    fun encodeNull() {
        ((host as JsonComposer).writer as JsonWriter).write("null")
    }

    /**
     * With explicitNulls off, a null value is dropped together with its key, because the return
     * comes before encodeElement. A nullable serializer receives null itself; for a non-nullable
     * one, null is written as the literal null.
     */
    fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: ValueSerializer<Any?>,
        value: Any?
    ) {
        if (value == null && !(settings as JsonSettings).explicitNulls) {
            return
        }
        encodeElement(descriptor, index)
        if (serializer.descriptor().isNullable) {
            encodeSerializableValue(serializer, value)
        } else if (value == null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }

    fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: ValueSerializer<Any?>,
        value: Any?
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * Discriminator mode ordinals 0 and 2 never add a discriminator, and ordinal 1 adds one only
     * for CLASS and OBJECT kinds. Any found name is parked before serialize runs, because
     * beginStructure, called from inside serialize, is what writes it.
     */
    fun encodeSerializableValue(serializer: ValueSerializer<Any?>, value: Any?) {
        val configuration = (manager as JsonFormat).configuration
        val discriminator: String?
        when (configuration.discriminatorMode.ordinal) {
            0, 2 -> discriminator = null
            1 -> {
                val kind = serializer.descriptor().kind
                discriminator = if (kind == StructureKind.CLASS || kind == StructureKind.OBJECT) {
                    // An annotation on the type overrides the configured discriminator.
                    val annotation = serializer.descriptor().annotations
                        .firstOrNull { it is ClassDiscriminator } as ClassDiscriminator?
                    annotation?.discriminator ?: configuration.classDiscriminator
                } else {
                    null
                }
            }
            else -> {
                Assertions.unreachable()
                return
            }
        }
        if (discriminator != null) {
            val serialName = serializer.descriptor().serialName
            pendingKey = discriminator
            pendingValue = serialName
        }
        serializer.serialize(this, value)
    }

    fun encodeString(value: String) {
        (host as JsonComposer).printQuoted(value)
    }

    /**
     * Clears writingFirst before printing the close token, so the parent's next element is
     * preceded by a comma.
     */
    fun endStructure(descriptor: SerialDescriptor) {
        val mode = state as WriteMode
        val composer = host as JsonComposer
        composer.writingFirst = false
        composer.print(mode.end)
    }

    fun getMaxVolume(stream: Int): Int {
        val volume = (state as LinkedHashMap<*, *>)[stream]!!
        return (volume as VolumeItem).maxVolume
    }

    /**
     * openFd works only for uncompressed assets. Each FileNotFoundException returns null, and one
     * whose message mentions compression is also reported as DIAGNOSTIC_PROFILE_IS_COMPRESSED.
     * Other IOExceptions propagate.
     */
    @Throws(IOException::class)
    fun openProfileStream(assetManager: AssetManager, path: String): FileInputStream? {
        try {
            return assetManager.openFd(path).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (manager as ProfileInstaller.DiagnosticsCallback).onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null)
            }
            return null
        }
    }

    fun postResult(code: Int, data: Serializable?) {
        (host as Executor).execute(EncoderTask(this, code, data, 3))
    }

    /**
     * Always returns false after casting settings, so on an instance built by another constructor
     * it throws.
     */
    fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean {
        settings as JsonSettings
        return false
    }
}
