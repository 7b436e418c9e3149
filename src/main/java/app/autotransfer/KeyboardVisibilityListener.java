/*
 * Checks each layout pass of a scroll view to decide whether the keyboard covers part of the
 * window, by comparing the root view's height with the window's visible frame. It calls
 * scrollToLastItem on the listener only when that open or closed state flips.
 */
package app.autotransfer;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import callback.FragmentCallbacks;
import com.belrarix.rapidpay.screen.autotransfer.CardToSavingsFragment;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Rect visibleFrame;
    public final CardToSavingsFragment fragment;
    public final FragmentCallbacks listener;
    public final NestedScrollView scrollView;
    public final float thresholdPx;
    public boolean keyboardOpen;

    @Override
    public void onGlobalLayout() {
        // The threshold field is read as dp and scaled by screen density, so at density 2.0 its
        // 148 becomes 296 px.
        final float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.thresholdPx, this.scrollView.getResources().getDisplayMetrics());
        final Rect rect = this.visibleFrame;
        this.scrollView.getWindowVisibleDisplayFrame(rect);
        // Hidden height is the root height minus the visible frame height: a root of 2000 and a
        // frame of 1600 give 400, which is at least 296, so the state is open.
        final boolean keyboardOpen = (this.scrollView.getRootView().getHeight() - (rect.bottom - rect.top) >= applyDimension);
        // Comparing with the stored state keeps repeated layout passes from calling the listener
        // again for the same state.
        if (keyboardOpen != this.keyboardOpen) {
            this.keyboardOpen = keyboardOpen;
            this.listener.scrollToLastItem(keyboardOpen);
        }
    }

    public KeyboardVisibilityListener(final NestedScrollView scrollView, final CardToSavingsFragment fragment, final FragmentCallbacks listener) {
        super();
        this.scrollView = scrollView;
        this.fragment = fragment;
        this.listener = listener;
        this.thresholdPx = 100 + 48.0f;
        this.visibleFrame = new Rect();
    }
}
