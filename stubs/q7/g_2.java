// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package q7;

/** A dependency of the transport runtime (its clock or scheduler). */
public class g_2 {
}
