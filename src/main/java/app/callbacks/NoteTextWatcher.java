/*
 * Enables the note dialog's positive button only while the typed text is non-empty and differs
 * from the activity's current note, so an empty or unchanged note cannot be confirmed. A null note
 * never equals the text, so any non-empty text enables the button.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.valnovo.arabamnerede.ui.SaveActivity;

public class NoteTextWatcher implements TextWatcher {
    public final SaveActivity activity;
    public final AlertDialog dialog;
    public final EditText noteInput;

    public NoteTextWatcher(SaveActivity saveActivity, AlertDialog alertDialog, EditText editText) {
        this.activity = saveActivity;
        this.dialog = alertDialog;
        this.noteInput = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // For example, with note "A", typing "AB" enables the button, and going back to "A"
        // disables it. Clearing the field matches neither later branch, so the false from this
        // line stays.
        this.dialog.d(DialogInterface.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(editable));
        if (!this.noteInput.getText().toString().equals(this.activity.note) && !TextUtils.isEmpty(this.noteInput.getText())) {
            this.dialog.d(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        } else if (this.noteInput.getText().toString().equals(this.activity.note)) {
            this.dialog.d(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
