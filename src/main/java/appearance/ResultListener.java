/*
 * A callback interface whose single onResult method receives a ThemeColors value.
 */
package appearance;

import theme.ThemeColors;

public interface ResultListener {

    void onResult(ThemeColors themeColors);

}
