/*
 * Offers a time picker that opens at the current hour and minute, in 24-hour or 12-hour form to
 * match the device setting. When the user confirms, onTimeSet works out the next moment that time
 * occurs, sets a wake-up alarm for it using SaveActivity's alarm intent, stores two alarm flags in
 * PrefsStore, and updates the host's alarm icon and snackbar. The host must be a SaveActivity,
 * because onTimeSet casts getActivity() to that class.
 */
package pickers;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentManager;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.ui.SaveActivity;

import app.callbacks.SnackbarHelper;
import app.fenlator.PrefsStore;

import java.util.Calendar;

/**
 * Time picker for the parking alarm; the chosen time sets an alarm that AlarmReceiver receives.
 */
public class PickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /** Shows the picker. */
    public void x0(FragmentManager fragmentManager, String tag) {
        show(fragmentManager.platform, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SaveActivity activity = (SaveActivity) getActivity();
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minute);
        // Seconds are zeroed so the alarm falls on the start of the chosen minute.
        time.set(Calendar.SECOND, 0);
        // A time already past today rings tomorrow.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            // For example, choosing 07:30 at 09:00 gives a time already past today, so it moves to
            // 07:30 on the next day.
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(AlarmManager.class);
        // RTC_WAKEUP fires at that wall-clock time and wakes the device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), SaveActivity.alarmIntent(activity));
        PrefsStore.putBoolean("PREF_ALARM", true);
        PrefsStore.putBoolean("isAlarmAdd", true);
        activity.alarmIcon.setImageResource(R.drawable.ic_alarm_on);
        SnackbarHelper.showStringSnackbar(activity, R.string.snackbar_message_alarm_set, activity.rootView);
    }
}
