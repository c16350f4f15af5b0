package encoders;

import data.field.EncodingException;
import data.field.ObjectEncoder;
import data.field.ObjectWriter;
import java.io.IOException;
import java.util.Map;
import protobuf.encoder.ProtobufEncoder;

/**
 * The two built-in object encoders of the protobuf encoder: kind 1 writes a map entry (key as
 * field 1, value as field 2); any other kind is the fallback for a type with no encoder.
 */
public final class ProtobufExtension implements ObjectEncoder {
    public final int kind;

    public ProtobufExtension(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ObjectWriter writer) throws IOException {
        if (kind == 1) {
            Map.Entry entry = (Map.Entry) value;
            writer.add(ProtobufEncoder.KEY_FIELD, entry.getKey());
            writer.add(ProtobufEncoder.VALUE_FIELD, entry.getValue());
            return;
        }
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
