/*
 * Draws one of two shadowed shapes chosen by variant. Variant 0 is a filled circle; any other
 * variant is a house-shaped pentagon with a peaked top, its corners rounded by curveRadius.
 * dotRadius is read differently per variant. For variant 0, onBoundsChange sets it to half of
 * innerWidth as the circle radius. For variant 1 it holds 0.1 and serves as the fraction that
 * scales curveRadius.
 */
package app.drawables;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public final class DotDrawable extends ShadowDrawable {

    public final int variant;
    /**
     * Variants above 1 leave this at 0 and take the base fraction of 0. Their curveRadius is
     * therefore 0, and the rounded outline draws with sharp corners.
     */
    public float dotRadius;

    public DotDrawable(int variant, float height) {
        super(height);
        this.variant = variant;

        switch (variant) {
            case 0:
                break;

            case 1:
                dotRadius = 0.1f;
                break;
        }
    }

    @Override
    public float getFraction() {
        switch (variant) {
            case 0:
            default:
                return super.getFraction();

            case 1:
                return dotRadius;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        switch (variant) {
            case 0:{
                Path path = this.path;
                path.reset();
                // The centre is the middle of the inner area, and with dotRadius = innerWidth / 2
                // the circle spans the full inner width. Before the first onBoundsChange the
                // radius is 0.
                path.addCircle(innerWidth / 2 + shadowPadding, innerHeight / 2 + shadowPadding, dotRadius, Path.Direction.CW);
                path.close();
                canvas.drawPath(this.path, paint);
                break;
            }

            default:
                float notchHeight = innerHeight * 0.36f;
                Path path = this.path;
                path.reset();
                // The literal 20 equals shadowPadding. Each rQuadTo bends one corner by
                // curveRadius, and the straight runs are shortened by 2 × curveRadius so the
                // corners fit.
                path.moveTo(innerWidth + ((float) 20), ((float) 20) + (notchHeight + curveRadius));
                path.rQuadTo(0.0f, -curveRadius, -curveRadius, -curveRadius * 2);
                path.lineTo(((float) 20) + (innerWidth / 2) + curveRadius, ((float) 20) + curveRadius);
                path.rQuadTo(-curveRadius, -curveRadius, -curveRadius * 2, 0.0f);
                path.lineTo(((float) 20) + curveRadius, (((float) 20) + notchHeight) - curveRadius);
                path.rQuadTo(-curveRadius, curveRadius, -curveRadius, curveRadius * 2);
                path.rLineTo(0.0f, (innerHeight - notchHeight) - (curveRadius * 2));
                path.rQuadTo(0.0f, curveRadius, curveRadius, curveRadius);
                path.rLineTo(innerWidth - (curveRadius * 2), 0.0f);
                path.rQuadTo(curveRadius, 0.0f, curveRadius, -curveRadius);
                path.lineTo(((float) 20) + innerWidth, ((float) 20) + notchHeight + curveRadius);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        switch (variant) {
            case 0:
                super.onBoundsChange(rect);
                dotRadius = innerWidth / 2;
                break;

            case 1:
            default:
                super.onBoundsChange(rect);
                break;
        }
    }

    @Override
    public boolean getPadding(Rect rect) {
        switch (variant) {
            case 0:
                // Example for innerHeight 100: variant 0 reserves 18 pixels at the top, and the
                // others reserve (int)(36 × 0.76) = 27.
                rect.top = (int) (innerHeight * 0.18f);
                break;

            case 1:
            default:
                rect.top = (int) (innerHeight * 0.36f * 0.76f);
                break;
        }

        return true;
    }
}
