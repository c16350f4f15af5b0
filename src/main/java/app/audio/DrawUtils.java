/*
 * Static drawing helpers. trimPath cuts a Path down to a window of its length, using one shared
 * PathMeasure and two scratch Paths from StatusBarViewModel holders, and resets them before each
 * use. The other helpers close a Closeable quietly, read the system display density and resize
 * bitmaps.
 */
package app.audio;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

public abstract class DrawUtils {

    public static final Matrix scratchMatrix = new Matrix();

    /**
     * trimPath casts the get() results of these holders to a PathMeasure and two Paths.
     */
    public static final StatusBarViewModel pathMeasures = new StatusBarViewModel(0);
    public static final StatusBarViewModel tempPathA = new StatusBarViewModel(1);
    public static final StatusBarViewModel tempPathB = new StatusBarViewModel(2);
    public static final StatusBarViewModel tempPathC = new StatusBarViewModel(3);
    /**
     * √2 / 2 ≈ 0.7071.
     */
    public static final float SQRT2_OVER_2 = (float) (Math.sqrt(2) / 2);

    // Cuts the path down to the [start, end] fraction of its length, shifted by offset and wrapping around the end.
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) pathMeasures.get();
        Path pathA = (Path) tempPathA.get();
        Path pathB = (Path) tempPathB.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // The path is left unchanged when start is 1 and end is 0, when it is shorter than 1, or
        // when the window spans the whole length within 0.01.
        if ((start != 1.0f || end != 0.0f) && !(length < 1.0f) && !(Math.abs(end - start - 1.0f) < 0.01d)) {
            float start2 = start * length;
            float end2 = end * length;
            // Reversed fractions are swapped, so start 0.8 and end 0.2 cut the same window as 0.2
            // and 0.8.
            float start3 = Math.min(start2, end2);
            float end3 = Math.max(start2, end2);
            float offsetLength = offset * length;
            float start4 = start3 + offsetLength;
            float end4 = end3 + offsetLength;
            // Example: length 100, start 0.2, end 0.5 and offset 0.9 give 110 and 140, which both
            // wrap to 10 and 40.
            if (start4 >= length && end4 >= length) {
                start4 = MathHelper.floorMod(start4, length);
                end4 = MathHelper.floorMod(end4, length);
            }
            if (start4 < 0.0f) {
                start4 = MathHelper.floorMod(start4, length);
            }
            if (end4 < 0.0f) {
                end4 = MathHelper.floorMod(end4, length);
            }
            if (start4 == end4) {
                path.reset();
                return;
            }
            // When the wrapped start lies after the end, start moves one length back and the
            // window crosses the path's beginning.
            if (start4 >= end4) {
                start4 -= length;
            }
            pathA.reset();
            pathMeasure.getSegment(start4, end4, pathA, true);
            // Example: start 0.5, end 0.8 and offset 0.4 give 90 to 120. getSegment clamps the
            // first piece to 90 to 100, and 0 to 20 is appended.
            if (end4 > length) {
                pathB.reset();
                pathMeasure.getSegment(0.0f, end4 % length, pathB, true);
                pathA.addPath(pathB);
            } else if (start4 < 0.0f) {
                pathB.reset();
                pathMeasure.getSegment(start4 + length, length, pathB, true);
                pathA.addPath(pathB);
            }
            path.set(pathA);
        }
    }

    /**
     * Checked exceptions from close are swallowed, while RuntimeExceptions are rethrown. A null
     * closeable throws NullPointerException.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The same bitmap is returned when the size already matches. Otherwise the input is recycled,
     * so callers must use only the returned bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight) {
            return bitmap;
        }
        Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        bitmap.recycle();
        return finalBitmap;
    }


}
