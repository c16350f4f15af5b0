package o;

import java.util.concurrent.Executor;

/** An executor; kind 1 (the only kind used) runs each task at once on the calling thread. */
public final class a_2 implements Executor {

    public final int kind;

    public a_2(int kind) {
        if (kind != 1) {
            throw new IllegalArgumentException("No executor of kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
