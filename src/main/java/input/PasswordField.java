package input;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A password field with a show/hide button. refresh() marks the button checked while the text is
 * shown in clear.
 */
public final class PasswordField {
    public EditText textView;
    public ImageView toggleButton;

    public PasswordField(EditText textView, ImageView toggleButton) {
        this.textView = textView;
        this.toggleButton = toggleButton;
    }

    public void refresh() {
        if (toggleButton == null || textView == null) {
            return;
        }
        boolean masked = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
        toggleButton.setActivated(!masked);
    }
}
