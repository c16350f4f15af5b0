/*
 * Eight RomType constants, whose ordinals index the case tables in StyleSwitchMap.
 */
package app.rom;

public enum RomType
{
    ANDROID_10,
    IOS,
    MIUI,
    ANDROID_PIE,
    ONE_UI,
    OUTLINED, 
    ANDROID_16,
    PIXEL;
}
