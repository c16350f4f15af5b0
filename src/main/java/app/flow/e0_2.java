package app.flow;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** kotlinx's MutableStateFlow factory under its obfuscated name: b(initial) is MutableStateFlow(initial). */
public final class e0_2 {
    private e0_2() {
    }

    public static MutableStateFlow<Object> b(Object initial) {
        return StateFlowKt.MutableStateFlow(initial);
    }
}
