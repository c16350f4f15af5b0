package app.analytics.internal;

/**
 * Legal basis for processing data.
 */
public enum LegalBasis {

    CONSENT,

    LEGITIMATE_INTEREST,

    FLEXIBLE_CONSENT,

    FLEXIBLE_LEGITIMATE_INTEREST
}
