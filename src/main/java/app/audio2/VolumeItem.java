/*
 * Holds a cached volume with its minimum and maximum, and compares, hashes and prints them field
 * by field.
 */
package app.audio2;

import app.slider.NumberFormatUtils;

public final class VolumeItem {
    /**
     * The only mutable field. Changing it after the item is placed in a hash-based collection
     * changes its hash code.
     */
    public int cachedVolume;
    public final int minVolume;
    public final int maxVolume;

    public VolumeItem(int cachedVolume, int minVolume, int maxVolume) {
        this.cachedVolume = cachedVolume;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VolumeItem)) {
            return false;
        }
        VolumeItem other =(VolumeItem) object;
        if (this.cachedVolume != other.cachedVolume) {
            return false;
        }
        if (this.minVolume != other.minVolume) {
            return false;
        }
        if (this.maxVolume != other.maxVolume) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: (1, 0, 15) gives (31 + 0) * 31 + 15 = 976. Large values wrap silently in int
        // arithmetic.
        return (((this.cachedVolume * 31) + this.minVolume) * 31) + this.maxVolume;
    }

    public final String toString() {
        int volume = this.cachedVolume;
        // The last field and the closing parenthesis are passed to NumberFormatUtils.appendLast.
        return NumberFormatUtils.appendLast(new StringBuilder("VolumeItem(cachedVolume=").append(volume).append(", minVolume=").append(this.minVolume).append(", maxVolume="), this.maxVolume, ")");
    }
}
