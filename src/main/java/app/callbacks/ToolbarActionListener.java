/*
 * Handles clicks on a SaveActivity's controls; the action code fixed at construction picks one
 * branch of onClick. The branches read and write the activity's public fields and PrefsStore keys,
 * where PREF_SAVE marks whether a parking spot is stored. Saving sets it and records the date,
 * coordinates and a history row. Deleting clears it along with the alarm, note and photo, then
 * restarts location lookup after three seconds. Other branches show the photo or open the camera,
 * open the note dialog, toggle the alarm, recenter the map or open an external map, and the
 * default branch leaves onboarding.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.RemoteException;
import android.text.InputFilter;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.ui.SaveActivity;
import com.valnovo.arabamnerede.util.ParkStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.fenlator.ActionClickListener;
import app.fenlator.DialogButtonListener;
import app.fenlator.MapUtils;
import app.fenlator.NotificationHelper;
import app.fenlator.PrefsStore;
import app.fenlator.SimpleDialogListener;
import iammert.com.view.scalinglib.a_2;
import pickers.PickerDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Each control gets its own instance. Codes 0 to 7 select a case, and any other value runs the
 * onboarding exit in default.
 */
public final class ToolbarActionListener implements View.OnClickListener {
    public final int action;
    public final SaveActivity activity;

    public ToolbarActionListener(SaveActivity saveActivity, int action) {
        this.action = action;
        this.activity = saveActivity;
    }

