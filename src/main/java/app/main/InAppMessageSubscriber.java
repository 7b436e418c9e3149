/*
 * Routes events from the event bus to the stored in-app message manager: trigger casts the
 * incoming object and passes it, with the manager, to one of two static handlers picked by kind.
 */
package app.main;

import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class InAppMessageSubscriber implements IEventSubscriber {
    // Selects which manager callback receives the event
    public final int kind;
    public final BrazeInAppMessageManager manager;

    public InAppMessageSubscriber(BrazeInAppMessageManager brazeInAppMessageManager, int kind) {
        this.kind = kind;
        this.manager = brazeInAppMessageManager;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        // Kind 0 expects a SdkDataWipeEvent and any other kind an InAppMessageEvent; a mismatched
        // object throws ClassCastException.
        switch (this.kind) {
            case 0:
                BrazeInAppMessageManager.b(this.manager, (SdkDataWipeEvent) obj);
                break;
            default:
                BrazeInAppMessageManager.a(this.manager, (InAppMessageEvent) obj);
                break;
        }
    }
}
