// Stand-in (Firebase encoders are not served here): only the members the code calls.
package protobuf.encoder;

/** How an int field is written: varint, zig-zag varint, or fixed width. */
public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
