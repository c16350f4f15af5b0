/*
 * Exposes one shared two-entry int array; the array is mutable, so any caller that writes to it
 * changes it for all readers.
 */
package app.style;

public abstract class StyleAttrs {
    public static final int[] ATTRS = {
            2130968818,
            2130970159,
    };
}
