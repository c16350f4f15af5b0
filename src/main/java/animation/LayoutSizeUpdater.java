/*
 * A Runnable that makes an ImageView a square of size pixels and sets its right margin, then asks
 * for a new layout pass.
 */
package animation;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class LayoutSizeUpdater implements Runnable {
    public LayoutSizeUpdater(ImageView imageView, int size, int rightMargin) {
        this.imageView = imageView;
        this.size = size;
        this.rightMargin = rightMargin;
    }

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        imageView.getLayoutParams().width = this.size;
        imageView.getLayoutParams().height = this.size;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        ((ViewGroup.MarginLayoutParams)layoutParams).rightMargin = this.rightMargin;
        // Changing the params fields in place does not by itself re-measure the view, so the
        // layout is requested explicitly.
        imageView.requestLayout();
    }

    public final ImageView imageView;
    public final int size;
    public final int rightMargin;
}
