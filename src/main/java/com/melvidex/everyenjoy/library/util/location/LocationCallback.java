/*
 * Declares three listener methods an implementer supplies: location changes, provider status
 * changes and found locations.
 */
package com.melvidex.everyenjoy.library.util.location;

import android.location.Location;
import android.os.Bundle;

public interface LocationCallback {

    void onLocationChanged(Location location);

    void onStatusChanged(String provider, int status, Bundle extras);

    void onLocationFound(Location location);
}
