package app.modules;

/**
 * The outcome of a ModulePolicy: identifier is the bundled version, resourceId the remote one,
 * choice -1 for bundled, 1 for remote, 0 for none.
 */
public final class ModuleSelection {
    public int identifier;
    public int resourceId;
    public int choice;
}
