// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

import java.util.List;

/** A function value: d applies it in a scope (a script scope) to its argument values. */
public abstract class m_2 implements n_2 {
    public abstract n_2 d(Object scope, List<n_2> arguments);
}
