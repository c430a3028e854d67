/*
 * Lists the saved parking history, newest first, and lets the user remove or share entries.
 * onCreate reads every row of tb_history into HistoryItem objects for HistoryAdapter. The
 * adapter's actions come back as HistoryEvent on the EventBus, which is registered in onResume and
 * unregistered in onPause, so events arrive only while this screen is in front. A removal updates
 * the list at once, and the row is deleted in onPause using the ids queued in deletedIds.
 */
package com.valnovo.arabamnerede.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;

import com.valnovo.arabamnerede.R;
import com.google.android.material.snackbar.Snackbar;

import adapters.HistoryAdapter;

import callbacks.DeleteAllListener;
import callbacks.UndoDeleteListener;

import app.fenlator.HistoryDatabase;
import app.fenlator.MapUtils;
import app.fenlator.SimpleDialogListener;

import models.HistoryEvent;
import models.HistoryItem;

import g.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends g_2 {

    public HistoryDatabase dbHelper;
    public LinearLayout emptyView;
    public RecyclerView listView;
    public RecyclerView.e_2 adapter;
    /**
     * The item taken out by the latest delete event.
     */
    public HistoryItem pendingItem;
    public MenuItem deleteAllItem;
    public final List<HistoryItem> items = new ArrayList<>();
    public final ArrayList<Integer> deletedIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        x().m(true);
        
        dbHelper = new HistoryDatabase(this);
        emptyView = findViewById(R.id.l_nodata);
        listView = findViewById(R.id.list_view);
        listView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);

        listView.setLayoutManager(linearLayoutManager);
        listView.setItemAnimator(new l_2());

        Cursor c = dbHelper.database.rawQuery("SELECT * FROM " + "tb_history", null);
        ArrayList<HashMap<String, String>> mArrayList = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                // Initialize a new HashMap instance
                HashMap<String, String> map = new HashMap<>();
                // Copy every column of the row into the map
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Values are read as strings keyed by column name, so the keys used below must
                    // match the tb_history column names exactly, adress included.
                    map.put(c.getColumnName(i), c.getString(i));
                }
                // Add the HashMap to ArrayList
                mArrayList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        // Reverses the query order: rows returned with ids 1, 2, 3 become items 3, 2, 1.
        Collections.reverse(mArrayList);

        // With no rows, no adapter is created and adapter stays null.
        if (mArrayList.size() != 0) {
            for (int i = 0; i < mArrayList.size(); i++) {
                items.add(new HistoryItem(
                        Integer.parseInt(Objects.requireNonNull(mArrayList.get(i).get("id"))),
                        mArrayList.get(i).get("time"),
                        mArrayList.get(i).get("adress"),
                        mArrayList.get(i).get("latitude"),
                        mArrayList.get(i).get("longitude")
                ));
            }

            adapter = new HistoryAdapter(items, this);
            listView.setAdapter(adapter);

            listView.setVisibility(View.VISIBLE);
            adapter.a_5.b();
            emptyView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HistoryEvent e) {
        switch (e.type) {
            case 1:
                // e.position indexes items as it stands now. The item is kept before it is
                // removed, and its position goes to UndoDeleteListener.
                pendingItem = items.get(e.position);

                Snackbar snackBar = Snackbar.j(listView, getResources().getString(R.string.snackbar_message_data_removed), Snackbar.LENGTH_LONG);
                snackBar.k(getResources().getString(R.string.snackbar_message_undo), new UndoDeleteListener(this, e.position));
                snackBar.l();

                items.remove(e.position);

                // Rows are removed from the database in onPause
                deletedIds.add(pendingItem.id);

                adapter.a_5.e(e.position, 1);

                // When the last entry goes, the empty view replaces the list and delete-all is
                // disabled.
                if (items.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                    deleteAllItem.setEnabled(false);
                }

                break;
            case 2:
                // Coordinates are stored as strings; parseDouble throws on text that is not a
                // number.
                MapUtils.shareLocation(this, Double.parseDouble(items.get(e.position).latitude), Double.parseDouble(items.get(e.position).longitude));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.deleteall) {
            // Asks for confirmation; DeleteAllListener runs only from the positive button.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.a.d = getResources().getString(R.string.warning_dialog_deleteall_title);
            builder.a.f = getResources().getString(R.string.warning_dialog_deleteall_message);
            builder.e(getResources().getString(R.string.warning_dialog_deleteall_positive), new DeleteAllListener(this));
            builder.d(getResources().getString(R.string.warning_dialog_deleteall_negative), SimpleDialogListener.dismissListener);
            AlertDialog alertDialog = builder.a();
            alertDialog.show();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        
        // Each queued id is deleted with a bound id=? argument; an id whose row is already gone
        // matches nothing.
        for (int i = 0; i < deletedIds.size(); i++) {
            dbHelper.database.delete("tb_history", "id=?", new String[]{String.valueOf(deletedIds.get(i))});
        }
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu only when there are history entries.
        MenuInflater menuInflater = getMenuInflater();
        // With no entries the menu stays empty and findItem returns null, so deleteAllItem is null
        // in that case.
        if (items.size() != 0) {
            menuInflater.inflate(R.menu.historyactivity, menu);
        }

        deleteAllItem = menu.findItem(R.id.deleteall);

        return true;
    }

    @Override
    public void onDestroy() {
        // Closes the database helper opened in onCreate; the deletes in onPause have already run
        // by this point.
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Registered here and unregistered in onPause, so each resume registers once; registering
        // twice would throw.
        EventBus.getDefault().register(this);
        super.onResume();
    }
}
