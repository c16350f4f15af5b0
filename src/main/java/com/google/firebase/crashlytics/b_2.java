package com.google.firebase.crashlytics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.cache.FetchResponse;
import app.repo.TaskUtils;
import d6.j_2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * App lambdas R8 merged under this name; kind says which one and s holds what it works on.
 * Continuations of the Remote Config tasks: 10, run when the fetch-and-activate chain completes
 * (either way), turns the loading flag (a MutableStateFlow, true while the chain runs) false;
 * 18, once the fetched values are stored, gives the fetch response back as the task's result.
 * Kind 21 (s = the donate screen) is the "rate the app" dialog button: it opens the store
 * listing, or the web listing when no store app handles it.
 */
public final class b_2 implements d6.b_2, View.OnClickListener {
    public final int kind;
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

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 21:
                Context context = (Context) this.s;
                // FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_MULTIPLE_TASK | FLAG_ACTIVITY_NEW_DOCUMENT
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.statusbar")).addFlags(1208483840);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.statusbar")));
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
