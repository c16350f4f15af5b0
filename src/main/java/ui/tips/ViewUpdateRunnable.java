/*
 * Deferred UI work picked by kind. Kind 0 removes a tip from a DropDownList, renumbers the
 * remaining positions, saves the shown flag and refreshes the header and count. Kind 1 passes text
 * and an animation type to a ticker. Kind 2 sizes a child into a square. Any other kind forwards a
 * progress value to an ActionCallback. target and extra must match the kind, and position is
 * reused as an index, an animation type, a size limit or a progress value.
 */
package ui.tips;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrelix.dropdowntipslist.DropDownList;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.service.ui.ticker.TickerView;

import app.audio2.AudioVolumeEncoder;
import callbacks.ActionCallback;
import theme.ThemeColors;

import java.util.LinkedHashMap;
import java.util.Map;

// Posted work for the tips list, the ticker and square layouts, chosen by kind.
public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final int position;

    /**
     * Fixes kind at 1 for ticker updates.
     */
    public ViewUpdateRunnable(TickerView target, CharSequence extra, int position) {
        this.kind = 1;
        this.target = target;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DropDownList dropDownList = (DropDownList) this.target;
                TipItem tip = (TipItem) this.extra;
                int pos = this.position;

                ViewGroup viewGroup = dropDownList.tipsContainer;
                // Maps each tip position to its current child index in the container.
                LinkedHashMap map = dropDownList.tipPositions;
                if (map.containsKey(pos)) {
                    Integer num = (Integer) map.get(pos);
                    if (num != null) {
                        int removedIndex = num;
                        viewGroup.removeViewAt(removedIndex);

                        // Shift the stored positions of the tips that came after the removed one
                        if (viewGroup.getChildCount() != 0) {
                            for (Object item : map.entrySet()) {
                                Map.Entry entry = (Map.Entry) item;
                                entry.getClass();
                                int v = ((Number) entry.getValue()).intValue();
                                if (v >= removedIndex) entry.setValue(v - 1);
                            }
                        }

                        // The shown flag is saved under the tip's shownKey only when the list is
                        // not keeping tips.
                        if (!dropDownList.keepTips) {
                            dropDownList.getPreferences().edit().putBoolean(tip.shownKey, true).apply();
                        }

                        int childCount = viewGroup.getChildCount();
                        TextView summary = dropDownList.titleText;
                        // The header shows the title of the first remaining tip. With no tips
                        // left, the list is hidden: INVISIBLE keeps its space, GONE does not.
                        if (childCount >= 1){
                            View view = viewGroup.getChildAt(0);
                            TextView title = (TextView) view.findViewById(R.id.title);
                            title.getClass();
                            summary.setText(title.getText());
                        } else {
                            summary.setText("");
                            dropDownList.setVisibility(dropDownList.keepSpaceWhenEmpty ? View.INVISIBLE : View.GONE);
                        }

                        dropDownList.countText.setText(String.valueOf(childCount));
                    }
                }
                return;
            case 1:
                TickerView tickerView = (TickerView) this.target;

                CharSequence text = (CharSequence) this.extra;
                // For ticker updates, position carries the animation type.
                int animationType = this.position;

                ThemeColors themeColors = tickerView.getTickerInterface();
                themeColors.getClass();

                themeColors.setTexts(text, animationType);
                return;
            case 2:
                FrameLayout squareLayout = (FrameLayout) this.target;
                View child = (View) this.extra;
                int boundary = this.position;

                // The side is the smaller of the measured width and height, capped at position.
                // For example, 300x200 with a cap of 150 gives 150, and a cap of 250 gives 200.
                // Before measurement both sizes are 0, so the side is 0.
                int squareWidth = squareLayout.getMeasuredWidth();
                int squareHeight = squareLayout.getMeasuredHeight();
                int smalledBoundary = squareWidth < squareHeight ? squareWidth : squareHeight;
                if (smalledBoundary > boundary) smalledBoundary = boundary;

                child.getLayoutParams().width = smalledBoundary;
                child.getLayoutParams().height = smalledBoundary;
                child.setVisibility(View.VISIBLE);
                child.requestLayout();
                return;
            default:
                // The target's callback must be an ActionCallback. It receives position as the
                // progress and extra unchanged.
                ActionCallback _this = (ActionCallback) ((AudioVolumeEncoder) this.target).callback;
                int progress = this.position;

                _this.onAction(progress, this.extra);
        }
    }

    /**
     * Takes position before extra, the reverse of the field order.
     */
    public ViewUpdateRunnable(Object target, int position, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.extra = extra;
    }
}
