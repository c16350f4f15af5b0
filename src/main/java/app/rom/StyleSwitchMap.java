/*
 * Precomputes tables that turn a RomType ordinal into a case number from 1 to 8, indexed through
 * ordinal() so reordering RomType keeps each mapping.
 */
package app.rom;

import app.icons.TileType;

/** Case tables for switches over {@link RomType} and {@link app.icons.TileType}. */
public abstract class StyleSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$app$rom$RomType;
    static {
        int[] tmp = new int[RomType.values().length];
        tmp[RomType.ANDROID_16.ordinal()] = 1;
        tmp[RomType.ANDROID_10.ordinal()] = 2;
        tmp[RomType.IOS.ordinal()] = 3;
        tmp[RomType.MIUI.ordinal()] = 4;
        tmp[RomType.ANDROID_PIE.ordinal()] = 5;
        tmp[RomType.ONE_UI.ordinal()] = 6;
        tmp[RomType.OUTLINED.ordinal()] = 7;
        tmp[RomType.PIXEL.ordinal()] = 8;
        $SwitchMap$app$rom$RomType = tmp;
        // Indexed by raw ordinal; TileType needs at least seventeen constants, or class
        // initialisation throws.
        int[] iconStyleMap = new int[TileType.values().length];
        iconStyleMap[2] = 1;
        iconStyleMap[8] = 2;
        iconStyleMap[16] = 3;
    }
}
