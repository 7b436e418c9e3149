// Stand-in for Google Maps' Marker (see maps/GoogleMap here): a marker the map keeps, with the
// object the app tags it with and its info window anchor.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private Object tag;
    private float anchorU = 0.5f;
    private float anchorV;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public void setInfoWindowAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }
}
