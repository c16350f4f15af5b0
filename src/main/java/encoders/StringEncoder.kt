package encoders

/** Marks an encoder that writes objects as a string (see serializeToString on the implementer). */
interface StringEncoder
