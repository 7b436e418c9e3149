/*
 * Holds payment-screen state as public fields, some observable and some plain. At construction,
 * the instance initializer fills companyName from the session's stored old recipient, or sets it
 * to null when there is none.
 */
package app.ondemand2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.session.SessionState;

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany;

public final class OnDemandPayViewModel extends ViewModel {
    public final MutableLiveData<String> companyName = new MutableLiveData<>();
    public final MutableLiveData<String> address = new MutableLiveData<>();
    public final MutableLiveData<String> phone = new MutableLiveData<>();
    public boolean ready;
    public final MutableLiveData<Integer> step = new MutableLiveData<>();
    public final MutableLiveData<Boolean> valid = new MutableLiveData<>();
    public String token;
    public String firstName;
    public String lastName;

    {
        // Reads the session flags when the object is created, so values set on SessionState after
        // construction are not seen here.
        boolean firstRun = SessionState.firstRun;
        RecipientCompany companyOld = SessionState.oldRecipient;
        // MutableLiveData.setValue must run on the main thread, so this view model has to be
        // created there.
        companyName.setValue(companyOld != null ? companyOld.getCompanyName() : null);
    }
}
