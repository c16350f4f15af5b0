/*
 * Run-time implementation of the Protobuf annotation interface, carrying a tag with the encoding
 * fixed to IntEncoding.DEFAULT; ProtobufEncoder uses it to give its map key and value fields tags
 * 1 and 2.
 */
package protobuf.encoder;

public final class ProtobufAnnotation implements Protobuf {
    public final int tag;

    public ProtobufAnnotation(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality accepts any Protobuf instance, real annotations included, and matches on the
        // tag and on the other side using the default encoding.
        if (obj instanceof Protobuf) {
            Protobuf protobuf = (Protobuf) obj;
            if (this.tag != protobuf.tag() || !IntEncoding.DEFAULT.equals(protobuf.intEncoding())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.tag;
        // The hash mixes the tag and the encoding's hash with fixed constants, so equal tags give
        // equal hashes.
        return (0xde0d66 ^ i) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final String toString() {
        int i = this.tag;
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + i + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
