/*
 * Handles the note dialog's buttons for SaveActivity: kind 0 keeps the typed text in the
 * activity's note field and in PREF_NOTE, and shows the note indicator and icon. Any other kind
 * clears both and restores the add-note look.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.ui.SaveActivity;

import app.fenlator.PrefsStore;

/**
 * The note dialog's buttons: kind 0 saves the typed note, kind 1 deletes the stored one.
 */
public final class NoteDialogListener implements DialogInterface.OnClickListener {
    public final SaveActivity activity;
    public final EditText noteInput;
    public final int kind;

    public NoteDialogListener(SaveActivity saveActivity, EditText editText, int kind) {
        this.activity = saveActivity;
        this.noteInput = editText;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SaveActivity saveActivity = this.activity;
        if (kind == 0) {
            // Stored in PREF_NOTE as well, so showSavedPark can bring the note back on a later
            // launch.
            saveActivity.note = noteInput.getText().toString();
            PrefsStore.putString("PREF_NOTE", saveActivity.note);
            saveActivity.noteIndicator.setVisibility(View.VISIBLE);
            saveActivity.noteIcon.setImageResource(R.drawable.ic_note);
        } else {
            // Any kind other than 0 reaches this branch, not only 1; note becomes null, which
            // showSavedPark reads as having no note.
            saveActivity.note = null;
            PrefsStore.remove("PREF_NOTE");
            saveActivity.noteIndicator.setVisibility(View.INVISIBLE);
            saveActivity.noteIcon.setImageResource(R.drawable.ic_note_add);
        }
    }
}
