/*
 * Continuation frame for step's suspend function: it saves the resumed result and re-enters
 * execute with null and itself.
 */
package billing;

import app.coroutine.SuspendStep;

public final class RetryContinuation extends nc.c_2 {
    public Object result;
    public int label;
    public final SuspendStep step;

    public RetryContinuation(SuspendStep step, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.step = step;
    }

    @Override
    public final Object l(Object object) {
        this.result = object;
        // Sets the sign bit and keeps the lower bits; for example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.step.execute(null, this);
    }
}
