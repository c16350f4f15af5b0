// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

import java.util.List;

/** The "require" function: returns the module registered under its first argument's name. */
public final class v8_2 implements m_2 {
    public final v5_2 registry;

    public v8_2(v5_2 registry) {
        this.registry = registry;
    }

    @Override
    public n_2 d(Object scope, List<n_2> arguments) {
        String name = arguments.isEmpty() ? null : String.valueOf(arguments.get(0));
        Object module = registry.r.get(name);
        return module instanceof n_2 ? (n_2) module : n_2.b;
    }

    @Override
    public Boolean a() {
        return Boolean.TRUE;
    }
}
