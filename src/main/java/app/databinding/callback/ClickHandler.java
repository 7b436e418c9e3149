/*
 * Binds a fixed position to a click listener, so each click reports that position, not the clicked
 * view, to the callback given at construction.
 */
package app.databinding.callback;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final ClickCallback callback;
    public final int position;


    public ClickHandler(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        callback.onClick(position);
    }

    public interface ClickCallback {
        void onClick(int position);
    }

}
