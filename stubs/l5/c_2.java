// Stand-in (Play Services base is not served here): only the members the code calls.
package l5;

import i5.b_2;

/** Told the result of binding to a Play Services service (the client never connects here). */
public interface c_2 {
    void j(b_2 result);
}
