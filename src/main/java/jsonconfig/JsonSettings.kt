package jsonconfig

/**
 * How JSON is written: whether null elements are written, and when a type key (named
 * classDiscriminator) is added to objects.
 */
class JsonSettings(
    val explicitNulls: Boolean = true,
    val classDiscriminator: String = "type",
    val discriminatorMode: DiscriminatorMode = DiscriminatorMode.POLYMORPHIC
) {
    /** Never, for every class or object, or only for polymorphic values. */
    enum class DiscriminatorMode { NONE, ALL_JSON_OBJECTS, POLYMORPHIC }
}
