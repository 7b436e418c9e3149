// Stand-in for Google Play services' FusedLocationProviderClient (see LocationServices here): the
// last known location is the newest of the platform's GPS and network fixes; a request for
// updates is answered once on the given looper with that fix, or with the location unavailable.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Location> getLastLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new SecurityException("Location permission not granted"));
        }
        return Tasks.forResult(lastKnown());
    }

    /**
     * The request is ignored here: this answers once, posted to the looper, with the last known
     * fix, while Play services keeps delivering updates at the request's intervals until they are
     * removed.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Task<Location> last = getLastLocation();
        if (!last.isSuccessful()) return Tasks.forException(last.getException());
        Location location = last.getResult();
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            callback.onLocationAvailability(new LocationAvailability(location != null));
            if (location != null) callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        });
        return Tasks.forResult(null);
    }

    private Location lastKnown() {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.isProviderEnabled(provider)) continue;
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
        }
        return best;
    }
}
