/*
 * Plays a ticker that slides each line of text in from one edge while the previous line slides out
 * the opposite edge, along x or y depending on direction. setTexts queues one single-line TextView
 * per piece from TickerUtils.splitText, records the screen width for LEFT and RIGHT, and calls
 * advance. advance polls the next view, parks it one offset away on its entry side and starts its
 * 350 ms slide to 0 through getNextViewAnimator, or sets onFinalView when the queue is empty.
 * getCurrentViewAnimator slides currentTextView from 0 out to the offset. Both animators share one
 * DecelerateInterpolator and hand their end to RotatingAnimationListener, with 1 for the incoming
 * view and 0 for the outgoing one.
 */
package com.evrelix.statusbar.service.ui.ticker.styles;

import app.coroutine.Assertions;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import appearance.ResultListener;

import tickertext.TickerUtils;

import app.adview.AdHelper;

import tickeranim.TickerDirection;
import tickeranim.RotatingAnimationListener;

import theme.ThemeColors;

import java.util.LinkedList;
import java.util.Queue;

public final class TickerRotating extends FrameLayout implements ThemeColors {

    /**
     * Holds the outgoing slide; this file sets it only through setAnimatorCurrent, and onDestroy
     * cancels it.
     */
    public ObjectAnimator animatorCurrent;

    public ObjectAnimator animatorNext;

    /**
     * Holds the line on screen that will slide out; setTextColor recolours both this view and
     * nextTextView.
     */
    public TextView currentTextView;

    public TickerDirection direction;
    /**
     * Holds the screen width in pixels, the travel distance for horizontal directions; setTexts
     * sets it only for LEFT and RIGHT, so otherwise it keeps 0 or its last value.
     */
    public float displayWidth;
    /**
     * While this is true, advance measures the line show duration, the incoming slide starts
     * without delay and the outgoing slide also waits for the first-line delay.
     */
    public boolean first;
    /**
     * When first is false, this flag adds the scaled first-line delay to the incoming slide's
     * wait; it changes only through setFirstViewInMiddle.
     */
    public boolean firstViewInMiddle;

    public DecelerateInterpolator interpolator;

    public TextView nextTextView;
    /**
     * advance sets this flag when the queue runs out, and advance itself does not call the ticker
     * listener.
     */
    public boolean onFinalView;
    public float textFirstLineDelay;
    public long textLineShowDuration;

    public ResultListener tickerListener;

    public final LinkedList<TextView> views;
    public int textColor = -1;
    public float textSize = 14.0f;
    public float textSpeedMult = 1.0f;
    public float baseTextLineShowDurationMult = 1.0f;

    public TickerRotating(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.views = new LinkedList<>();
        this.interpolator = new DecelerateInterpolator();
        this.direction = TickerDirection.UP;
        this.first = true;
    }

    public final void advance() {
        TextView new1ViewPoll = getViews().poll();
        this.nextTextView = new1ViewPoll;
        if (new1ViewPoll == null) {
            this.onFinalView = true;
            return;
        }
        // The colour is reapplied because setTextColor only reaches views already taken from the
        // queue.
        new1ViewPoll.setTextColor(getTextColor());
        addView(getNextTextView());
        getNextTextView().getLayoutParams().height = -1;
        // Place the incoming view off-screen on the side it enters from
        int iOrdinal = this.direction.ordinal();
        // Example with ordinal 0 and a 1080 px width: the offset is -1080, so the line starts at x
        // = 1080 and slides to 0; ordinals 1 and 3 use the view height, which is 0 before layout
        // and leaves the line in place.
        if (iOrdinal == 0) {
            getNextTextView().setX(-getAnimationOffset());
        } else if (iOrdinal == 1) {
            getNextTextView().setY(-getAnimationOffset());
        } else if (iOrdinal == 2) {
            getNextTextView().setX(-getAnimationOffset());
        } else if (iOrdinal == 3) {
            getNextTextView().setY(-getAnimationOffset());
        } else {
            // Any other ordinal goes to Assertions.unreachable, and the return stops the view from
            // being animated if that call comes back.
            Assertions.unreachable();
            return;
        }
        if (this.first) {
            TextView textView2 = getNextTextView();
            // The duration is measured only on the first line, and later lines keep it.
            setTextLineShowDuration(TickerUtils.computeLineShowDuration(this, textView2));
        }
        ObjectAnimator nextViewAnim = getNextViewAnimator();
        // getNextViewAnimator has started it already.
        this.animatorNext = nextViewAnim;
    }

    public final String getAnimationProperty() {
        // Ordinals 0 and 2 move along x and 1 and 3 along y, which must stay in step with
        // getAnimationOffset and the placement in advance.
        int iOrdinal = this.direction.ordinal();
        if (iOrdinal == 0) {
            return "x";
        }
        if (iOrdinal == 1) {
            return "y";
        }
        if (iOrdinal == 2) {
            return "x";
        }
        if (iOrdinal != 3) {
            Assertions.unreachable();
            return null;
        }
        return "y";
    }

