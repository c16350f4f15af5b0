package app.billing

/**
 * The billing session's cache handed to BillingManager (its `cache`) when the app's billing
 * container is made (MultiPurposeHolder kind 0); nothing reads members of it yet.
 */
class SessionState
