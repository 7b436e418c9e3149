/*
 * Observer serving three streams of the agreement fragment, chosen by view: 0 a success event, 1
 * an error message event, and any other value a Boolean loading flag. Both event branches set the
 * view model's loading value back to false, and the error branch also shows the message in a
 * snackbar.
 */
package app.savings.nav

import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.savings.SavingsAgreementFragment

class SavingsAgreementObserver(private val savingsAgreementFragment: SavingsAgreementFragment,
                               private val view: Int): Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (view) {
            0 -> { t as Event<*>
                t.getContentIfNotHandled()?.let {
                    savingsAgreementFragment.savingsAgreementViewModel.loading.value = false
                }
            } 1 -> { t as Event<String>
                t.getContentIfNotHandled()?.let {
                    savingsAgreementFragment.savingsAgreementViewModel.loading.value = false
                    AppConstants.showSnackbar(savingsAgreementFragment.requireView(),
                        it)
                }
            } else -> { (t as Boolean).also { t ->
                if(t) savingsAgreementFragment.showLoading(R.string.loading)
                else savingsAgreementFragment.hideLoading()
            }}
        }
    }
}
