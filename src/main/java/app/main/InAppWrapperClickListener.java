/*
 * Forwards a view click to a listener that the stored view wrapper creates, picking which one by
 * kind.
 */
package app.main;

import android.view.View;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;

public final class InAppWrapperClickListener implements View.OnClickListener {
    public final int kind;
    public final DefaultInAppMessageViewWrapper wrapper;

    public InAppWrapperClickListener(DefaultInAppMessageViewWrapper defaultInAppMessageViewWrapper, int kind) {
        this.kind = kind;
        this.wrapper = defaultInAppMessageViewWrapper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 uses the button click listener, any other kind the general one; a new listener is
        // created on each click and receives the same view.
        switch (this.kind) {
            case 0:
                this.wrapper.createButtonClickListener().onClick(view);
                return;
            default:
                this.wrapper.createClickListener().onClick(view);
                return;
        }
    }
}
