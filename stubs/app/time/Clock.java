// Stand-in (the Firebase sessions / GMS clock is not served here): only the members the code calls.
package app.time;

/** The current wall-clock time. */
public interface Clock {
    Clock SYSTEM = () -> new Time(System.currentTimeMillis());

    Time now();

    /** A point in time, in milliseconds since the epoch. */
    final class Time {
        public final long ms;

        public Time(long ms) {
            this.ms = ms;
        }

        public long getSeconds() {
            return ms / 1000L;
        }
    }
}
