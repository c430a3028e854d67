/*
 * Drives the main screen. onCreate binds the views, wires the numbered controls, chooses
 * onboarding or the main layout, and either restores a stored park from preferences or starts
 * searching for the position. The map arrives asynchronously, so addMarker and animateCamera check
 * googleMap, and onMapReady draws the marker when the position is already known. Request code 1 in
 * onActivityResult serves both the camera and the location-settings return, told apart by
 * cameraOpened. EventBus registration in onCreate is paired with unregistering in onDestroy, and a
 * "event_buy" event starts the in-app purchase query.
 */
package com.valnovo.arabamnerede.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.receivers.AlarmReceiver;
import com.valnovo.arabamnerede.util.DeleteView;
import com.valnovo.arabamnerede.util.MenuView;
import com.valnovo.arabamnerede.util.StatusView;

import app.ads.ShadowSettings;
import app.callbacks.ActivityRunnable;
import app.callbacks.ConsentDismissListener;
import app.callbacks.ConsentFailureListener;
import app.callbacks.ConsentSuccessListener;
import app.callbacks.HistoryAdCallback;
import app.callbacks.LocationUpdateListener;
import app.callbacks.SaveActivityCallback;
import app.callbacks.ToolbarActionListener;
import app.fenlator.ActionClickListener;
import app.fenlator.DialogButtonListener;
import app.fenlator.HistoryDatabase;
import app.fenlator.PrefsStore;
import app.fenlator.ProBuyDialog;
import billing.BillingHolder;
import billing.BillingManager;
import billing.DispatchCallback;
import billing.PairedCallback;
import g.g_2;
import iammert.com.view.scalinglib.ScalingLayout;
import iammert.com.view.scalinglib.ScalingLayoutListener;
import iammert.com.view.scalinglib.a_2;
import location.LocationHelper;
import view.compat.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: finds the car's position, saves it as the park with its note, photo and alarm,
 * and leads to the history and auto-park screens.
 */
public class SaveActivity extends g_2 implements OnMapReadyCallback {

    public final ShadowSettings outlineProvider = new ShadowSettings();
    public ScalingLayout scalingLayout;
    /**
     * True once a position exists, either found or restored; onCreate skips the search and
     * onMapReady draws the marker only when it is set.
     */
    public boolean locationFound;
    public double latitude, longitude;
    public HistoryDatabase locationDatabase;
    public String fullAddress, shortAddress;
    public GoogleMap googleMap;
    public StatusView statusView;
    public View rootView;
    public boolean showAds = true;
    /**
     * Null until an ad loads and again after a failed load; the history menu then opens the screen
     * directly.
     */
    public InterstitialAd interstitialAd;
    public TextView locationLabel, locationValue;
    public DeleteView deleteView;
    public MenuView menuView;
    public boolean hasPhoto;
    /**
     * Null when no note is stored.
     */
    public String note;
    public View photoIndicator, noteIndicator;
    public ImageView photoIcon, noteIcon, alarmIcon;
    public Bitmap photoBitmap;
    /**
     * Set when the camera is launched, so the next request code 1 result is handled as a photo.
     */
    public boolean cameraOpened;
    public View mainLayout, onboardingLayout;
    public ConsentInformation consentInformation;
    public View fabIconView, filterLayout;
    public LocationHelper locationHelper;

    /**
     * Expand and collapse of the panel cross-fade the car icon and the panel's controls.
     */
    public static class AnimationTask implements ScalingLayoutListener {
        public final SaveActivity saveActivity;

        public AnimationTask(SaveActivity saveActivity) {
            this.saveActivity = saveActivity;
        }

        @Override
        public void onExpanded() {
            ViewUtils.animate(saveActivity.filterLayout).alpha(1f).setListener(null).start();
            ViewUtils.animate(saveActivity.fabIconView).alpha(0f).setListener(new FirstOpenListener(this)).start();
        }

        @Override
        public void onCollapsed() {
            ViewUtils.animate(saveActivity.filterLayout).alpha(0f).setListener(null).start();
            ViewUtils.animate(saveActivity.fabIconView).alpha(1f).setListener(new SaveVisibilityListener(this)).start();
        }

        @Override
        public void onProgress(float progress) {
        }
    }

