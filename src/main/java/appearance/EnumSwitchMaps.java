/*
 * Builds int tables indexed by enum ordinal that give each constant a case number starting at 1,
 * leaving 0 for constants with no case.
 */
package appearance;

import style.DisplayMode;

public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$sb$ItemType;

    static {
        int[] nArrayArray = new int[DisplayMode.values().length];
        try {
            // Only DisplayMode ordinal 4 gets case 1; every other ordinal stays 0.
            nArrayArray[4] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$sb$ItemType = nArrayArray;
        nArrayArray = new int[PriorityLevel.values().length];
        try {
            // PriorityLevel ordinals 0 to 5 get cases 1 to 6 in order; for example, HIGH has
            // ordinal 4 and gets 5.
            nArrayArray[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[3] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[4] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[5] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
