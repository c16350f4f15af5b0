package theme;

import android.os.Bundle;

/** Gives the colours of the system bars for a screen, from its saved state if it has one. */
public interface BarColorProvider {
    int getStatusBarColor(Bundle bundle);

    int getNavigationBarColor(Bundle bundle);
}
