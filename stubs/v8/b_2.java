// Stand-in (Play Services ads internals are not served here): only the members the code calls.
package v8;

/** A provider that is also told of an ad error (i), which it passes on to its listener. */
public interface b_2 extends d5.c_2 {
    void i(c4.x_2 error);
}
