package app.tasks;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** An action for a TaskQueue; kind 0 does no work of its own and yields Unit (a barrier to wait on). */
public final class TaskAction implements Callable<Object> {
    public final int kind;

    public TaskAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        return Unit.INSTANCE;
    }
}
