// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

/** A trigger URI waiting to be registered: its URI, source id and timestamp. */
public final class TriggerUri {
    public final String uri;
    public final int source;
    public final long timestamp;

    public TriggerUri(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }
}
