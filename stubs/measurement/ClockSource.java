// Stand-in (Firebase datatransport is not served here): only the members the code calls.
package measurement;

/** A clock in milliseconds. */
public interface ClockSource {
    long getTime();
}