    /** The alarm AlarmReceiver gets; the picker sets it and clearAlarm cancels it. */
    public static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        new PrefsStore(this);
        locationDatabase = new HistoryDatabase(this);
        rootView = findViewById(R.id.root);
        scalingLayout = findViewById(R.id.scaling_layout);
        statusView = findViewById(R.id.status_view);
        locationLabel = findViewById(R.id.tv_location_label);
        locationValue = findViewById(R.id.tv_location);
        deleteView = findViewById(R.id.delete_view);
        menuView = findViewById(R.id.menu_view);
        photoIndicator = findViewById(R.id.photo_indicator);
        noteIndicator = findViewById(R.id.note_indicator);
        photoIcon = findViewById(R.id.iv_photo);
        noteIcon = findViewById(R.id.iv_note);
        alarmIcon = findViewById(R.id.iv_alarm);
        mainLayout = findViewById(R.id.main_layout);
        onboardingLayout = findViewById(R.id.onboarding_layout);
        fabIconView = findViewById(R.id.fab_icon);
        filterLayout = findViewById(R.id.filter_layout);

        scalingLayout.setOutlineProvider(outlineProvider);
        // Posted, so it runs later on the main thread, after onCreate has returned.
        scalingLayout.post(new ActivityRunnable(this, 0));
        scalingLayout.setListener(new AnimationTask(this));
        // The array index is the action number given to ToolbarActionListener, so the order
        // matters: btn_save gets 1 and btn_start gets 8.
        int[] controls = {R.id.scaling_layout, R.id.btn_save, R.id.btn_delete, R.id.iv_photo, R.id.iv_note, R.id.iv_alarm, R.id.iv_center, R.id.iv_navigate, R.id.btn_start};
        for (int action = 0; action < controls.length; action++) {
            findViewById(controls[action]).setOnClickListener(new ToolbarActionListener(this, action));
        }
        // Inflated with no parent, so the licences layout becomes the dialog's own view.
        findViewById(R.id.tv_licenses).setOnClickListener(new ActionClickListener(this, (ViewGroup) null));
        findViewById(R.id.tv_privacy).setOnClickListener(new DialogButtonListener(this));
        findViewById(R.id.tv_remove_ads).setOnClickListener(v -> ProBuyDialog.show(this));

        // Until PREF_FIRSTOPEN is true, only the onboarding layout is visible.
        if (!PrefsStore.getBoolean("PREF_FIRSTOPEN")) {
            scalingLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            onboardingLayout.setVisibility(View.VISIBLE);
        }
        // PREF_SAVE marks a stored park; without one, the delete view shows just the save button
        // and no date.
        if (PrefsStore.getBoolean("PREF_SAVE")) {
            showSavedPark();
        } else {
            deleteView.setDeleteState(null, true);
        }
        menuView.reset();

        locationHelper = new LocationHelper(this);
        // The activity and listener are set before startLocating, so location updates have
        // somewhere to go.
        locationHelper.activity = this;
        locationHelper.listener = new LocationUpdateListener(this);
        // A restored park already has its position, so no search is started.
        if (!locationFound) {
            startLocating();
        }
        ((MapView) findViewById(R.id.map)).getMapAsync(this);

