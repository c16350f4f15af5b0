/*
 * Lists four icon display states; IconData2 starts each icon as ENABLED.
 */
package app.icons;

public enum IconState {
    ENABLED,
    OVERFLOW,
    ENABLED_ELLIPSIS,
    DISABLED;

    IconState() {
    }
}
