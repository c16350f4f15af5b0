package app.gestures;

import app.gesture.ActionType;

/**
 * Maps enum ordinals to the case labels of a switch statement.
 */
public abstract class EnumSwitchMap {

    /**
     * Indexed by BackupsRepository ordinal. Ordinals 2 and 3 map to cases 1 and 2; all others stay
     * 0.
     */
    public static final int[] $SwitchMap$app$backup$BackupsRepository;

    static {
        int[] ordinals = new int[ActionType.values().length];
        try {
            ordinals[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[3] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$app$backup$BackupsRepository = ordinals;
    }

}
