/*
 * Plays a ticker that fades one line of text in at a time inside this frame. setTexts splits the
 * text with TickerUtils.splitText, queues one single-line TextView per piece and calls advance.
 * advance polls the queue, adds the view fully transparent and starts a 280 ms fade to opaque, or
 * calls the ticker listener's onResult with this once the queue is empty. getFadeOutAnimator
 * builds the matching fade back to transparent, and what runs when either fade ends is up to
 * FadeAnimationListener, built with 0 for the fade-in and 1 for the fade-out. onDestroy cancels
 * the running animator and drops the listener.
 */
package com.evrelix.statusbar.service.ui.ticker.styles;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import appearance.ResultListener;

import tickertext.TickerUtils;

import app.adview.AdHelper;

import tickeranim.FadeAnimationListener;

import theme.ThemeColors;

import java.util.LinkedList;
import java.util.Queue;

public final class TickerFading extends FrameLayout implements ThemeColors {

    /**
     * Holds the fade-in started by advance, or whatever setAnimator stored since, so onDestroy can
     * cancel it.
     */
    public ObjectAnimator animator;

    public TextView textView;

    /**
     * Holds the lines waiting to be shown, in the order splitText produced them, and advance
     * removes them from the head.
     */
    public final LinkedList<TextView> views;
    /**
     * While this is true, advance measures the line show duration from the shown line and the
     * fade-out adds the first-line delay; it starts true and changes only through setFirst.
     */
    public boolean first = true;
    public int textColor = -1;
    public float textFirstLineDelay;
    public long textLineShowDuration;
    public float textSize = 14.0f;
    public float textSpeedMult = 1.0f;
    public float baseTextLineShowDurationMult = 1.0f;

    public ResultListener tickerListener;

    public TickerFading(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.views = new LinkedList<>();
    }

    // Shows the next queued line, or notifies the listener once none are left
    public final void advance() {
        TextView nextView = getViews().poll();
        this.textView = nextView;
        if (nextView == null) {
            ResultListener tickerListener = getTickerListener();
            if (tickerListener != null) {
                tickerListener.onResult(this);
                return;
            }
            return;
        }
        // Queued views got the colour that was current when they were built, so it is reapplied
        // here in case setTextColor ran since.
        nextView.setTextColor(getTextColor());
        getTextView().setAlpha(0.0f);
        addView(getTextView());
        // A MATCH_PARENT (-1) height lets the centre-vertical gravity set in setTexts put the line
        // in the middle of the frame.
        getTextView().getLayoutParams().height = -1;
        if (this.first) {
            TextView textView = getTextView();
            // The duration is measured only while first is true, and later lines reuse it, so once
            // first is cleared every line stays on screen for the same time.
            setTextLineShowDuration(TickerUtils.computeLineShowDuration(this, textView));
        }
        ObjectAnimator fadeInAnim = getFadeInAnimator();
        this.animator = fadeInAnim;
        fadeInAnim.start();
    }

    public final ObjectAnimator getFadeInAnimator() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(getTextView(), "alpha", new float[]{1.0f});
        anim.setDuration(getTransitionDuration());
        anim.setStartDelay(0L);
        anim.addListener(new FadeAnimationListener(this, 0));
        return anim;
    }

    public final ObjectAnimator getFadeOutAnimator() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(getTextView(), "alpha", new float[]{0.0f});
        anim.setDuration(getTransitionDuration());
        // The first line waits for the show duration plus the first-line delay scaled by AdHelper;
        // e.g. 2000 ms shown and a delay that scales to 500 ms gives 2500 ms, while later lines
        // wait just 2000 ms.
        anim.setStartDelay(this.first ? getTextLineShowDuration() + AdHelper.scaleDuration(getTextFirstLineDelay(), getContext()) : getTextLineShowDuration());
        anim.addListener(new FadeAnimationListener(this, 1));
        return anim;
    }

    public final ObjectAnimator getAnimator() {
        return this.animator;
    }

    public final void setAnimator(ObjectAnimator objectAnimator) {
        this.animator = objectAnimator;
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    public final void setFirst(boolean z) {
        this.first = z;
    }

    @Override
    public View getView() {
        return this;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public long getTextLineShowDuration() {
        return this.textLineShowDuration;
    }

    public Queue<TextView> getViews() {
        return this.views;
    }

    @Override
    public final void onDestroy() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        setTickerListener(null);
    }

    @Override
    public final void setTexts(CharSequence text, int maxWidth) {
        for (CharSequence newText : TickerUtils.splitText(this, this, text, maxWidth)) {
            TextView textView = new TextView(getContext());
            textView.setText(newText);
            textView.setTextColor(getTextColor());
            textView.setTextSize(getTextSize());
            // 16 is Gravity.CENTER_VERTICAL.
            textView.setGravity(16);
            textView.setSingleLine();
            getViews().add(textView);
        }
        advance();
    }

    @Override
    public void setTextColor(int i) {
        this.textColor = i;
        TextView textView = this.textView;
        if (textView != null) {
            textView.setTextColor(i);
        }
    }

    public void setTextLineShowDuration(long j) {
        this.textLineShowDuration = j;
    }

    @Override
    public void setTickerListener(ResultListener resultListener) {
        this.tickerListener = resultListener;
    }

    @Override
    public float getTextFirstLineDelay() {
        return this.textFirstLineDelay;
    }

    @Override
    public void setTextFirstLineDelay(float f) {
        this.textFirstLineDelay = f;
    }

    @Override
    public float getTextSize() {
        return this.textSize;
    }

    @Override
    public void setTextSize(float f) {
        this.textSize = f;
    }

    @Override
    public float getTextSpeedMult() {
        return this.textSpeedMult;
    }

    @Override
    public void setTextSpeedMult(float f) {
        this.textSpeedMult = f;
    }

    @Override
    public float getBaseTextLineShowDurationMult() {
        return this.baseTextLineShowDurationMult;
    }

    public void setBaseTextLineShowDurationMult(float f) {
        this.baseTextLineShowDurationMult = f;
    }

    public long getTransitionDuration() {
        // 350 × 0.8 gives 280 ms per fade.
        return (long) (350L * 0.8F);
    }

    public ResultListener getTickerListener() {
        return this.tickerListener;
    }
}