    public final ObjectAnimator getNextViewAnimator() {
        ObjectAnimator nextViewAnim = ObjectAnimator.ofFloat(getNextTextView(), getAnimationProperty(), new float[]{0.0f});
        nextViewAnim.setDuration(getTransitionDuration());
        // The delay is 0 for the first line so it enters at once; otherwise it is the show time,
        // plus the scaled first-line delay when firstViewInMiddle is set, e.g. 2000 + 500 = 2500
        // ms.
        nextViewAnim.setStartDelay(this.first ? 0L : this.firstViewInMiddle ? getTextLineShowDuration() + AdHelper.scaleDuration(getTextFirstLineDelay(), getContext()) : getTextLineShowDuration());
        nextViewAnim.setInterpolator(this.interpolator);
        nextViewAnim.addListener(new RotatingAnimationListener(this, 1));
        // The animator starts here, so callers receive one that is already running.
        nextViewAnim.start();
        return nextViewAnim;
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
        ObjectAnimator objectAnimator = this.animatorCurrent;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        ObjectAnimator objectAnimator2 = this.animatorNext;
        if (objectAnimator2 != null) {
            objectAnimator2.cancel();
        }
        setTickerListener(null);
    }

    @Override
    public final void setTexts(CharSequence text, int maxWidth) {
        for (CharSequence newText : TickerUtils.splitText(this, this, text, maxWidth)) {
            TextView newTextView = new TextView(getContext());
            newTextView.setText(newText);
            newTextView.setTextColor(getTextColor());
            newTextView.setTextSize(getTextSize());
            newTextView.setGravity(16);
            newTextView.setSingleLine();
            getViews().add(newTextView);
        }
        TickerDirection tickerDirection = this.direction;
        if (tickerDirection == TickerDirection.LEFT || tickerDirection == TickerDirection.RIGHT) {
            // Vertical directions skip this because getAnimationOffset uses the view's height for
            // them.
            this.displayWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        advance();
    }

    @Override
    public void setTextColor(int i) {
        this.textColor = i;
        TextView textView = this.nextTextView;
        if (textView != null) {
            textView.setTextColor(i);
        }
        TextView textView2 = this.currentTextView;
        if (textView2 != null) {
            textView2.setTextColor(i);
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
        // Each slide lasts 350 ms, longer than the 280 ms fade in TickerFading.
        return 350L;
    }

    public ResultListener getTickerListener() {
        return this.tickerListener;
    }

    public final TickerDirection getDirection() {
        return this.direction;
    }

    public final void setDirection(TickerDirection tickerDirection) {
        this.direction = tickerDirection;
    }

    public final float getDisplayWidth() {
        return this.displayWidth;
    }

    public final void setDisplayWidth(float f) {
        this.displayWidth = f;
    }

    public final DecelerateInterpolator getInterpolator() {
        return this.interpolator;
    }

    public final void setInterpolator(DecelerateInterpolator decelerateInterpolator) {
        this.interpolator = decelerateInterpolator;
    }

    public final ObjectAnimator getCurrentViewAnimator() {
        ObjectAnimator currentViewAnim = ObjectAnimator.ofFloat(getCurrentTextView(), getAnimationProperty(), new float[]{getAnimationOffset()});
        currentViewAnim.setDuration(getTransitionDuration());
        // The first line stays for the measured show time plus the scaled first-line delay before
        // it leaves, and later lines stay for the show time alone.
        currentViewAnim.setStartDelay(this.first ? getTextLineShowDuration() + AdHelper.scaleDuration(getTextFirstLineDelay(), getContext()) : getTextLineShowDuration());
        currentViewAnim.setInterpolator(this.interpolator);
        currentViewAnim.addListener(new RotatingAnimationListener(this, 0));
        currentViewAnim.start();
        return currentViewAnim;
    }

    public final float getAnimationOffset() {
        // The value is the signed target for the outgoing view and, negated, the start for the
        // incoming one, so both move the same way: ordinal 0 gives -displayWidth, 1 gives -height,
        // 2 gives +displayWidth and 3 gives +height.
        int iOrdinal = this.direction.ordinal();
        if (iOrdinal == 0) {
            return -this.displayWidth;
        }
        if (iOrdinal == 1) {
            return -getHeight();
        }
        if (iOrdinal == 2) {
            return this.displayWidth;
        }
        if (iOrdinal == 3) {
            return getHeight();
        }
        Assertions.unreachable();
        return 0.0f;
    }

    public final ObjectAnimator getAnimatorNext() {
        return this.animatorNext;
    }

    public final void setAnimatorNext(ObjectAnimator objectAnimator) {
        this.animatorNext = objectAnimator;
    }

    public final TextView getNextTextView() {
        return this.nextTextView;
    }

    public final void setNextTextView(TextView textView) {
        this.nextTextView = textView;
    }

    public final ObjectAnimator getAnimatorCurrent() {
        return this.animatorCurrent;
    }

    public final void setAnimatorCurrent(ObjectAnimator objectAnimator) {
        this.animatorCurrent = objectAnimator;
    }

    public final TextView getCurrentTextView() {
        return this.currentTextView;
    }

    public final void setCurrentTextView(TextView textView) {
        this.currentTextView = textView;
    }

    public final void setFirst(boolean z) {
        this.first = z;
    }

    public final void setFirstViewInMiddle(boolean z) {
        this.firstViewInMiddle = z;
    }

    public final void setOnFinalView(boolean z) {
        this.onFinalView = z;
    }
}