    @Override
    public final void onClick(View view) {
        // This starts hidden and becomes VISIBLE only in case 4 when a note already exists; no
        // other case reads it.
        int neutralVisibility = View.INVISIBLE;
        SaveActivity saveActivity = this.activity;
        switch (this.action) {
            case 0:
                // Case 0 acts only while the scaling layout is COLLAPSED; in any other state the
                // click does nothing.
                if (saveActivity.scalingLayout.getState() == a_2.COLLAPSED) {
                    saveActivity.scalingLayout.b();
                    return;
                }
                return;
            case 1:
                // Saving needs a location fix. Without one, both location views shake and nothing
                // is stored.
                if (saveActivity.locationFound) {
                    // The day part is always dd.MM.yyyy. A time of 14:05 shows as 14:05 in 24-hour
                    // format, and otherwise as 02:05 followed by the default locale's AM/PM
                    // marker.
                    String pattern = !DateFormat.is24HourFormat(saveActivity) ? "dd.MM.yyyy hh:mm a" : "dd.MM.yyyy HH:mm";
                    Locale locale = Locale.getDefault();
                    String date = new SimpleDateFormat(pattern, locale).format(Calendar.getInstance().getTime());
                    // The same date string goes to PREF_DATE and to the history row, so they
                    // match. The history call passes longitude before latitude, both as
                    // Double.toString text.
                    PrefsStore.putBoolean("PREF_SAVE", true);
                    PrefsStore.putString("PREF_DATE", date);
                    PrefsStore.putDouble("PREF_LATITUDE", saveActivity.latitude);
                    PrefsStore.putDouble("PREF_LONGITUDE", saveActivity.longitude);
                    saveActivity.locationDatabase.insertHistory(Double.toString(saveActivity.longitude), Double.toString(saveActivity.latitude), date, saveActivity.fullAddress);
                    GoogleMap googleMap = saveActivity.googleMap;
                    if (googleMap != null) {
                        googleMap.b().b(true);
                    }
                    // This intent goes to NotificationHelper with id 1001, the same id case 2
                    // cancels when the park is deleted.
                    Intent intent = new Intent(saveActivity, SaveActivity.class);
                    // bring the existing activity to the front instead of stacking a new one
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    saveActivity.onParkSaved();
                    NotificationHelper.create("1", saveActivity.getResources().getString(R.string.notification_channel_park_assistant_title), saveActivity.getResources().getString(R.string.notification_channel_park_assistant_des), 1001, intent).showLocationNotification(saveActivity, saveActivity.latitude, saveActivity.longitude, "Park Kaydedildi", saveActivity.shortAddress + ".\tyakınında");
                    saveActivity.statusView.setStatus(ParkStatus.IDLE);
                    MapUtils.showSnackbar(saveActivity.rootView, saveActivity.getResources().getString(R.string.snackbar_message_park_save));
                    // No ad is shown when the itemnoads preference is set or showAds is false.
                    // Otherwise a loaded interstitial is shown and given
                    // InterstitialDismissCallback, which calls loadInterstitial once it is
                    // dismissed; a null ad skips this silently.
                    if (PrefsStore.getBoolean("itemnoads") || !saveActivity.showAds) {
                        return;
                    }
                    InterstitialAd interstitialAd = saveActivity.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(saveActivity);
                        saveActivity.interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(saveActivity));
                        return;
                    }
                    return;
                }
                saveActivity.locationLabel.startAnimation(AnimationUtils.loadAnimation(saveActivity, R.anim.shake));
                saveActivity.locationValue.startAnimation(AnimationUtils.loadAnimation(saveActivity, R.anim.shake));
                return;
            case 2:
                // Case 2 deletes the saved park. The alarm is cleared only when isAlarmAdd is set.
                // Then the saved and alarm flags are turned off, the note and image keys are
                // removed, the in-memory photo, note and location state are reset, and the icons
                // return to their add images.
                saveActivity.statusView.setStatus(ParkStatus.IDLE);
                saveActivity.statusView.setVisibility(View.VISIBLE);
                if (PrefsStore.getBoolean("isAlarmAdd")) {
                    saveActivity.clearAlarm();
                }
                PrefsStore.putBoolean("PREF_SAVE", false);
                PrefsStore.putBoolean("PREF_ALARM", false);
                PrefsStore.remove("PREF_NOTE");
                PrefsStore.remove("PREF_IMAGE");
                saveActivity.deleteView.setDeleteState(null, true);
                saveActivity.menuView.reset();
                saveActivity.hasPhoto = false;
                // Clearing locationFound lets LocationUpdateListener store the next fix again once
                // lookup restarts below.
                saveActivity.locationFound = false;
                saveActivity.note = null;
                saveActivity.photoIndicator.setVisibility(View.INVISIBLE);
                saveActivity.noteIndicator.setVisibility(View.INVISIBLE);
                saveActivity.photoIcon.setImageResource(R.drawable.ic_add_a_photo);
                saveActivity.noteIcon.setImageResource(R.drawable.ic_note_add);
                saveActivity.alarmIcon.setImageResource(R.drawable.ic_add_alarm);
                GoogleMap mapToReset = saveActivity.googleMap;
                if (mapToReset != null) {
                    // A RemoteException from the map delegate is rethrown unchecked as
                    // RuntimeRemoteException, the same pattern case 6 uses.
                    try {
                        mapToReset.a.a4(false);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    saveActivity.googleMap.a();
                    mapToReset.b().a(false);
                    saveActivity.googleMap.b().b(false);
                }
                // This removes notification 1001, the one posted when the park was saved in case
                // 1.
                NotificationManager notificationManager = (NotificationManager) saveActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(1001);
                }
                // The camera position is built from the last stored coordinates and the fixed
                // values 10, 0 and 25 set on the builder, then animated with no callback.
                CameraPosition.Builder builder = new CameraPosition.Builder();
                builder.a = new LatLng(saveActivity.latitude, saveActivity.longitude);
                builder.b = 10.0f;
                builder.d = 0.0f;
                builder.c = 25.0f;
                saveActivity.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), null);
                // After 3000 ms, ActivityRunnable with mode 2 reaches its default branch and calls
                // startLocating.
                new Handler().postDelayed(new ActivityRunnable(saveActivity, 2), 3000);
                return;
            case 3:
                // Case 3 requires a saved park. With a photo it shows that photo in a dialog;
                // without one it opens the camera if CAMERA is granted, or requests that
                // permission with request code 0.
                if (PrefsStore.getBoolean("PREF_SAVE")) {
                    if (saveActivity.hasPhoto) {
                        Dialog dialog = new Dialog(saveActivity);
                        // No title; the transparent background below leaves only the image
                        // layout visible.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.layout_imageview);
                        dialog.setCancelable(true);
                        Window window = dialog.getWindow();
                        // This throws NullPointerException right here if the dialog has no window,
                        // before setBackgroundDrawable is reached.
                        Objects.requireNonNull(window);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ImageView photoView = (ImageView) dialog.findViewById(R.id.img_dialog_photo);
                        photoView.setImageBitmap(saveActivity.photoBitmap);
                        // Tapping the photo and tapping the delete button get separate listeners,
                        // both given this dialog.
                        photoView.setOnClickListener(new DialogButtonListener(dialog));
                        ((Button) dialog.findViewById(R.id.img_dialog_delete)).setOnClickListener(new ActionClickListener(saveActivity, dialog));
                        dialog.show();
                        return;
                    } else if (ContextCompat.checkSelfPermission(saveActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        try {
                            // cameraOpened is set before the launch; the capture result returns to
                            // the activity with request code 1.
                            saveActivity.cameraOpened = true;
                            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                            saveActivity.startActivityForResult(captureIntent, 1);
                            return;
                        } catch (Exception e) {
                            MapUtils.showSnackbar(saveActivity.rootView, saveActivity.getResources().getString(R.string.warning_text_camera_problem));
                            return;
                        }
                    } else {
                        saveActivity.requestPermissions(new String[]{"android.permission.CAMERA"}, 0);
                        return;
                    }
                } else {
                    // Without a saved park the camera is not offered, and a short toast with
                    // snackbar_message_camera_is_save is shown instead.
                    Toast.makeText(saveActivity, saveActivity.getResources().getString(R.string.snackbar_message_camera_is_save), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                // Case 4 builds the note dialog by hand: a vertical, centered layout holding one
                // single-line EditText capped at 30 characters.
                AlertDialog.Builder noteDialogBuilder = new AlertDialog.Builder(saveActivity);
                LinearLayout linearLayout = new LinearLayout(saveActivity);
                EditText editText = new EditText(saveActivity);
                AlertController.AlertParams params = noteDialogBuilder.a;
                params.d = saveActivity.getResources().getString(R.string.warning_dialog_addnote_title);
                params.f = saveActivity.getResources().getString(R.string.warning_dialog_addnote_text);
                params.q = linearLayout;
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.addView(editText);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                editText.setHint(saveActivity.getResources().getString(R.string.warning_dialog_addnote_text_hint));
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setSingleLine(true);
                editText.setGravity(Gravity.CENTER);
                // Positive uses NoteDialogListener mode 0 and neutral uses mode 1, both given the
                // EditText; negative uses the shared saveCancelListener.
                noteDialogBuilder.e(saveActivity.getResources().getString(R.string.warning_dialog_addnote_positive), new NoteDialogListener(saveActivity, editText, 0));
                params.k = saveActivity.getResources().getString(R.string.warning_dialog_addnote_neutral);
                params.l = new NoteDialogListener(saveActivity, editText, 1);
                noteDialogBuilder.d(saveActivity.getResources().getString(R.string.warning_dialog_addnote_negative), SimpleDialogListener.saveCancelListener);
                AlertDialog noteDialog = noteDialogBuilder.a();
                noteDialog.show();
                // The button is disabled right after show, so nothing can be confirmed until
                // NoteTextWatcher enables it.
                noteDialog.d(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                // the neutral button is only shown when a note already exists
                if (saveActivity.note != null) {
                    // Prefilling runs before the watcher is attached below, so this setText leaves
                    // the positive button disabled until the user edits.
                    editText.setText(saveActivity.note);
                    neutralVisibility = View.VISIBLE;
                }
                // The neutral button is looked up after show(), because the buttons exist only
                // once the dialog is shown.
                noteDialog.d(DialogInterface.BUTTON_NEUTRAL).setVisibility(neutralVisibility);
                editText.addTextChangedListener(new NoteTextWatcher(saveActivity, noteDialog, editText));
                return;
            case 5:
                // Case 5 toggles the alarm. With none set, it opens PickerDialogFragment under the
                // fragment_picker_tag string. With one set, it clears the alarm and confirms with
                // a snackbar.
                if (!PrefsStore.getBoolean("PREF_ALARM")) {
                    new PickerDialogFragment().x0(saveActivity.t(), saveActivity.getResources().getString(R.string.fragment_picker_tag));
                    return;
                } else {
                    saveActivity.clearAlarm();
                    MapUtils.showSnackbar(saveActivity.rootView, saveActivity.getResources().getString(R.string.snackbar_message_alarm_canceled));
                    return;
                }
            case 6:
                // Case 6 builds a camera update for the stored coordinates through
                // CameraUpdateFactory's delegate and passes it to the map. When the map is null,
                // the click does nothing.
                GoogleMap currentMap = saveActivity.googleMap;
                if (currentMap != null) {
                    LatLng latLng = new LatLng(saveActivity.latitude, saveActivity.longitude);
                    CameraUpdate cameraUpdate;
                    try {
                        ICameraUpdateFactoryDelegate iCameraUpdateFactoryDelegate = CameraUpdateFactory.a;
                        Preconditions.j(iCameraUpdateFactoryDelegate, "CameraUpdateFactory is not initialized");
                        cameraUpdate = new CameraUpdate(iCameraUpdateFactoryDelegate.U2(latLng));
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    try {
                        currentMap.a.m3(cameraUpdate.a);
                        return;
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                } else {
                    return;
                }
            case 7:
                try {
                    // Case 7 hands the stored coordinates to MapUtils.openMaps. Any exception from
                    // it shows the install-error snackbar instead.
                    MapUtils.openMaps(saveActivity, saveActivity.latitude, saveActivity.longitude);
                    return;
                } catch (Exception e) {
                    MapUtils.showSnackbar(saveActivity.rootView, saveActivity.getResources().getString(R.string.snackbar_message_installgmserror));
                    return;
                }
            default:
                // The default branch ends onboarding. It shows the scaling and main layouts, hides
                // the onboarding layout and resets the menu. It then stores PREF_FIRSTOPEN as
                // true.
                saveActivity.scalingLayout.setVisibility(View.VISIBLE);
                if (saveActivity.scalingLayout.getState() == a_2.COLLAPSED) {
                    saveActivity.scalingLayout.b();
                }
                saveActivity.mainLayout.setVisibility(View.VISIBLE);
                saveActivity.onboardingLayout.setVisibility(View.GONE);
                saveActivity.menuView.reset();
                PrefsStore.putBoolean("PREF_FIRSTOPEN", true);
                return;
        }
    }
}
