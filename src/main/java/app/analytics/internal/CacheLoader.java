/*
 * Builds the values of a keyed cache in one of two modes fixed by the constructor. Mode 0 turns an
 * app id into its EES config: it reads the stored record from the measurement database, parses and
 * stores it through the ConfigStore, then returns the entry that store's eesCache now holds. Mode
 * 1 turns SQL text into a statement prepared on the holder's connection. When an entry is removed
 * in mode 1, its statement is closed; the other mode defers to KeyedCache.
 */
package app.analytics.internal;

import ads.bridge.SyncLock;
import app.touch.KeyedCache;
import util.Preconditions;
import collection.LinkedMap;
import app.overlay.ConnectionHolder;
import androidx.sqlite.SQLiteStatement;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Cache that loads either EES configs by app id from a {@link ConfigStore} (mode 0)
 * or prepared statements by SQL from a {@link ConnectionHolder} (mode 1).
 */
public final class CacheLoader extends KeyedCache {

    /**
     * Only the constructors set this, to 0 or 1; create treats any value other than 0 as the
     * statement mode, while entryRemoved checks for exactly 1.
     */
    public final int mode;
    /**
     * A ConfigStore in mode 0 and a ConnectionHolder in mode 1; both create and entryRemoved cast
     * it according to mode, so the two must match.
     */
    public final Object target;

    public CacheLoader(ConfigStore configStore) {
        super(20);
        this.mode = 0;
        this.target = configStore;
    }

    @Override
    public final Object create(Object key) {
        int mode = this.mode;
        Object source = this.target;
        switch (mode) {
            case 0:
                String appId = (String) key;
                Preconditions.requireNotEmpty(appId);
                ConfigStore configStore = (ConfigStore) source;
                // Fails through Preconditions if the store was never initialized, before the
                // database is read.
                configStore.requireInitialized();
                Preconditions.requireNotEmpty(appId);
                MeasurementDatabase database = configStore.owner.database;
                ComponentBuilder.checkInitialized(database);
                ConfigRecord record = database.getConfigRecord(appId);
                // No stored record for this app id means the miss yields null and nothing is
                // stored.
                if (record == null) {
                    return null;
                }
                AppMeasurementService appMeasurementService = (AppMeasurementService) configStore.service;
                AppLogger2 logger = appMeasurementService.logger;
                AppMeasurementService.checkComponent(logger);
                logger.debugLog.logWithValue(appId, "Populate EES config from database on cache miss. appId");
                // The value returned below is read back from eesCache after this call, not taken
                // from parseConfig; it is null unless storeConfig put an entry for appId there.
                configStore.storeConfig(appId, configStore.parseConfig(appId, (byte[]) record.payload));
                KeyedCache cache = configStore.eesCache;
                LinkedHashMap<Object, Object> linkedHashMap;
                // Copy a snapshot of the cache entries while holding its lock.
                synchronized (((SyncLock) cache.lock)) {
                    Set set = ((LinkedHashMap) ((LinkedMap) cache.entries).map).entrySet();
                    // getClass serves only as a null check and throws NullPointerException if the
                    // entry set is null.
                    set.getClass();
                    int size = set.size();
                    linkedHashMap = new LinkedHashMap<Object, Object>(size);
                    Iterator iterator = ((LinkedHashMap) ((LinkedMap) cache.entries).map).entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                // The lookup runs on the copy, after the lock is released.
                return linkedHashMap.get(appId);
            default:
                String sql = (String) key;
                // A null SQL key fails here with NullPointerException before prepare is reached.
                sql.getClass();
                return ((ConnectionHolder) source).connection.prepare(sql);
        }
    }
    @Override
    public void entryRemoved(Object key, Object oldValue, Object newValue) {
        switch (this.mode) {
            case 1:
                // In statement mode the old value is the prepared statement that was cached for
                // this SQL key, so closing it keeps removed statements from staying open.
                AutoCloseable statement = (SQLiteStatement) oldValue;
                String sql = (String) key;
                sql.getClass();
                try {
                    statement.close();
                } catch (Exception e) {
                    // Any exception from close propagates unchanged, checked ones included, so
                    // this method needs no throws clause.
                    throw CacheLoader.<RuntimeException>rethrow(e);
                }
                return;
            default:
                super.entryRemoved(key, oldValue, newValue);
                return;
        }
    }

    public CacheLoader(ConnectionHolder connectionHolder) {
        super(25);
        this.mode = 1;
        this.target = connectionHolder;
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as is; the declared
        // return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
