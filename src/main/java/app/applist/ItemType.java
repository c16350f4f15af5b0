package app.applist;

/**
 * What an AppItem stands for: a launchable app (AppLister mode 0) or an activity that creates a
 * shortcut (any other mode).
 */
public enum ItemType {
    APP,
    SHORTCUT
}
