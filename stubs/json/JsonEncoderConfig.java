// Stand-in (Firebase encoders are not served here): only the members the code calls.
package json;

import java.util.HashMap;
import java.util.Map;

/** The encoders a JSON data encoder is set up with. */
public class JsonEncoderConfig {
    public final Map<Class<?>, Object> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
