/*
 * Comparable holder of a fixed number, with one shared instance, Companion. Comparison, equality
 * and hash code all use that number, while toString returns a fixed dotted string.
 */
package lazy;

public final class Version implements Comparable {
    public static final Version Companion = new Version();
    public final int version;

    public Version() {
        version = 131594;
    }

    @Override
    public int compareTo(Object obj) {
        Version other = (Version) obj;
        // The result is negative, zero or positive according to the difference of the two numbers.
        return version - other.version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a Version, including null, compares unequal.
        Version other = obj instanceof Version ? (Version) obj : null;
        if (other == null) {
            return false;
        }
        return version == other.version;
    }

    @Override
    public int hashCode() {
        return version;
    }

    @Override
    public String toString() {
        return "2.2.10";
    }
}
