package hashing;

/**
 * The last step of a generated hashCode, shared by the data classes: adds the hash of a string
 * field and multiplies by the factor for the next field.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** (hash + value.hashCode()) * multiplier; value must not be null. */
    public static int addHash(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
