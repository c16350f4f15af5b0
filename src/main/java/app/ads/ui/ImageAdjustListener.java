/*
 * Makes every ImageView added as a direct child of the watched group adjust its bounds to keep its
 * drawable's aspect ratio; removals are ignored.
 */
package app.ads.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageAdjustListener implements ViewGroup.OnHierarchyChangeListener {

    @Override public final void onChildViewRemoved(View parent, View child) {}

    @Override public final void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView)child).setAdjustViewBounds(true);
        }
    }
}
