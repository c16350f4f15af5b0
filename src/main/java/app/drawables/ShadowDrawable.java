/*
 * Base for shape drawables that fill a Path with a soft, dark drop shadow. Subclasses build the
 * path in draw() from innerWidth, innerHeight and curveRadius. onBoundsChange derives these from
 * the bounds minus a fixed 20-pixel border on each side, and scales curveRadius by the subclass's
 * getFraction. The path uses even-odd fill, and setAlpha and setColorFilter do nothing, so
 * setColor is the only way to change the fill.
 */
package app.drawables;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class ShadowDrawable extends Drawable {
    public final Paint paint;
    public final Path path;
    /**
     * Holds the constructor argument until the first onBoundsChange, after which it is the bounds
     * height minus 40.
     */
    public float innerHeight;
    public float innerWidth;
    public float curveRadius;
    public final float shadowPadding;

    public ShadowDrawable(float innerHeight) {
        super();
        this.innerHeight = innerHeight;
        paint = new Paint();
        path = new Path();
        // The 20-pixel inset equals the shadow blur radius set below.
        shadowPadding = 20.0F;
        path.setFillType(Path.FillType.EVEN_ODD);
        paint.setAntiAlias(true);

        int color;
        // API 26 and later take float channels in 0..1. The older int overload gets alpha
        // (int)(255 × 0.2) = 51, so both paths produce a shadow colour at 20% alpha.
        if (Build.VERSION.SDK_INT >= 26) {
            color =
                    Color.argb(
                            0.2f,
                            (float) Color.red(-16777216) / 255.0f,
                            (float) Color.green(-16777216) / 255.0f,
                            (float) Color.blue(-16777216) / 255.0f);
        } else {
            color = Color.argb(
                    (int) (255.0f * 0.2f),
                    Color.red(-16777216),
                    Color.green(-16777216),
                    Color.blue(-16777216));
        }

        paint.setShadowLayer(20.0f, 0.0f, 6.0f, color);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public boolean getPadding(Rect rect) {
        // Default padding - override in drawables
        return false;
    }

    @Override
    public final void setAlpha(int i) {}

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);

        this.innerWidth = (float) rect.width() - shadowPadding * 2;
        this.innerHeight = ((float) rect.height()) - shadowPadding * 2;
        // Example: bounds of 140 × 200 give innerWidth 100 and innerHeight 160, and a fraction of
        // 0.08 then makes curveRadius 8. getFraction is dispatched to the subclass, so its fields
        // must be set before bounds are applied.
        this.curveRadius = getFraction() * innerWidth;
    }

    public float getFraction() {
        // Default for drawables
        return 0F;
    }

    public void setColor(int i) {
        paint.setColor(i);
    }
}
