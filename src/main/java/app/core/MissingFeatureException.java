/*
 * Unsupported-operation exception holding an i5.d_2 value; its message is "Missing " plus that
 * value's string form, or "null".
 */
package app.core;

public final class MissingFeatureException extends UnsupportedOperationException {

    public MissingFeatureException(final i5.d_2 d) {
        this.feature = d;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
    
    public final i5.d_2 feature;
}
