package ads.bridge;

/** The object KeyedCache synchronizes on. */
public final class SyncLock {
}
