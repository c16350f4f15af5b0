package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Runs the tasks given to it one at a time, in order, on a background thread. */
public final class TaskQueue implements Executor {
    private final Object lock = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public TaskQueue() {
        this(Executors.newCachedThreadPool());
    }

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (lock) {
            tasks.add(() -> {
                try {
                    task.run();
                } finally {
                    scheduleNext();
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /**
     * Suspends the caller until action has run on this queue, after every task given before it,
     * and resumes it with the action's result (key only names the task).
     */
    public Object enqueue(String key, Callable<?> action, Continuation continuation) {
        execute(() -> {
            Object result;
            try {
                result = action.call();
            } catch (Exception e) {
                result = ResultKt.createFailure(e);
            }
            continuation.resumeWith(result);
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    private void scheduleNext() {
        synchronized (lock) {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }
}
