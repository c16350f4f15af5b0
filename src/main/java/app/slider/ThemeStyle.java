/*
 * An immutable wrapper around a theme resource id. Two instances are equal exactly when their ids
 * match, and the hash code is the id itself.
 */
package app.slider;

public final class ThemeStyle {
    public final int themeResId;

    public ThemeStyle(int themeResId) {
        this.themeResId = themeResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ThemeStyle) && themeResId == ((ThemeStyle) obj).themeResId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return themeResId;
    }

    @Override
    public final String toString() {
        return "ThemeStyle(appThemeResId=" + themeResId + ")";
    }
}
