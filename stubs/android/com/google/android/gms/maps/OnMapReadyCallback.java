// Stand-in for Google Maps' OnMapReadyCallback: Google's map needs Google Play services and a map
// renderer on the device, which this host lacks; SupportMapFragment here calls it with a GoogleMap
// that keeps its state and draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
