/*
 * Holds one public array of four attribute ids, whose elements callers can change.
 */
package ui.tips;

public abstract class StyleAttrs {

    // Attribute resource ids
    public static final int[] styleAttrs = new int[]{
            2130968671,
            2130968680,
            2130968687,
            2130968689
    };
}
