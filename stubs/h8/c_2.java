// Stand-in (Firebase datatransport internals are not served here): only the members the code calls.
package h8;

/** The configuration of the transport runtime's event store (nothing is ever stored). */
public class c_2 {
}
