package m;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

/** MenuBuilder.Callback under its short names: c for a selected item, l for a mode change. */
public interface j_2 extends MenuBuilder.Callback {
    boolean c(MenuBuilder menu, MenuItem item);

    void l(MenuBuilder menu);

    @Override
    default boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return c(menu, item);
    }

    @Override
    default void onMenuModeChange(MenuBuilder menu) {
        l(menu);
    }
}
