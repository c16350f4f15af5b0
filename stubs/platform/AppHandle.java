// Stand-in (Firebase sessions is not served here): only the members the code calls.
package platform;

/** The Firebase app the sessions belong to. */
public final class AppHandle {
}
