/*
 * Receiver handed the raw insets after InsetsApplier has applied them to its views.
 */
package app.slider;

import app.compat2.InsetsCompat;

public interface InsetsConsumer {
    void applyInsets(InsetsCompat insetsCompat);
}
