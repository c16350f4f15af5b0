package billing;

/**
 * Enum of five purchase states, from UNKNOWN to PURCHASED_AND_ACKNOWLEDGED, ordered by ordinal.
 */
public enum PurchaseState {
    UNKNOWN,
    UNPURCHASED,
    PENDING,
    PURCHASED,
    PURCHASED_AND_ACKNOWLEDGED;

    private PurchaseState() {
    }

}
