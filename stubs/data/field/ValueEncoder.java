// Stand-in (Firebase encoders are not served here): only the members the code calls.
package data.field;

/** A value encoder registered for one type. */
public interface ValueEncoder extends ValueEncoderBase {
}
