package com.hanks.htextview.typer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * A text view that types its text out a few characters at a time (the typer effect of the
 * HTextView library, which no registry here serves). Each step is message 1895 on {@link #t},
 * handled by {@link #step} (app.style.MessageHandler kind 0): it appends up to {@link #u}
 * characters of {@link #s} and posts the next step after {@link #v} to 2v-1 ms.
 */
public class TyperTextView extends AppCompatTextView {
    /** Randomises the delay between steps. */
    public final Random r = new Random();
    /** The whole text being typed. */
    public CharSequence s = "";
    /** One typing step: new app.style.MessageHandler(0, view), set by whoever shows the view. */
    public Handler.Callback step;
    /** Runs the typing steps. */
    public final Handler t = new Handler(Looper.getMainLooper(), msg -> step != null && step.handleMessage(msg));
    /** Characters added per step. */
    public int u = 1;
    /** Base delay between steps, in ms; must be positive. */
    public int v = 100;

    public TyperTextView(Context context) {
        this(context, null);
    }

    public TyperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the view and starts typing text from its first character. */
    public void animateText(CharSequence text) {
        s = text == null ? "" : text;
        t.removeMessages(1895);
        setText("");
        Message msg = Message.obtain();
        msg.what = 1895;
        t.sendMessage(msg);
    }
}
