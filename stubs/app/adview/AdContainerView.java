// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package app.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import adcontrol.AdViewController;

/** An ad view: an empty frame, as no ad is ever loaded into it. */
public class AdContainerView extends FrameLayout {
    public final AdViewController controller = new AdViewController();

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
