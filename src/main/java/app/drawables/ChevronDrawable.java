/*
 * Draws a shadowed house shape with sharp corners. A triangular peak 36% of innerHeight tall rises
 * from the top centre above a rectangle that fills the rest of the inner area. getFraction stays
 * 0, so curveRadius is unused. getPadding reserves 76% of the peak; for innerHeight 100 that is
 * (int)27.36 = 27.
 */
package app.drawables;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public final class ChevronDrawable extends ShadowDrawable {

    public ChevronDrawable(float innerHeight) {
        super(innerHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        float notchHeight = innerHeight * 0.36F;
        Path path = this.path;
        path.reset();
        path.moveTo(this.innerWidth + this.shadowPadding, this.shadowPadding + notchHeight);
        path.lineTo(this.innerWidth / 2 + this.shadowPadding, this.shadowPadding);
        path.lineTo(this.shadowPadding, this.shadowPadding + notchHeight);
        path.rLineTo(0.0F, (this.innerHeight - notchHeight));
        path.rLineTo(this.innerWidth, 0.0F);
        path.rLineTo(0.0F, -(this.innerHeight - notchHeight));
        path.close();
        canvas.drawPath(path, this.paint);
    }

    @Override
    public boolean getPadding(Rect rect) {
        rect.top = (int) (innerHeight * 0.36F * 0.76F);
        return true;
    }
}
