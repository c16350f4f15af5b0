// Stand-in (Firebase encoders are not served here): only the members the code calls.
package data.field;

import java.io.IOException;

/** Encodes an object as one single value. */
public interface ValueEncoderBase {
    void encode(Object value, ValueWriter writer) throws IOException;
}
