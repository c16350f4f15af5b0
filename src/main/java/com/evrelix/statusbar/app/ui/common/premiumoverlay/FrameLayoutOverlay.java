/*
 * Gives the Overlayable interface a FrameLayout whose overlay data uses the CORNER shape. The
 * constructor creates that data before it hands attributes to OverlaysKt.initOverlay. Lock changes
 * are passed to OverlaysKt.setLocked.
 */
package com.evrelix.statusbar.app.ui.common.premiumoverlay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import overlay.OverlayData;
import overlay.OverlayShape;
import overlay.Overlayable;
import overlay.OverlaysKt;

/**
 * FrameLayout that carries corner-shaped overlay data. Attribute setup and the locked state are
 * handed to the overlay helpers.
 */
public class FrameLayoutOverlay extends FrameLayout implements Overlayable {

    public OverlayData overlayData;

    public FrameLayoutOverlay(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // This is created before initOverlay runs, so getOverlayData already returns a non-null
        // value during that call.
        OverlayData overlayData = new OverlayData(this, OverlayShape.CORNER);
        this.overlayData = overlayData;

        OverlaysKt.initOverlay(this, context, attrs);
    }

    @Override
    public OverlayData getOverlayData() {
        return overlayData;
    }

    @Override
    public void setIsLocked(boolean z) {
        OverlaysKt.setLocked(this, z);
    }

    public void setOverlayData(OverlayData overlayData2) {
        // Swapping the data does not run initOverlay again.
        this.overlayData = overlayData2;
    }

    @Override
    public final boolean shouldShowOverlay(Activity activity) {
        throw null;
    }
}
