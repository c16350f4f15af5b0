package app.compat2;

import android.view.View;

/** Receives a view's window insets and returns what is left of them for its children. */
public interface u_2 {
    InsetsCompat f(View v, InsetsCompat insets);
}
