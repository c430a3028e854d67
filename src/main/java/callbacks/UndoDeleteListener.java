/*
 * Restores a swiped-away item into both the list and the delete bookkeeping, then shows the list
 * again.
 */
package callbacks;

import android.view.View;

import com.valnovo.arabamnerede.ui.HistoryActivity;

/**
 * The snackbar's undo: puts the pending item back at its position before onPause deletes it.
 */
public class UndoDeleteListener implements View.OnClickListener {
    public final HistoryActivity activity;
    public final int position;

    public UndoDeleteListener(HistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HistoryActivity a = activity;
        // The stored position puts the item back where it was, for example at index 2 if it was
        // the third row.
        a.items.add(position, a.pendingItem);
        // Integer.valueOf picks remove(Object), so the id itself is removed instead of the element
        // at that index.
        a.deletedIds.remove(Integer.valueOf(a.pendingItem.id));
        a.adapter.a_5.b();
        a.listView.setVisibility(View.VISIBLE);
        a.emptyView.setVisibility(View.GONE);
        a.deleteAllItem.setEnabled(true);
    }
}
