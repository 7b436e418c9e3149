/*
 * Single observer for six streams of the statement fragment, selected by view: 0 a success event,
 * 1 an error message event, 2 and 4 field error resource ids, 3 a Boolean loading flag, and any
 * other value a plain completion event. Success clears loading and opens the statement viewer with
 * the view model's summary. Errors clear loading and show a snackbar, and the final branch only
 * clears loading.
 */
package app.savings.nav

import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.savings.SavingsStatementFragment

class SavingsStatementObserver(private val savingsStatementFragment: SavingsStatementFragment,
                               private val view: Int): Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(view) {
            0 -> { t as Event<*>
                t.getContentIfNotHandled()?.let {
                    savingsStatementFragment.savingsStatementViewModel.loading.value = false
                    // Navigation happens after loading is set to false and passes the summary as
                    // the view model holds it at that moment.
                    savingsStatementFragment.navigateTo( ActionSavingsStatementFragmentToViewSavingsStatementFragment(
                            savingsSummary = savingsStatementFragment.savingsStatementViewModel.savingsSummary))
                }
            }
            1 -> { t as Event<String>
                t.getContentIfNotHandled()?.let {
                    savingsStatementFragment.savingsStatementViewModel.loading.value = false
                    AppConstants.showSnackbar(savingsStatementFragment.requireView(), it)
                }
            }
            // A null value clears the purpose field's error and disables its error space.
            // Otherwise t is a string resource id, resolved through the fragment's resources.
            2 -> if(t == null) {
                savingsStatementFragment.savingsStatementFragmentBinding.purposeInputLayout.error = null
                savingsStatementFragment.savingsStatementFragmentBinding.purposeInputLayout.isErrorEnabled = false
            } else {
                savingsStatementFragment.savingsStatementFragmentBinding.purposeInputLayout.error =
                        savingsStatementFragment.resources.getString((t as Int))
            }
            // The value is cast to Boolean, so a null on this stream fails the cast.
            3 -> { (t as Boolean).also { t ->
                if(t) savingsStatementFragment.showLoading(R.string.loading)
                else savingsStatementFragment.hideLoading()
            }}
            // Same clear-or-set rule as case 2, applied to the recipient field instead.
            4 -> if(t == null) {
                savingsStatementFragment.savingsStatementFragmentBinding.recipientInputLayout.error = null
                savingsStatementFragment.savingsStatementFragmentBinding.recipientInputLayout.isErrorEnabled = false
            } else {
                savingsStatementFragment.savingsStatementFragmentBinding.recipientInputLayout.error =
                        savingsStatementFragment.resources.getString((t as Int))
            }
            else -> { t as Event<*>
                t.getContentIfNotHandled()?.let {
                    savingsStatementFragment.savingsStatementViewModel.loading.value = false
                }
            }
        }
    }
}
