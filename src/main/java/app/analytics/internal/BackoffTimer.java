/*
 * Computes an absolute wall-clock deadline for the next retry from the attempt count, with base
 * and maximum delays read from AppConfig.
 */
package app.analytics.internal;

import util.Preconditions;

public final class BackoffTimer {

    public final ComponentBuilder owner;
    public int attempt;
    public long nextTimeMillis;

    public BackoffTimer(ComponentBuilder owner) {
        this.owner = owner;
        // Attempt 1 means the first deadline is the base delay from now.
        this.attempt = 1;
        this.nextTimeMillis = computeNextTime();
    }

    // Doubles the base delay per attempt, capped at the configured maximum.
    public final long computeNextTime() {
        ComponentBuilder component = this.owner;
        Preconditions.checkNotNull(component);
        long backoffBase = (Long) AppConfig.BACKOFF_BASE.get(null);
        long backoffMax = (Long) AppConfig.BACKOFF_MAX.get(null);
        long result = backoffBase;
        int attempt = this.attempt;
        // Example with base 1000 and max 5000: attempt 3 doubles twice to 4000; attempt 4 reaches
        // 8000, stops, and is clamped to 5000.
        for (int i = 1; i < attempt; i++) {
            result += result;
            if (result >= backoffMax) {
                break;
            }
        }
        component.getClock().getClass();
        long base = System.currentTimeMillis();
        return base + Math.min(result, backoffMax);
    }
}
