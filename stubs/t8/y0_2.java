// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package t8;

/** The transport runtime's event store (nothing is ever stored). */
public class y0_2 {
}
