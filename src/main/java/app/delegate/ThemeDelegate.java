package app.delegate;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;
import app.tasks.TaskQueue;
import java.lang.ref.WeakReference;

/**
 * The app-wide night mode and the delegates that apply it. The one registered delegate hands the
 * mode on to AppCompat, which applies it to every activity.
 */
public abstract class ThemeDelegate {
    public static final TaskQueue taskQueue = new TaskQueue();
    public static int defaultNightMode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
    public static final Object activeDelegatesLock = new Object();
    public static final ArraySet<WeakReference<ThemeDelegate>> activeDelegates = new ArraySet<>();

    private static final ThemeDelegate APP_COMPAT = new ThemeDelegateImpl();

    static {
        activeDelegates.add(new WeakReference<>(APP_COMPAT));
    }
}
