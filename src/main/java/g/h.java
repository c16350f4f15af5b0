package g;

/**
 * The alert parameters a dialog builder collects before create(); m is whether the dialog can be
 * cancelled with back or an outside touch.
 */
public class h {
    public boolean m = true;
}
