// Stand-in (Firebase sessions is not served here): only the members the code calls.
package commands;

/** The registry of the sessions component's event subscribers (none ever subscribes). */
public final class Registry {
}
