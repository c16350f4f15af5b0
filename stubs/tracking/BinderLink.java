// Stand-in (Firebase sessions is not served here): only the members the code calls.
package tracking;

/** The link to the sessions service (it never binds). */
public final class BinderLink {
}
