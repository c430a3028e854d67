// Stand-in for androidx RecyclerView: a LinearLayout that holds one bound child view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Creates and binds one view per adapter item, all at once, in a LinearLayout with no scrolling or
 * view recycling; setHasFixedSize and the item animator have no effect.
 */
public class RecyclerView extends LinearLayout {
    private e_2 adapter;
    private boolean reverse;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        setOrientation(layout.orientation);
        reverse = layout.reverse;
        rebuild();
    }

    public void setItemAnimator(l_2 animator) {
    }

    public void setAdapter(e_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a_5.unregisterObserver(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a_5.registerObserver(this);
        }
        rebuild();
    }

    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0, count = adapter.getItemCount(); position < count; position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView, reverse ? 0 : getChildCount());
        }
    }

    /** Stand-in for RecyclerView.Adapter */
    public abstract static class e_2 {
        public final AdapterDataObservable a_5 = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    /** The RecyclerViews showing an adapter; a data set change rebuilds them, a removal drops just its rows. */
    public static class AdapterDataObservable extends android.database.Observable<RecyclerView> {
        /** notifyDataSetChanged */
        public void b() {
            // Each rebuild creates and binds fresh holders for every item instead of rebinding the
            // existing ones.
            for (RecyclerView view : mObservers.toArray(new RecyclerView[0])) {
                view.rebuild();
            }
        }

        /** notifyItemRangeRemoved: the other rows keep their views and bindings. */
        public void e(int positionStart, int itemCount) {
            for (RecyclerView view : mObservers.toArray(new RecyclerView[0])) {
                view.removeViews(view.reverse ? view.getChildCount() - positionStart - itemCount : positionStart, itemCount);
            }
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
