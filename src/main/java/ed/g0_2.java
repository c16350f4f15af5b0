package ed;

import kotlinx.coroutines.Dispatchers;

import ld.e_2;

/** kotlinx's Dispatchers under its obfuscated name: a is Dispatchers.Default. */
public final class g0_2 {
    public static final e_2 a = new e_2(Dispatchers.getDefault());

    private g0_2() {
    }
}
