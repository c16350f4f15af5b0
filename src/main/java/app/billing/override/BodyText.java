package app.billing.override;

/**
 * A text given to a dialog or a callback. key is read each time it is used, so changing it
 * afterwards changes what later reads see.
 */
public final class BodyText {
    public String key;

    public BodyText(String key) {
        this.key = key;
    }
}
