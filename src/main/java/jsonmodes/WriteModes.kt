package jsonmodes

import jsonconfig.JsonFormat
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

object WriteModes {
    /** The write mode of a structure of this kind: lists and maps by their kind, else an object. */
    @JvmStatic
    fun switchMode(descriptor: SerialDescriptor, json: JsonFormat): WriteMode = when (descriptor.kind) {
        is PolymorphicKind -> WriteMode.POLY_OBJ
        StructureKind.LIST -> WriteMode.LIST
        StructureKind.MAP -> WriteMode.MAP
        else -> WriteMode.OBJ
    }
}
