/*
 * Binds each history item to a row showing its time and address, and turns the row's delete and
 * share taps into HistoryEvent posts on the default EventBus, so the adapter itself never changes
 * the list. Delete posts kind 1 and share posts kind 2, each with the item's current index in
 * items.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.ui.HistoryActivity;

import java.util.List;

import models.HistoryEvent;
import models.HistoryItem;

import org.greenrobot.eventbus.EventBus;

/**
 * One row per history item; its delete and share buttons post a HistoryEvent for the activity.
 */
public class HistoryAdapter extends RecyclerView.e_2 {
    /**
     * The list the rows are drawn from; the count, the binding and both click handlers read it
     * live.
     */
    public final List<HistoryItem> items;
    public final HistoryActivity activity;

    public HistoryAdapter(List<HistoryItem> items, HistoryActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; with false the row is not attached
        // here.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_time)).setText(item.time);
        ((TextView) row.findViewById(R.id.tv_address)).setText(item.adress);
        // The row's position is read at the click, since rows below a removal keep their binding.
        row.findViewById(R.id.btn_row_delete).setOnClickListener(v -> EventBus.getDefault().post(new HistoryEvent(1, items.indexOf(item))));
        // indexOf gives -1 if the item has left the list by the time of the tap.
        row.findViewById(R.id.btn_row_share).setOnClickListener(v -> EventBus.getDefault().post(new HistoryEvent(2, items.indexOf(item))));
    }
}
