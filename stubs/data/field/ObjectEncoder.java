// Stand-in (Firebase encoders are not served here): only the members the code calls.
package data.field;

import java.io.IOException;

/** Encodes an object as a set of fields. */
public interface ObjectEncoder {
    void encode(Object value, ObjectWriter writer) throws IOException;
}
