/*
 * Receiver of LocationHelper results: either a location fix, or notice that location settings
 * could not be resolved.
 */
package location;

import android.location.Location;

public interface LocationCallbacks{


    void onLocationReceived(Location result);

    void onLocationUnavailable();

}
