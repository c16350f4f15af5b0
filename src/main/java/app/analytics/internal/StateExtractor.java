/*
 * Function that reads the timestamp field of an AppTimestamp; any other argument type throws
 * ClassCastException.
 */
package app.analytics.internal;

import java.util.function.Function;

public final class StateExtractor implements Function {
    public static final StateExtractor INSTANCE = new StateExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((AppTimestamp) obj).timestamp;
    }
}
