/*
 * Holder for a section header row. ListAdapter2 assigns its text view after construction, not this
 * constructor.
 */
package app.list;

import app.touch.r1_2;

import android.view.View;
import android.widget.TextView;

public final class SectionHeaderViewHolder extends r1_2 {
    public TextView sectionHeader;

    public SectionHeaderViewHolder(View view) {
        super(view);
    }
}
