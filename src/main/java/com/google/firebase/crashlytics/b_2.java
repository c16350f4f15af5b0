package com.google.firebase.crashlytics;

import app.cache.FetchResponse;
import app.repo.TaskUtils;
import d6.j_2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Continuations of the Remote Config tasks, by kind: 10, run when the fetch-and-activate chain
 * completes (either way), turns the loading flag (a MutableStateFlow, true while the chain runs)
 * false; 18, once the fetched values are stored, gives the fetch response back as the task's
 * result.
 */
public final class b_2 implements d6.b_2 {
    public final int kind;
    /** What the kind works on (for the pager's tab titles, the fragment whose strings they are). */
    public final Object s;

    public b_2(int kind, Object s) {
        this.kind = kind;
        this.s = s;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object o(j_2 task) {
        switch (kind) {
            case 10:
                ((MutableStateFlow<Boolean>) s).setValue(false);
                return task;
            default:
                return TaskUtils.completedTask((FetchResponse) s);
        }
    }
}
