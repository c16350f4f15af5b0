package hc;

import kotlin.Unit;

/** The Unit value that finished coroutine blocks return. */
public final class l_2 {
    public static final Unit a = Unit.INSTANCE;

    private l_2() {
    }
}
