package app.main;

import android.view.View;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

/**
 * Click listener that picks its action from kind.
 */
public final class InAppClickListener implements View.OnClickListener {
    public final int kind;

    public InAppClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 closes the in-app message on display, as the wrapper's close button does. Other
        // kinds ignore the click.
        switch (this.kind) {
            case 0:
                BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true);
                return;
            default:
                // The snackbar closes itself after its action; nothing else happens.
                return;
        }
    }
}
