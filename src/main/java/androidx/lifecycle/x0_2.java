package androidx.lifecycle;

/**
 * ViewModel under its shrunk name; a() is ViewModel.clear() (closes its closeables, then
 * onCleared), which the app's own ViewModel store calls when it replaces a model.
 */
public abstract class x0_2 extends ViewModel {
    public x0_2() {
        super();
    }

    public final void a() {
        clear$lifecycle_viewmodel();
    }
}
