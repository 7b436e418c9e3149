// Stand-in for Google Play services' LocationServices: the fused location provider is a service of
// Google Play services, which this host lacks. The client here answers from the platform's
// LocationManager, where the device (Drive, a test) puts its location.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
