package g;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * The alert parameters a dialog builder collects before create(); m is whether the dialog can be
 * cancelled with back or an outside touch.
 */
public class h {
    public boolean m = true;

    /** The (themed) context and its inflater. */
    public Context a;
    public LayoutInflater b;
    /** Icon and title, or a custom title view e that replaces both. */
    public Drawable c;
    public CharSequence d;
    public View e;
    /** The message. */
    public CharSequence f;
    /** Positive (g, h), negative (i, j) and neutral (k, l) button texts and listeners. */
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    /** The key listener, if any. */
    public m.m_2 n;
    /** The list: its items o or adapter p, with click listener q (or w for multi-choice). */
    public CharSequence[] o;
    public ListAdapter p;
    public DialogInterface.OnClickListener q;
    /** A custom content view. */
    public View r;
    /** The checked items of a multi-choice list (t); u marks a single-choice list checked at v. */
    public boolean[] s;
    public boolean t;
    public boolean u;
    public int v = -1;
    public DialogInterface.OnMultiChoiceClickListener w;

    public h() {
    }

    public h(Context context) {
        this.a = context;
        this.b = LayoutInflater.from(context);
    }
}
