/*
 * Fixed table of thirteen integer attribute ids held in one shared static array, whose entries can
 * still be changed because Java arrays are mutable.
 */
package app.res;

public abstract class ResourceIds {
    public static final int[] attrIds = {
            16843071,
            16843072,
            2130968796,
            2130968797,
            2130968798,
            2130968800,
            2130968801,
            2130968802,
            2130969005,
            2130969006,
            2130969008,
            2130969009,
            2130969011
    };
}
