/*
 * Builds a table from each Lifecycle.Event ordinal to a case number from 1 to 7. A switch can then
 * branch on these fixed numbers instead of on the ordinals, which follow the library's own enum
 * order.
 */
package billing;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {

    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] nArrayArray = new int[Lifecycle.Event.values().length];
        // Each entry is set inside its own try. If a constant is missing from the Lifecycle
        // library at runtime, only that entry fails with NoSuchFieldError and stays 0, while the
        // rest are still filled.
        try {
            nArrayArray[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[Lifecycle.Event.ON_START.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArrayArray[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = nArrayArray;
    }
}
