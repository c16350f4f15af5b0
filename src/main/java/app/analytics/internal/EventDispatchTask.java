/*
 * Captures one event's name, package, time, parameters and flags at construction. It replays them
 * unchanged to the owner's dispatchEvent when run, so the dispatch can happen later on whatever
 * thread executes it.
 */
package app.analytics.internal;

import android.os.Bundle;

public final class EventDispatchTask implements Runnable {

    public final ServiceBase owner;
    public final String eventName;
    public final String packageName;
    public final long timestamp;
    public final boolean includeDefaults;
    public final Bundle params;
    public final boolean isRealtime;
    public final boolean isInternal;

    /**
     * The params Bundle is stored by reference, so changes made to it before run are seen by the
     * dispatch.
     */
    public EventDispatchTask(ServiceBase owner, String packageName, String eventName, long timestamp, Bundle params, boolean includeDefaults, boolean isRealtime, boolean isInternal) {
        this.packageName = packageName;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = params;
        this.includeDefaults = includeDefaults;
        this.isRealtime = isRealtime;
        this.isInternal = isInternal;
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean isRealtime = this.isRealtime;
        boolean isInternal = this.isInternal;
        owner.dispatchEvent(this.packageName, this.eventName, this.timestamp, this.params, this.includeDefaults, isRealtime, isInternal);
    }
}
