// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** A call expression: the name of the function called and its argument values. */
public final class o_2 implements n_2 {
    public final String name;
    public final List<n_2> arguments;

    public o_2(String name, List<n_2> arguments) {
        this.name = name;
        this.arguments = new ArrayList<>(arguments);
    }
}
