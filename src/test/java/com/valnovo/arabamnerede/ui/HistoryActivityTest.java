/*
 * Exercises HistoryActivity's list of saved parks. Rows are inserted into HistoryDatabase before
 * launch and shown newest first; they can be deleted one at a time with an Undo, cleared through a
 * confirmed delete-all menu item, and shared. Tests read the list's child views and their time and
 * address texts, and drive menu, dialog and undo views directly, idling the main looper after each
 * action. Deletions leave the list at once but reach the table only when the activity pauses, so
 * count reads rows through the activity's own dbHelper. After each test, end takes the controller
 * down to destroy.
 */
package com.valnovo.arabamnerede.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.fenlator.HistoryDatabase;
import com.valnovo.arabamnerede.R;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private ActivityController<HistoryActivity> c;
    private HistoryActivity a;

    /**
     * Row i gets the strings 2i.25, 4i.5, ti and ai; for n = 2 that is ("21.25","41.5","t1","a1")
     * then ("22.25","42.5","t2","a2"). The share test shows the first two values come out as
     * longitude and latitude.
     */
    private void start(int n) {
        HistoryDatabase db = new HistoryDatabase(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= n; i++) db.insertHistory("2" + i + ".25", "4" + i + ".5", "t" + i, "a" + i);
        // This connection closes before launch; the activity opens its own.
        db.close();
        a = (c = Robolectric.buildActivity(HistoryActivity.class).setup()).get();
        idle();
    }

    @After
    public void end() {
        // listNewestFirst also calls this itself, to close its first launch before reopening with
        // rows.
        c.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup list() {
        return a.findViewById(R.id.list_view);
    }

    /**
     * Joins each row's time and address in list order, so two rows newest first read "t2 a2,t1
     * a1,".
     */
    private String rows() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list().getChildCount(); i++) {
            View r = list().getChildAt(i);
            s.append(((TextView) r.findViewById(R.id.tv_time)).getText()).append(' ').append(((TextView) r.findViewById(R.id.tv_address)).getText()).append(',');
        }
        return s.toString();
    }

    private void click(int row, int id) {
        list().getChildAt(row).findViewById(id).performClick();
        idle();
    }

    /**
     * Counts table rows, so a delete shows here only after a pause has written it.
     */
    private long count() {
        return DatabaseUtils.queryNumEntries(a.dbHelper.database, "tb_history");
    }

    private int empty() {
        return a.findViewById(R.id.l_nodata).getVisibility();
    }

    private boolean offered() {
        // Fires the delete-all options item through the window and returns whether it was handled;
        // the tests read false as the item not being offered.
        boolean r = a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.deleteall, 0);
        idle();
        return r;
    }

    private ArrayList<View> undos() {
        ArrayList<View> v = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(v, "Undo", View.FIND_VIEWS_WITH_TEXT);
        return v;
    }

    private void undo() {
        // Exactly one Undo view must be on screen.
        assertEquals(1, undos().size());
        undos().get(0).performClick();
        idle();
    }

    private AlertDialog deleteAll() {
        // The dialog can only be read after the item is handled.
        assertTrue(offered());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // Job 1: list newest first; no rows keeps the empty view and no delete-all item
    @Test
    public void listNewestFirst() {
        start(0);
        assertEquals(View.VISIBLE, empty());
        assertFalse(offered());
        end();
        start(2);
        assertEquals("t2 a2,t1 a1,", rows());
        assertEquals(View.GONE, empty());
        assertTrue(offered());
    }

    // Job 2: delete leaves the list at once, row leaves the database on pause; last row shows the empty view
    @Test
    public void deleteOne() {
        start(2);
        click(0, R.id.btn_row_delete);
        assertEquals("t1 a1,", rows());
        assertEquals(1, undos().size());
        // The table still holds both rows until the pause below writes the delete.
        assertEquals(2, count());
        c.pause().resume();
        assertEquals(1, count());
        click(0, R.id.btn_row_delete);
        assertEquals(View.VISIBLE, empty());
        assertFalse(offered());
    }

    // Job 3: undo puts the row back at its place, kept on pause
    @Test
    public void undoDelete() {
        start(3);
        // Deletes the middle row t2; undo must restore it between t3 and t1.
        click(1, R.id.btn_row_delete);
        undo();
        assertEquals("t3 a3,t2 a2,t1 a1,", rows());
        c.pause().resume();
        assertEquals(3, count());
    }

    // Job 4: delete all asks; negative keeps rows, positive empties table and list
    @Test
    public void deleteAllRows() {
        start(2);
        AlertDialog d = deleteAll();
        assertEquals(a.getString(R.string.warning_dialog_deleteall_message), shadowOf(d).getMessage().toString());
        // The negative button dismisses the dialog and leaves both the table and the list
        // untouched.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals(2, count());
        assertEquals(2, list().getChildCount());
        // A second delete-all opens a new dialog, and its positive button empties both.
        deleteAll().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count());
        assertEquals(0, list().getChildCount());
        assertEquals(View.VISIBLE, empty());
        assertFalse(offered());
    }

    // Job 5: share sends a text/plain chooser with that row's maps link
    @Test
    public void share() {
        start(2);
        // Newest first puts t1 at index 1; its inserted 41.5 and 21.25 appear in the link as
        // latitude then longitude.
        click(1, R.id.btn_row_share);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent s = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("text/plain", s.getType());
        assertEquals("http://maps.google.com/maps?q=41.5,21.25", s.getStringExtra(Intent.EXTRA_TEXT));
    }

    // Share in a comma-decimal locale still links with dots
    @Test
    @Config(qualifiers = "tr")
    public void shareTurkish() {
        // Under the tr qualifier the same assertions must hold, with dots in the link.
        share();
    }

    // Undo of the last row brings back the list and the delete-all item
    @Test
    public void undoLastRow() {
        start(1);
        // Deleting the only row shows the empty view; undo must also bring back the delete-all
        // item.
        click(0, R.id.btn_row_delete);
        undo();
        assertEquals("t1 a1,", rows());
        assertEquals(View.GONE, empty());
        assertTrue(offered());
    }

    // Two deletes: only the latest undo is offered; it restores that row, the other goes on pause
    @Test
    public void twoDeletesUndo() {
        start(3);
        // Deleting index 0 removes t3, leaving t2,t1; index 1 is then t1, so undo restores t1
        // while t3's delete is written on pause, leaving 2 rows.
        click(0, R.id.btn_row_delete);
        click(1, R.id.btn_row_delete);
        undo();
        assertEquals("t2 a2,t1 a1,", rows());
        c.pause().resume();
        assertEquals(2, count());
    }
}
