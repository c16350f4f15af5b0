/*
 * Builds its whole view tree in code: a header with a title, a count, a translucent overlay and an
 * arrow, above a content column that holds one row per tip and starts gone. addTips drops tips
 * whose shownKey is already true in the preferences, so setPreferences has to come first for that
 * filter to apply. Each kept row gets a ViewUpdateRunnable and a ClickActionListener bound to its
 * adding position, and tipPositions maps that position to the row's child index. After adding
 * tips, the header shows the first row's title and the row count, and the list becomes visible,
 * invisible or gone.
 */
package com.evrelix.dropdowntipslist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evrelix.statusbar.R;

import java.util.LinkedHashMap;
import java.util.List;

import app.actions.ClickHandler;
import ui.tips.ClickActionListener;
import ui.tips.TipItem;
import ui.tips.ViewUpdateRunnable;

/**
 * A collapsible list of tips. Collapsed, it shows the first tip's title and the number of tips;
 * tapping the header expands it to every tip, each with its own button. A tip whose button was
 * pressed is removed and remembered as shown in the preferences (unless keepTips is set), so it
 * does not come back.
 */
public class DropDownList extends FrameLayout {
    /**
     * When true, addTips ignores the shown flags in the preferences and adds every tip.
     */
    public boolean keepTips;
    /**
     * Picks INVISIBLE over GONE when no rows are left, so the list keeps its space in the layout.
     */
    public boolean keepSpaceWhenEmpty;
    public boolean expanded;

    public final LinearLayout collapsedView;
    public final View collapsedOverlay;
    public final TextView titleText;
    public final TextView countText;
    public final ImageView arrowView;
    public final LinearLayout contentView;
    public final LinearLayout tipsContainer;

    /** Tip position (order of adding) to its current child index in tipsContainer. */
    public final LinkedHashMap<Integer, Integer> tipPositions = new LinkedHashMap<>();

    /**
     * Source of the shown flags read by addTips; while it is null that filter is off and every tip
     * is added.
     */
    private SharedPreferences preferences;

    public DropDownList(Context context) {
        this(context, null);
    }

    public DropDownList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp, used as the padding throughout the header.
        int pad = dp(12);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout header = new FrameLayout(context);
        collapsedView = new LinearLayout(context);
        collapsedView.setOrientation(LinearLayout.HORIZONTAL);
        collapsedView.setGravity(Gravity.CENTER_VERTICAL);
        collapsedView.setPadding(pad, pad, pad, pad);
        titleText = new TextView(context);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine(true);
        // Zero width with weight 1 lets the title take whatever space the count leaves, on one
        // line.
        collapsedView.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        countText = new TextView(context);
        countText.setPadding(pad, 0, pad, 0);
        collapsedView.addView(countText);
        header.addView(collapsedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A translucent layer over the collapsed header, so it reads as a stack of cards.
        collapsedOverlay = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // A layer over the header: it takes the header's height, never gives it (a plain
                // View would fill the whole height a wrap_content header is offered).
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
            }
        };
        // Alpha 0x0F of 0xFF is about 6% black.
        collapsedOverlay.setBackgroundColor(0x0F000000);
        // A wrap_content FrameLayout measures match_parent children again with an EXACTLY spec
        // once collapsedView has set its height, and that second pass is when the overlay takes
        // the header's height.
        header.addView(collapsedOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.ic_arrow_down);
        arrowView.setPadding(pad, pad, pad, pad);
        // Added last, so it is drawn above collapsedView and the overlay.
        header.addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        column.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // Rows are added here; it starts gone, so only the header shows until its visibility is
        // changed.
        contentView.setVisibility(View.GONE);
        tipsContainer = new LinearLayout(context);
        tipsContainer.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(tipsContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Header taps go to ClickHandler with kind 3 and this list.
        header.setOnClickListener(new ClickHandler(3, this));
        // Stays hidden until addTips finds at least one tip to show.
        setVisibility(View.GONE);
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Adds the tips not yet shown, in list order. The list becomes visible when at least one tip
     * is left, and stays hidden otherwise.
     */
    public void addTips(List<TipItem> tips) {
        Context context = getContext();
        int pad = dp(12);
        for (TipItem tip : tips) {
            // A tip is skipped only when keepTips is off, the tip has a shownKey, preferences are
            // set and that key reads true; in every other case it is added.
            if (!keepTips && tip.shownKey != null && preferences != null && preferences.getBoolean(tip.shownKey, false)) {
                continue;
            }
            // Positions follow adding order, taken from the map's size: the first kept tip gets 0
            // and the next gets 1, continuing across later addTips calls.
            int position = tipPositions.size();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            // The id lets the header copy the first row's title after the loop.
            title.setId(R.id.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setText(tip.title);
            row.addView(title);
            TextView summary = new TextView(context);
            summary.setText(tip.summary);
            summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(summary);
            MaterialButton button = new MaterialButton(context);
            button.setText(tip.label);
            // Bound to this row's position, which tipPositions turns into the row's current child
            // index.
            ViewUpdateRunnable remove = new ViewUpdateRunnable(this, position, tip, 0);
            button.setOnClickListener(new ClickActionListener(this, remove, tip, 0));
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.gravity = Gravity.END;
            row.addView(button, buttonParams);
            // Recorded before addView, so the current child count is exactly the index the new row
            // will take.
            tipPositions.put(position, tipsContainer.getChildCount());
            tipsContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Counts every row in the container, including rows from earlier calls, not only this
        // batch.
        int count = tipsContainer.getChildCount();
        countText.setText(String.valueOf(count));
        if (count > 0) {
            // The header mirrors the first row, which is the earliest tip still present.
            titleText.setText(((TextView) tipsContainer.getChildAt(0).findViewById(R.id.title)).getText());
            setVisibility(View.VISIBLE);
        } else {
            titleText.setText("");
            setVisibility(keepSpaceWhenEmpty ? View.INVISIBLE : View.GONE);
        }
    }

    private int dp(int value) {
        // Rounded to whole pixels, e.g. 12 dp at density 2.625 is 31.5, which rounds to 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
