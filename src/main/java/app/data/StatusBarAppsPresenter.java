package app.data;

/**
 * What shows the app rows of the status-bar colouring screen; the view model keeps a slot for it.
 */
public interface StatusBarAppsPresenter {
}
