// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/**
 * A merged helper whose kind picks its role (12 in BillingManager's product request, 22 as the
 * main-thread worker of MainThreadHolder). The callers only create and keep it.
 */
public final class IteratorWrapper {
    public final int kind;

    public IteratorWrapper(int kind) {
        this.kind = kind;
    }
}
