/*
 * Reports a new width and height pair together through one callback method.
 */
package app.callback;

public interface SizeCallback {
    void onDimensionsChanged(int width, int height);
}
