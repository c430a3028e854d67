/*
 * Clears the whole history in one step: the table rows, the in-memory list, the shown rows, and
 * the controls that depend on there being items.
 */
package callbacks;

import android.content.DialogInterface;
import android.view.View;

import com.valnovo.arabamnerede.ui.HistoryActivity;

/**
 * The delete-all warning's positive button: empties tb_history and the list at once.
 */
public class DeleteAllListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public DeleteAllListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HistoryActivity a = activity;
        // A null where clause deletes every row of tb_history.
        a.dbHelper.database.delete("tb_history", null, null);
        a.items.clear();
        a.adapter.a_5.b();
        a.listView.setVisibility(View.INVISIBLE);
        a.emptyView.setVisibility(View.VISIBLE);
        // Nothing is left to delete, so delete-all stays disabled until an item comes back.
        a.deleteAllItem.setEnabled(false);
    }
}
