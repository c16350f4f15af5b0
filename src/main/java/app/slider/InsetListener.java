/*
 * Callback contract taking an InsetData, which carries the insets plus the top flag.
 */
package app.slider;

public interface InsetListener {
	void onInsetsChanged(InsetData insetData);
}
