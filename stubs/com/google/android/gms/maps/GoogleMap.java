// Stand-in for Google Play services maps: GoogleMap, the map controller; keeps camera and markers for its MapView.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public final View view;
    public final List<LatLng> markers = new ArrayList<>();
    public boolean myLocationEnabled;
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    public final UiSettings uiSettings = new UiSettings();
    public final IGoogleMapDelegate a = new IGoogleMapDelegate() {
        @Override
        public void a4(boolean enabled) {
            myLocationEnabled = enabled;
            view.invalidate();
        }

        @Override
        public void m3(Object update) {
            move(update);
        }
    };

    public GoogleMap(View view) {
        this.view = view;
        // newLatLng: the update is the new target itself.
        CameraUpdateFactory.a = target -> target;
    }

    /** clear: removes the markers */
    public void a() {
        markers.clear();
        view.invalidate();
    }

    /** getUiSettings */
    public UiSettings b() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves at once; callback, if any, is told it finished. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update.a);
        if (callback != null) callback.onFinish();
    }

    public void addMarker(LatLng position) {
        markers.add(position);
        view.invalidate();
    }

    /** A LatLng keeps zoom, tilt and bearing; a CameraPosition replaces them all. */
    public void move(Object update) {
        camera = update instanceof LatLng target ? new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing) : (CameraPosition) update;
        view.invalidate();
    }

    public interface CancelableCallback {
        void onFinish();
    }
}
