package app.list;

import app.touch.ViewHolder;

import android.view.View;
import android.widget.TextView;

/**
 * Header row. sectionHeader is set by the adapter after construction, not here.
 */
public final class SectionHeaderViewHolder extends ViewHolder {
    public TextView sectionHeader;

    public SectionHeaderViewHolder(View view) {
        super(view);
    }
}
