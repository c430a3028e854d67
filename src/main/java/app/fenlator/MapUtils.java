/*
 * Stateless helpers for location screens. They show a white-text top snackbar and reverse-geocode
 * coordinates into a street or a full address line. They also build intents that open a position
 * in a maps app or share it as a link.
 */
package app.fenlator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.karumi.dexter.R;

import java.io.IOException;
import java.util.List;

public class MapUtils {


    public static void showSnackbar(View view, String snackBarText) {
        TSnackbar snackbar = TSnackbar.make(view, snackBarText, TSnackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    public static String getAddress(Context context, double LATITUDE, double LONGITUDE, boolean fullAddress) {
        Geocoder geocoder = new Geocoder(context);
        // The country name of the device locale is the fallback. It is returned on an IOException,
        // on an empty result, or when only the street was asked for and the address has no
        // thoroughfare. For example, fullAddress false with a result that lacks a thoroughfare
        // yields the country name.
        String country = context.getResources().getConfiguration().locale.getDisplayCountry();
        List<Address> addresses;
        try {
            // Only a single result is requested, and only its first address line or thoroughfare
            // is used.
            addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
        } catch (IOException e) {
            return country;
        }
        String addressText = country;
        if (addresses != null && addresses.size() > 0) {
            if (fullAddress)
                addressText = addresses.get(0).getAddressLine(0);
            else if (addresses.get(0).getThoroughfare() != null)
                addressText = addresses.get(0).getThoroughfare();
        }
        return addressText;
    }

    public static void openMaps(Context context, Double latitude, Double longitude) {
        // The coordinates go into the query of a geo URI with a title string appended right after
        // them. For example, 41.0 and 29.0 give geo:0,0?q=41.0,29.0 followed by that title.
        String intentBody = "geo:0,0?q=" + latitude + "," + longitude +
                context.getResources().getString(com.valnovo.arabamnerede.R.string.intent_maps_title);
        Uri uri = Uri.parse(intentBody);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A chooser is shown so the user picks the maps app each time.
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(com.valnovo.arabamnerede.R.string.message_select_maps_app)));
    }

    public static void shareLocation(Context context, Double latitude, Double longitude) {
        // FORMAT_DEGREES gives decimal degrees in the default locale. The comma replacement below
        // turns a comma decimal separator into a dot so the link parses; for example, 41,0151
        // becomes 41.0151.
        @SuppressLint("DefaultLocale") String LATITUDE = Location.convert(latitude, Location.FORMAT_DEGREES);
        @SuppressLint("DefaultLocale") String LONGITUDE = Location.convert(longitude, Location.FORMAT_DEGREES);
        LATITUDE = LATITUDE.replace(',', '.');
        LONGITUDE = LONGITUDE.replace(',', '.');
        String geoUri = "http://maps.google.com/maps?q=" + LATITUDE + "," + LONGITUDE;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, geoUri);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(com.valnovo.arabamnerede.R.string.title_share)));
    }
}
