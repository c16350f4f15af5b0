/*
 * Draws a shadowed handle: a circle below a notch, joined to a top apex by two quadratic curves
 * that flare out from the circle. The variant picks the ratios set in the constructor and the
 * branch taken in draw and getPadding. Variant 0 uses a 35% notch and a sharp apex. Variant 1 and
 * any other value use a 30% notch, with the apex rounded by curveRadius.
 */
package app.drawables;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CurvedHandleDrawable extends ShadowDrawable {

    public final int variant;
    public final double angle;
    public final float startAngle;
    public final float sweepAngle;
    public final float curveRatio;
    public final float sizeRatio;

    public CurvedHandleDrawable(int variant, float innerHeight) {
        super(innerHeight);
        this.variant = variant;

        // Every variant uses −45 degrees, so the arc runs 180 − 2 × (−45) = 270 degrees clockwise
        // from −45 to 225. This leaves a 90-degree opening at the top for the two curves. Any
        // value other than 1 gets the same ratios as variant 0.
        switch (variant) {
            case 0: {
                sizeRatio = 0.1F;
                angle = -45.0;

                startAngle = (float) angle;
                sweepAngle = (float) (180.0 - 2 * angle);

                curveRatio = 0.2F;
                break;
            }

            // A smaller curveRadius, 5% of innerWidth. A curve ratio of 0.24 instead of 0.2 moves
            // both curve control points further out from the centre and higher above the notch
            // line.
            case 1: {
                sizeRatio = 0.05F;
                angle = -45.0;

                startAngle = (float) angle;
                sweepAngle = (float) (180.0 - 2 * angle);

                curveRatio = 0.24F;
                break;
            }

            default: {
                sizeRatio = 0.1F;
                angle = -45.0;

                startAngle = (float) angle;
                sweepAngle = (float) (180.0 - 2 * angle);

                curveRatio = 0.2F;
                break;
            }
        }
    }

    @Override
    public float getFraction() {
        // Every branch returns sizeRatio, which onBoundsChange multiplies by innerWidth to get
        // curveRadius.
        switch (variant) {
            case 0: {
                return sizeRatio;
            }

            case 1: {
                return sizeRatio;
            }

            default: {
                return sizeRatio;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        switch (variant) {
            case 0: {
                float notchHeight = innerHeight * 0.35F;
                Path path = this.path;
                path.reset();
                float arcSize = this.innerHeight - notchHeight;
                // The circle's diameter is innerHeight minus the notch, unless that exceeds
                // innerWidth − 40; then it becomes innerWidth. Example: innerWidth 100 and
                // innerHeight 140 give notch 49, and 91 > 60, so arcSize is 100. innerHeight 80
                // gives notch 28 and arcSize 52, which is kept.
                if (arcSize > this.innerWidth - 2 * this.shadowPadding) {
                    arcSize = this.innerWidth;
                }

                float radius = arcSize / 2;
                // centreX places the circle against the left padding, so it lies under the apex
                // only when arcSize equals innerWidth. centreY is the centre of the arc box:
                // padding plus notch plus radius.
                float centreX = radius + this.shadowPadding;
                float centreY = centreX + notchHeight;
                // This is the point at −45 degrees on the circle, where arcTo starts. Ending the
                // first curve exactly there stops arcTo from inserting a connecting straight line.
                // With radius 26 and centre (46, 74) the point is about (64.4, 55.6).
                float offsetX = ((float) Math.cos(Math.toRadians(this.angle))) * radius;
                float offsetY = ((float) Math.sin(Math.toRadians(this.angle))) * radius;

                path.moveTo(this.innerWidth / 2 + this.shadowPadding, this.shadowPadding);
                RectF rectF = new RectF(this.shadowPadding, this.shadowPadding + notchHeight, this.shadowPadding + arcSize, this.shadowPadding + notchHeight + arcSize);
                float ratio = this.curveRatio;
                float controlOffset = radius * ratio;
                // Both control points sit ratio × notchHeight above the notch line and radius ×
                // ratio either side of centreX. With notch 28 and radius 26 that gives y = 42.4
                // and x = 46 ± 5.2.
                float controlY = (notchHeight + this.shadowPadding) - (ratio * notchHeight);
                path.quadTo(centreX + controlOffset, controlY, centreX + offsetX, offsetY + centreY);
                path.arcTo(rectF, this.startAngle, this.sweepAngle);
                // This curve mirrors the first, running from the arc end at 225 degrees back to
                // the apex.
                path.quadTo(centreX - controlOffset, controlY, this.innerWidth / 2 + this.shadowPadding, this.shadowPadding);
                path.close();
                canvas.drawPath(path, paint);
                break;
            }

            case 1: {
                float notchHeight = innerHeight * 0.3F;
                Path path = this.path;
                path.reset();
                float arcSize = this.innerHeight - notchHeight;

                if (arcSize > this.innerWidth - 2 * this.shadowPadding) {
                    arcSize = this.innerWidth;
                }

                float centreX = (arcSize / 2) + this.shadowPadding;
                float centreY = notchHeight + centreX;
                float ax = ((float) Math.cos(Math.toRadians(this.angle))) * (arcSize / 2);
                float ay = ((float) Math.sin(Math.toRadians(this.angle))) * (arcSize / 2);

                // The path starts curveRadius right of the apex and 2 × curveRadius below the top
                // padding. The final quadTo, with its control on the apex, closes the gap so the
                // tip is rounded instead of pointed.
                path.moveTo((this.innerWidth / 2 + this.shadowPadding) + this.curveRadius, (2 * this.curveRadius) + this.shadowPadding);
                RectF rectF = new RectF(this.shadowPadding, this.shadowPadding + notchHeight, this.shadowPadding + arcSize, this.shadowPadding + notchHeight + arcSize);
                float ratio = this.curveRatio;
                float controlOffset = (arcSize / 2) * ratio;
                float controlY = (notchHeight + this.shadowPadding) - (ratio * notchHeight);
                path.quadTo(centreX + controlOffset, controlY, centreX + ax, centreY + ay);
                path.arcTo(rectF, this.startAngle, this.sweepAngle);
                path.quadTo(centreX - controlOffset, controlY, (this.innerWidth / 2 + this.shadowPadding) - this.curveRadius, (this.shadowPadding + (2 * this.curveRadius)));
                path.quadTo(this.innerWidth / 2 + this.shadowPadding, this.shadowPadding, (this.innerWidth / 2 + this.shadowPadding) + this.curveRadius, (this.shadowPadding + (2 * this.curveRadius)));
                path.close();
                canvas.drawPath(path, paint);
                break;
            }

            default: {
                float notchHeight = innerHeight * 0.3F;
                Path path = this.path;
                path.reset();
                float arcSize = this.innerHeight - notchHeight;

                if (arcSize > this.innerWidth - 2 * this.shadowPadding) {
                    arcSize = this.innerWidth;
                }

                float radius = arcSize / 2;
                float centreX = radius + this.shadowPadding;
                float centreY = centreX + notchHeight;
                float offsetX = ((float) Math.cos(Math.toRadians(this.angle))) * radius;
                float offsetY = ((float) Math.sin(Math.toRadians(this.angle))) * radius;

                // The construction matches variant 1 step for step, differing only in the ratios
                // fixed by the constructor.
                path.moveTo((this.innerWidth / 2 + this.shadowPadding) + this.curveRadius, (2 * this.curveRadius) + this.shadowPadding);
                RectF rectF = new RectF(this.shadowPadding, this.shadowPadding + notchHeight, this.shadowPadding + arcSize, this.shadowPadding + notchHeight + arcSize);
                float ratio = this.curveRatio;
                float controlOffset = radius * ratio;
                float controlY = (notchHeight + this.shadowPadding) - (ratio * notchHeight);
                path.quadTo(centreX + controlOffset, controlY, centreX + offsetX, centreY + offsetY);
                path.arcTo(rectF, this.startAngle, this.sweepAngle);
                path.quadTo(centreX - controlOffset, controlY, (this.innerWidth / 2 + this.shadowPadding) - this.curveRadius, (this.shadowPadding + (2 * this.curveRadius)));
                path.quadTo(this.innerWidth / 2 + this.shadowPadding, this.shadowPadding, (this.innerWidth / 2 + this.shadowPadding) + this.curveRadius, (this.shadowPadding + (2 * this.curveRadius)));
                path.close();
                canvas.drawPath(path, paint);
                break;
            }
        }
    }

    @Override
    public boolean getPadding(Rect rect) {
        switch (variant) {
            case 0: {
                // Top padding is 1.24 × the notch height. For innerHeight 100, variant 0 gives
                // (int)43.4 = 43 and the other variants (int)37.2 = 37.
                rect.top = (int) ((innerHeight * 0.35F) * 1.24F);
                break;
            }

            case 1: {
                rect.top = (int) ((innerHeight * 0.3F) * 1.24F);
                break;
            }

            default: {
                rect.top = (int) ((innerHeight * 0.3F) * 1.24F);
                break;
            }
        }

        return true;
    }
}
