package app.touch;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView.Adapter whose steps are named a (item count), e (view type), g (attached to a
 * RecyclerView), h (bind) and i (create holder); r notifies its observers.
 */
public abstract class p0_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The adapter's change notifications. */
    public final Notifier r = new Notifier();

    public abstract int a();

    public int e(int position) {
        return 0;
    }

    public void g(RecyclerView recyclerView) {
    }

    public abstract void h(VH holder, int position);

    public abstract VH i(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return e(position);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        g(recyclerView);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        h(holder, position);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return i(parent, viewType);
    }

    /** Hands the observers' range-changed notice on to the adapter. */
    public final class Notifier {
        /** count items from position changed, with an optional payload. */
        public void d(int position, int count, Object payload) {
            notifyItemRangeChanged(position, count, payload);
        }
    }
}
