/*
 * Holds detail-screen state as public fields with no methods: a list of on-demand records, a list
 * of payment choices, observable title, message, error and progress values, and a query string
 * that starts empty.
 */
package app.ondemand2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import payment.info.OnDemandInfo;
import payment.info.PayDetailInfo;

public final class OnDemandDetailViewModel extends ViewModel {
    public final ArrayList<OnDemandInfo> history = new ArrayList<>();
    public final ArrayList<PayDetailInfo> choices = new ArrayList<>();

    /**
     * Starts true, and nothing in this class changes it.
     */
    public boolean enabled = true;

    public final MutableLiveData<String> titleText = new MutableLiveData<>();
    public final MutableLiveData<String> messageText = new MutableLiveData<>();
    public final MutableLiveData<String> errorText = new MutableLiveData<>();

    public final MutableLiveData<Integer> progress = new MutableLiveData<>();

    public String query = "";
}
