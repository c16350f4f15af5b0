// Stand-in (Firebase encoders are not served here): only the members the code calls.
package data.field;

import java.io.IOException;

/** Adds the fields of an object being encoded. */
public interface ObjectWriter {
    ObjectWriter add(FieldDescriptor field, Object value) throws IOException;

    ObjectWriter addBoolean(FieldDescriptor field, boolean value) throws IOException;

    ObjectWriter addDouble(FieldDescriptor field, double value) throws IOException;

    ObjectWriter addInt(FieldDescriptor field, int value) throws IOException;

    ObjectWriter addLong(FieldDescriptor field, long value) throws IOException;
}
