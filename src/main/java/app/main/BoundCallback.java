/*
 * Captures three values and hands them, cast to the types each callback needs, to a static method
 * of a library class chosen per callback. An instance works only for the callback whose argument
 * types match the values it was built with; any other method throws ClassCastException once a
 * non-null value has the wrong type.
 */
package app.main;

import android.app.Activity;
import android.os.IInterface;
import android.os.RemoteException;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.IInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.service.RequestType;
import com.samsung.android.sdk.samsungpay.v2.service.ServiceManager;
import com.samsung.android.sdk.samsungpay.v2.service.UserInfoListener;

public final class BoundCallback implements IWebViewClientStateListener, SynchronizationGuard.CriticalSection, Continuation,
        PartnerRequest.RequestExecutor {
    // Captured arguments; their types depend on which interface method is called
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Nothing is checked here; a wrong type surfaces only at a callback's cast.
     */
    public BoundCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Passes first, second and third as wrapper, manager and activity to
     * BrazeInAppMessageManager.c.
     */
    public final void a() {
        BrazeInAppMessageManager.c((IInAppMessageViewWrapper) this.first, (BrazeInAppMessageManager) this.second, (Activity) this.third);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return DefaultScheduler.b((DefaultScheduler) this.first, (TransportContext) this.second, (EventInternal) this.third);
    }

    @Override // com.samsung.android.sdk.samsungpay.v2.PartnerRequest.RequestExecutor
    public final void handleRequest(IInterface iInterface, PartnerRequest partnerRequest) throws RemoteException {
        ServiceManager.b((ServiceManager) this.first, (RequestType[]) this.second, (UserInfoListener) this.third, iInterface, partnerRequest);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) this.first, (Task) this.second, (Task) this.third, task);
    }
}
