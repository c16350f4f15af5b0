package g;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrelix.statusbar.R;

/**
 * Lays out an alert dialog: title (icon s in t, text d in u, or custom title w), message e in v,
 * list f_3 with adapter x and checked item y, custom view g, and up to three buttons. A-D are the
 * layouts of the list and of its multi-choice, single-choice and plain items.
 */
public class k_2 {
    public final Context a;
    public final DialogInterface b;
    private final Window window;

    public CharSequence d;
    public CharSequence e;
    public ListView f_3;
    public View g;
    public boolean h;
    public Drawable s;
    public ImageView t;
    public TextView u;
    public TextView v;
    public View w;
    public ListAdapter x;
    public int y = -1;

    public final int A = R.layout.select_dialog_list;
    public final int B = android.R.layout.select_dialog_multichoice;
    public final int C = android.R.layout.select_dialog_singlechoice;
    public final int D = android.R.layout.select_dialog_item;

    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

    public k_2(Context context, DialogInterface dialog, Window window) {
        this.a = context;
        this.b = dialog;
        this.window = window;
    }

    /** Sets a button: which is -1 positive, -2 negative or -3 neutral. */
    public void c(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        int index = -which - 1;
        if (index < 0 || index > 2) {
            throw new IllegalArgumentException("Button does not exist");
        }
        buttonTexts[index] = text;
        buttonListeners[index] = listener;
    }

    /** Builds the dialog's views from what was set and makes them its content. */
    public void install() {
        int pad = Math.round(24 * a.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (w != null) {
            root.addView(w);
        } else if (d != null || s != null) {
            LinearLayout titleRow = new LinearLayout(a);
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            t = new ImageView(a);
            if (s != null) {
                t.setImageDrawable(s);
            } else {
                t.setVisibility(View.GONE);
            }
            titleRow.addView(t);
            u = new TextView(a);
            u.setText(d);
            u.setTextAppearance(android.R.style.TextAppearance_Material_DialogWindowTitle);
            titleRow.addView(u);
            root.addView(titleRow);
        }
        if (e != null) {
            ScrollView scroll = new ScrollView(a);
            v = new TextView(a);
            v.setText(e);
            scroll.addView(v);
            root.addView(scroll);
        }
        if (f_3 != null && x != null) {
            f_3.setAdapter(x);
            if (y > -1) {
                f_3.setItemChecked(y, true);
                f_3.setSelection(y);
            }
            root.addView(f_3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (g != null) {
            root.addView(g);
        }
        LinearLayout buttons = new LinearLayout(a);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Neutral first, then negative and positive, as on the platform's dialogs.
        for (int index : new int[] {2, 1, 0}) {
            if (buttonTexts[index] == null) {
                continue;
            }
            Button button = new Button(a, null, android.R.attr.buttonBarButtonStyle);
            button.setText(buttonTexts[index]);
            DialogInterface.OnClickListener listener = buttonListeners[index];
            int which = -index - 1;
            button.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(b, which);
                }
                b.dismiss();
            });
            buttons.addView(button);
        }
        if (buttons.getChildCount() > 0) {
            root.addView(buttons);
        }
        window.setContentView(root);
    }
}
