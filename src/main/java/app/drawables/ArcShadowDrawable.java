/*
 * Draws the same teardrop as the plain arc marker: a circle of diameter innerWidth below a notch
 * that is 20% of innerHeight. Here the top point is rounded by a quadratic curve sized by
 * curveRadius, which is 8% of innerWidth.
 */
package app.drawables;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class ArcShadowDrawable extends ShadowDrawable {
    public final float ratio;
    public final float scale;
    public final float startAngle;

    public ArcShadowDrawable(float h) {
        super(h);
        ratio = 0.08F;
        this.scale = 1.0F;
        this.startAngle = -40.0F;
    }

    @Override
    public float getFraction() {
        return ratio;
    }

    @Override
    public void draw(Canvas canvas) {
        float notchHeight = this.innerHeight * 0.2F;
        Path path = this.path;
        path.reset();
        float arcSize = this.innerWidth * this.scale;
        // scale is fixed at 1, so inset is 0 and the arc box spans the full inner width, directly
        // below the notch.
        float inset = this.innerWidth - arcSize;
        RectF rect = new RectF(this.shadowPadding + inset, this.shadowPadding + notchHeight + inset, this.shadowPadding + arcSize, this.shadowPadding + notchHeight + arcSize);

        // The path starts curveRadius right of the apex and curveRadius below the top padding. The
        // line after the arc stops curveRadius left of it, and the rQuadTo with its control on the
        // apex joins the two ends, rounding the tip. Example: innerWidth 100 gives curveRadius 8,
        // so the tip curve runs from x = 62 to x = 78.
        path.moveTo(this.innerWidth / 2 + this.shadowPadding + this.curveRadius, this.shadowPadding + this.curveRadius);
        path.arcTo(rect, this.startAngle, 180.0F - 2 * this.startAngle);
        path.lineTo(this.innerWidth / 2 + this.shadowPadding - this.curveRadius, this.shadowPadding + this.curveRadius);
        path.rQuadTo(this.curveRadius, -this.curveRadius, this.curveRadius * 2, 0.0F);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean getPadding(Rect rect) {
        rect.top = (int) ((this.innerHeight * 0.2F) * 1.24F);
        return true;
    }
}
