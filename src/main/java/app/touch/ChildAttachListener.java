package app.touch;

import android.view.View;

// Notified about a child view, once per callback
public interface ChildAttachListener {

	/**
	 * Called with the child view that was attached to the window.
	 */
	void onChildViewAttachedToWindow(View view);

	void onChildViewDetachedFromWindow(View view);
}
