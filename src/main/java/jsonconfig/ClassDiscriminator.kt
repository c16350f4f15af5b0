package jsonconfig

/** On a serializable class: the name of its type key, in place of the configured one. */
@Target(AnnotationTarget.CLASS)
annotation class ClassDiscriminator(val discriminator: String)
