/*
 * Draws a teardrop-shaped marker with a drop shadow. A circle of diameter innerWidth sits below a
 * notch that is 20% of innerHeight, and straight edges run from the top-centre point down to it.
 * getPadding reserves the notch area at the top.
 */
package app.drawables;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class ArcDrawable extends ShadowDrawable {
    public final float ratio;
    public final float startAngle;

    public ArcDrawable(float innerHeight) {
        super(innerHeight);
        ratio = 0.1f;
        startAngle = -40.0f;
    }

    /**
     * curveRadius is set to 10% of innerWidth, but this outline never reads it.
     */
    @Override
    public float getFraction() {
        return ratio;
    }

    @Override
    public void draw(Canvas canvas) {
        float notchHeight = innerHeight * 0.2f;
        Path path = this.path;
        path.reset();
        RectF rectF = new RectF(this.shadowPadding, this.shadowPadding + notchHeight, this.shadowPadding + this.innerWidth, this.shadowPadding + notchHeight + this.innerWidth);
        path.moveTo(this.innerWidth / 2 + this.shadowPadding, this.shadowPadding);
        // The sweep is 180 − 2 × (−40) = 260 degrees, from −40 round to 220. arcTo draws a
        // straight line from the apex to the arc start, and close() joins the arc end back to the
        // apex, so the gap at the top becomes the point.
        path.arcTo(rectF, this.startAngle, 180.0f - 2 * this.startAngle);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean getPadding(Rect rect) {
        // For innerHeight 100 the notch is 20, so the top padding is (int)24.8 = 24.
        rect.top = (int) ((innerHeight * 0.2F) * 1.24F);
        return true;
    }
}
