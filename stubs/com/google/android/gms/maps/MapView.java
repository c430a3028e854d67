// Stand-in for Google Play services maps: MapView, draws a plain background with a dot per marker.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapView extends View {
    public GoogleMap map;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFD93025);
    }

    /** Creates the map once and hands it over on the main looper. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == null) map = new GoogleMap(this);
            callback.onMapReady(map);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8E4DA);
        if (map == null) return;
        CameraPosition camera = map.getCameraPosition();
        float density = getResources().getDisplayMetrics().density;
        double world = 256 * density * Math.pow(2, camera.zoom);
        double[] center = project(camera.target, world);
        for (LatLng marker : map.markers) {
            double[] p = project(marker, world);
            canvas.drawCircle((float) (getWidth() / 2.0 + p[0] - center[0]), (float) (getHeight() / 2.0 + p[1] - center[1]), 6 * density, paint);
        }
    }

    /** Web Mercator pixel position of point on a world of the given size. */
    public static double[] project(LatLng point, double world) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * world,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world};
    }
}
