// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

/** The ads transition listener AdHelper keeps in a static field (no member is called). */
public interface TransitionSetListener {
}
