/*
 * Holds four views of the blacklist screen as one object. The caller finds each view and passes it
 * in; the constructor only stores the references and checks none of them for null.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of R.layout.activity_app_blacklist. */
public final class BlacklistBinding {
    public final CoordinatorLayout rootView;
    public final FloatingActionButton fab;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerview;

    public BlacklistBinding(CoordinatorLayout rootView, FloatingActionButton fab, ProgressBar progressBar,
                            RecyclerView recyclerview) {
        this.rootView = rootView;
        this.fab = fab;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
    }
}
