package input;

import android.view.View;
import android.widget.EditText;

/**
 * A text field with a clear button: the button shows only while the field has text. refresh()
 * brings the button in line with the text.
 */
public final class ClearableField {
    public EditText editText;
    public View clearButton;

    public ClearableField(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    public void refresh() {
        if (clearButton == null) {
            return;
        }
        boolean hasText = editText != null && editText.getText() != null && editText.getText().length() > 0;
        clearButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
