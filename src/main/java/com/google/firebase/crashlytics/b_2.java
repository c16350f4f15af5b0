package com.google.firebase.crashlytics;

/**
 * The app's small callbacks merged into one class; kind picks the role and s is what it works on
 * (for the pager's tab titles, the fragment whose strings they are).
 */
public final class b_2 {
    public final int kind;
    public final Object s;

    public b_2(int kind, Object s) {
        this.kind = kind;
        this.s = s;
    }
}
