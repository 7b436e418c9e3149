/*
 * Exposes the onboarding message as LiveData set once when the view model is created.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrarix.rapidpay.R;

/**
 * View model for onboarding screen.
 */
public final class OnboardingViewModel extends ViewModel {
    public final MutableLiveData<Integer> message = new MutableLiveData<Integer>();

    public OnboardingViewModel () {
        // Holds an array resource id, so observers must resolve the strings themselves.
        message.setValue(Integer.valueOf(R.array.onboarding_message));
    }
}
