package g;

import android.view.Window;
import androidx.appcompat.widget.DecorToolbar;

/** An action bar drawn by a Toolbar: a is the toolbar's decor wrapper, b the window callback it reports to. */
public class l0_2 {
    public final DecorToolbar a;
    public final Window.Callback b;

    public l0_2(DecorToolbar a, Window.Callback b) {
        this.a = a;
        this.b = b;
    }
}
