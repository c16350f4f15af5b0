package app.touch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView.ViewHolder whose adapter position is read as c(). */
public abstract class r1_2 extends RecyclerView.ViewHolder {

    public r1_2(View itemView) {
        super(itemView);
    }

    /** The holder's position in the adapter that bound it, or -1 (NO_POSITION). */
    public final int c() {
        return getBindingAdapterPosition();
    }
}
