/*
 * Abstract text view that passes the standard three-argument constructor through to TextView and
 * leaves text animation, progress and listener registration to subclasses.
 */
package app.autofit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class AnimatedTextView extends TextView {
    
    public AnimatedTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public abstract void animateText(CharSequence text);
    public abstract void setProgress(float progress);
    public abstract void setAnimationListener(TextAnimationListener animationListener);
}
