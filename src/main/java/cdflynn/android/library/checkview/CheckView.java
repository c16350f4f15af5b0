/*
 * Draws a three-point check mark inside the view's padded area and reveals it gradually as
 * progress runs from 0 to 1. c starts a ValueAnimator that sets progress and invalidates the view.
 * On each frame, onDraw rebuilds the full path and draws only the leading fraction of it, measured
 * along its length. Until c runs, progress stays 0 and nothing is drawn.
 */
package cdflynn.android.library.checkview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A check mark that draws itself in when {@link #c()} (check) is called. The stroke uses the
 * theme's colorAccent.
 */
public class CheckView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path partial = new Path();
    private float progress;
    private ValueAnimator animator;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        // Fallback colour, kept only when the theme does not resolve colorAccent.
        int color = 0xFF4CAF50;
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            color = value.data;
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Check: animates the mark from nothing to complete over 300 ms. */
    public void c() {
        // Cancelling a running animator first stops two animators from writing progress at once;
        // the new one restarts from 0.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer invalidates a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Skips drawing when padding leaves no room, or before c has moved progress above 0.
        if (w <= 0 || h <= 0 || progress <= 0f) {
            return;
        }
        // The stroke scales with the smaller side: a 100×60 content area gives a 6 px stroke.
        paint.setStrokeWidth(Math.min(w, h) / 10f);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        path.reset();
        // The points are fractions of the content box. At 100×100 with no padding, the mark runs
        // from (20,55) to (42,75) to (80,30).
        path.moveTo(left + w * 0.2f, top + h * 0.55f);
        path.lineTo(left + w * 0.42f, top + h * 0.75f);
        path.lineTo(left + w * 0.8f, top + h * 0.3f);
        PathMeasure measure = new PathMeasure(path, false);
        partial.reset();
        // Copies the first progress share of the whole length. In the 100×100 case the strokes are
        // about 29.7 and 58.9 px, so progress 0.5 (44.3 px) ends past the corner, on the long
        // stroke.
        measure.getSegment(0f, measure.getLength() * progress, partial, true);
        canvas.drawPath(partial, paint);
    }
}
