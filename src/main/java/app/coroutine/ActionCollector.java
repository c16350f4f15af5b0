package app.coroutine;

import androidx.lifecycle.f0_2;

// Flow collector shared by several observers; the id picks the action
public final class ActionCollector implements hd.g_2 {
    public final int id;
    public final Object target;

    public ActionCollector(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object g(Object value, kotlin.coroutines.Continuation continuation) {
        // Dispatch on collector type — each case dispatches its own action
        int kind = this.id;
        if (kind == 0) {
            // Run the holder's update unless its current state is already a v0_2
            j0_2 holder = (j0_2) this.target;
            if (!(holder.h_2.v() instanceof v0_2)) {
                Object obj = j0_2.e(holder, true, continuation);
                // The suspension marker is passed up unchanged so the caller can resume later; any
                // other result falls through to the common return.
                if (obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
            }
        } else if (kind != 1) {
            // Store the value, run the pending flush once, then dispatch it
            t8.g0_2 event = (t8.g0_2) value;
            t8.y0_2 machine = (t8.y0_2) this.target;
            machine.h_2 = event;
            // The flag is cleared before c() runs, so c() runs only once per time the flag is set.
            if (machine.j) {
                machine.j = false;
                machine.c();
            }
            Object obj2 = t8.y0_2.a(machine, event.a.a, t8.v0_2.GENERAL, continuation);
            // Any non-suspended result is replaced by the same completion value the other branches
            // return.
            return obj2 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? hc.l_2.a : obj2;
        } else {
            // Handle the value in the owner's context
            Object obj3 = ed.x_2.u(((f0_2) this.target).b, new e_2((f0_2) this.target, value, null), continuation);
            Object obj4 = hc.l_2.a;
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // Either way obj3 ends as the suspension marker or the completion value.
            if (obj3 != suspended) {
                obj3 = obj4;
            }
            return obj3 == suspended ? obj3 : obj4;
        }
        return hc.l_2.a;
    }
}
