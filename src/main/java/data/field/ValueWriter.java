package data.field;

import java.io.IOException;

/**
 * Writes names and values.
 */
public interface ValueWriter {
    /**
     * @param name The field name to write
     */
    public ValueWriter name(String name) throws IOException;

    /**
     * @param value The boolean value to write
     */
    public ValueWriter value(boolean value) throws IOException;
}
