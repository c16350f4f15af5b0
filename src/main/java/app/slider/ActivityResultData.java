/*
 * Immutable value pairing a request code with a result code; equality, hashing and the readable
 * string are all built from those two ints.
 */
package app.slider;

public final class ActivityResultData {
    public final int requestCode;
    public final int resultCode;

    public ActivityResultData(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ActivityResultData) {
            ActivityResultData activityResultData = (ActivityResultData) obj;
            return this.requestCode == activityResultData.requestCode && this.resultCode == activityResultData.resultCode;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, so requestCode 2 and resultCode -1 hash to 61; equal
        // pairs always hash alike.
        return (this.requestCode * 31) + this.resultCode;
    }

    @Override
    public final String toString() {
        return "ActivityResultData(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ")";
    }
}
