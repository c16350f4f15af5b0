/*
 * Maps each consent type to the consent signals it covers: storage to two, DMA to one.
 */
package app.analytics.internal;

/**
 * Represents an internal granular consent type.
 */
public enum ConsentType {
    STORAGE(ConsentSignal.AD_STORAGE, ConsentSignal.ANALYTICS_STORAGE),
    DMA(ConsentSignal.AD_USER_DATA);

    public final ConsentSignal[] keys;

    ConsentType(ConsentSignal... keys) {
        this.keys = keys;
    }
}
