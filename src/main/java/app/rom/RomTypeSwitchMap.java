package app.rom;

import app.audio2.OrientationMode;
import app.audio2.ConnectionState;

/** Case tables for switches over {@link RomType} and the style enums. */
public abstract class RomTypeSwitchMap {
    /**
     * Maps each RomType ordinal to a case number from 1 to 8. A constant left out stays 0 and
     * falls through to the default case.
     */
    public static final /* synthetic */ int[] $SwitchMap$app$rom$RomType;
    static {
        int[] tmp = new int[RomType.values().length];
        tmp[RomType.ANDROID_16.ordinal()] = 1;
        tmp[RomType.PIXEL.ordinal()] = 2;
        tmp[RomType.OUTLINED.ordinal()] = 3;
        tmp[RomType.ANDROID_10.ordinal()] = 4;
        tmp[RomType.IOS.ordinal()] = 5;
        tmp[RomType.MIUI.ordinal()] = 6;
        tmp[RomType.ANDROID_PIE.ordinal()] = 7;
        tmp[RomType.ONE_UI.ordinal()] = 8;
        $SwitchMap$app$rom$RomType = tmp;
        // Indexed by raw ordinal, not by constant name. ConnectionState needs at least six constants,
        // or class initialisation throws.
        int[] variantMap = new int[ConnectionState.values().length];
        variantMap[3] = 1;
        variantMap[2] = 2;
        variantMap[1] = 3;
        variantMap[4] = 4;
        variantMap[0] = 5;
        variantMap[5] = 6;
        // OrientationMode needs at least three constants, or class initialisation throws.
        int[] modeMap = new int[OrientationMode.values().length];
        modeMap[0] = 1;
        modeMap[1] = 2;
        modeMap[2] = 3;
    }
}