        // Registered before any purchase event can be posted; onDestroy unregisters.
        EventBus.getDefault().register(this);
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The consent listeners receive the result of the update request.
        consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(), new ConsentSuccessListener(this), new ConsentFailureListener(this));
        loadInterstitial();
    }

    /** Shows the stored park; its position is read back from the raw bits PrefsStore.putDouble wrote. */
    public void showSavedPark() {
        latitude = Double.longBitsToDouble(PrefsStore.preferences.getLong("PREF_LATITUDE", 0));
        longitude = Double.longBitsToDouble(PrefsStore.preferences.getLong("PREF_LONGITUDE", 0));
        locationFound = true;
        // The address saved with the park is its own history row's, found by its date and position.
        Cursor row = locationDatabase.database.rawQuery("SELECT adress FROM tb_history WHERE time = ? AND latitude = ? AND longitude = ? ORDER BY id DESC LIMIT 1",
                new String[]{PrefsStore.getString("PREF_DATE"), Double.toString(latitude), Double.toString(longitude)});
        // When no history row matches, the raw coordinates are shown instead, for example "41.0,
        // 29.0".
        fullAddress = row.moveToFirst() ? row.getString(0) : latitude + ", " + longitude;
        row.close();
        locationValue.setText(fullAddress);
        onParkSaved();
        // A null note leaves the note indicator hidden.
        note = PrefsStore.getString("PREF_NOTE");
        if (note != null) {
            noteIndicator.setVisibility(View.VISIBLE);
            noteIcon.setImageResource(R.drawable.ic_note);
        }
        String image = PrefsStore.getString("PREF_IMAGE");
        if (image != null) {
            // PREF_IMAGE holds the Base64 text of the PNG that onActivityResult wrote, decoded
            // here back into a bitmap.
            byte[] bytes = Base64.decode(image, Base64.DEFAULT);
            photoBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            hasPhoto = true;
            photoIndicator.setVisibility(View.VISIBLE);
            photoIcon.setImageResource(R.drawable.ic_photo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The alarm may have gone off (AlarmReceiver clears PREF_ALARM) while the screen was away.
        alarmIcon.setImageResource(PrefsStore.getBoolean("PREF_ALARM") ? R.drawable.ic_alarm_on : R.drawable.ic_add_alarm);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Whichever of map and position arrives last triggers the marker; this covers the map
        // coming second.
        googleMap = map;
        if (locationFound) {
            addMarker();
        }
    }

    public void startLocating() {
        locationHelper.startLocationUpdates();
    }

    /** Shows the found or saved position: its address, a marker and the camera on it. */
    public void addMarker() {
        locationValue.setText(fullAddress);
        if (googleMap != null) {
            LatLng position = new LatLng(latitude, longitude);
            googleMap.addMarker(position);
            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.a = position;
            builder.b = 17.0f;
            // No completion callback is needed; animateCamera itself skips the call while the map
            // is not ready.
            animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), null);
        }
    }

    public void animateCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        if (googleMap != null) {
            googleMap.animateCamera(update, callback);
        }
    }

    /** Switches the screen to the saved park: the delete row with its date replaces the save button. */
    public void onParkSaved() {
        // A saved park needs no search status, so the status view is hidden.
        statusView.setVisibility(View.INVISIBLE);
        deleteView.setDeleteState(PrefsStore.getString("PREF_DATE"), false);
        menuView.reset();
    }

    public void clearAlarm() {
        ((AlarmManager) getSystemService(AlarmManager.class)).cancel(alarmIntent(this));
        PrefsStore.putBoolean("PREF_ALARM", false);
        // Both alarm flags are cleared, so onResume shows the add-alarm icon.
        PrefsStore.putBoolean("isAlarmAdd", false);
        alarmIcon.setImageResource(R.drawable.ic_add_alarm);
    }

    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(this, form -> {
            // The form is shown only while consent is still required; a load error is ignored.
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                form.show(this, new ConsentDismissListener(this));
            }
        }, formError -> {
        });
    }

    public void loadInterstitial() {
        InterstitialAd.load(this, getString(R.string.app_interstitial_general), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Clearing the reference makes the history menu skip the ad.
                interstitialAd = null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only "event_buy" is handled; other strings posted on the bus are ignored.
        if ("event_buy".equals(event)) {
            BillingManager manager = BillingHolder.getInstance();
            // The listener is set before the query, so the purchase results reach this activity.
            manager.listener = new SaveActivityCallback(this);
            // Asks for the details of the in-app product "itemnoads".
            manager.client.e(new SkuDetailsParams(Collections.singletonList("itemnoads"), "inapp"), new DispatchCallback(new PairedCallback(manager, this)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here; other results go no further than the superclass.
        if (requestCode != 1) {
            return;
        }
        if (!cameraOpened) {
            // Back from the location settings the fused-location check asked for.
            startLocating();
            return;
        }
        // Reset first, so a later code 1 result is not mistaken for a photo.
        cameraOpened = false;
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            photoBitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the Base64 text lets
            // showSavedPark rebuild the photo.
            photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            PrefsStore.putString("PREF_IMAGE", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
            hasPhoto = true;
            photoIndicator.setVisibility(View.VISIBLE);
            photoIcon.setImageResource(R.drawable.ic_photo);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saveactivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_history) {
            // The ad is shown only when one is loaded and "itemnoads" has not been bought;
            // HistoryAdCallback takes over once it is shown.
            if (interstitialAd != null && !PrefsStore.getBoolean("itemnoads")) {
                interstitialAd.setFullScreenContentCallback(new HistoryAdCallback(this));
                interstitialAd.show(this);
            } else {
                startActivity(new Intent(this, HistoryActivity.class));
            }
            return true;
        }
        if (id == R.id.menu_autopark) {
            startActivity(new Intent(this, AutoParkActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel, and only leaves the screen when the panel is not
        // expanded.
        if (scalingLayout.getState() == a_2.EXPANDED) {
            scalingLayout.a();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Location updates, the bus registration and the database are released before
        // super.onDestroy.
        locationHelper.stopLocationUpdates();
        EventBus.getDefault().unregister(this);
        locationDatabase.close();
        super.onDestroy();
    }
}
