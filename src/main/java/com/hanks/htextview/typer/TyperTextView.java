package com.hanks.htextview.typer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

import app.style.MessageHandler;

/**
 * A text view that types its text out a few characters at a time (the typer effect of the
 * HTextView library, which no registry here serves). Each step is message 1895 on {@link #t},
 * handled by {@link MessageHandler} kind 0: it appends up to {@link #u} characters of
 * {@link #s} and posts the next step after {@link #v} to 2v-1 ms.
 */
public class TyperTextView extends AppCompatTextView {
    /** Randomises the delay between steps. */
    public final Random r = new Random();
    /** The whole text being typed. */
    public CharSequence s = "";
    /** Runs the typing steps. */
    public final Handler t = new Handler(Looper.getMainLooper(), new MessageHandler(0, this));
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
