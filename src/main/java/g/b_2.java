package g;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * AppCompat's ActionBarDrawerToggle.Delegate under the short names a holder implements: g whether
 * the home-as-up navigation shows, b/o the up indicator and its description, m the theme's up
 * indicator, p the action bar's themed context.
 */
public interface b_2 extends ActionBarDrawerToggle.Delegate {
    boolean g();

    void b(Drawable upDrawable, int contentDescRes);

    void o(int contentDescRes);

    Drawable m();

    Context p();

    @Override
    default boolean isNavigationVisible() {
        return g();
    }

    @Override
    default void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        b(upDrawable, contentDescRes);
    }

    @Override
    default void setActionBarDescription(int contentDescRes) {
        o(contentDescRes);
    }

    @Override
    default Drawable getThemeUpIndicator() {
        return m();
    }

    @Override
    default Context getActionBarThemedContext() {
        return p();
    }
}
