package views;

import androidx.appcompat.widget.AppCompatTextView;

/** View binding of widget_ad_notification: the label text. */
public final class TextHolder {
    public final AppCompatTextView textView;

    public TextHolder(AppCompatTextView textView) {
        this.textView = textView;
    }
}
