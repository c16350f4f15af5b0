/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package app.dialog;

public interface ActionCallback {
	void onAction();
}
