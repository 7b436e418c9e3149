package app.main;

import android.view.View;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.belrarix.rapidpay.screen.paymentpreference.PaymentPreferenceFragment;

import reflect.KProperty;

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
        // Kind 0 forwards the view to the wrapper's static handler. Other kinds ignore the click.
        switch (this.kind) {
            case 0:
                DefaultInAppMessageViewWrapper.e(view);
                return;
            default:
                // Only reads the fragment's static state
                KProperty<Object>[] delegatedProperties = PaymentPreferenceFragment.kodeinProperties;
                return;
        }
    }
}
