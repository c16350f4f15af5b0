// Stand-in (Play Services ads internals are not served here): only the members the code calls.
package t5;

/** The remote ad-listener provider a listener proxy belongs to (no ad is ever loaded). */
public class y0_2 {
}
