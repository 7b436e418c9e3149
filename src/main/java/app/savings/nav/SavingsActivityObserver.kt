/*
 * Observer shared by two streams of the savings activity fragment, told apart by view: 0 handles a
 * success event and any other value an error message event. Both branches act only when
 * getContentIfNotHandled returns non-null, and both hide the layout container.
 */
package app.savings.nav

import android.view.View
import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.savings.SavingsActivityFragment

class SavingsActivityObserver(private val savingsActivityFragment: SavingsActivityFragment,
                              private val view: Int): Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(view) {
            0 -> { t as Event<*>
                t.getContentIfNotHandled()?.let {
                    // The reverse works on the view model's list itself, so every success event
                    // flips its order again before the list is redrawn.
                    savingsActivityFragment.savingsActivityViewModel.transactions.reverse()
                    savingsActivityFragment.refreshHistoryList()
                    savingsActivityFragment.savingsActivityBinding.layoutContainer.visibility = View.GONE
                }
            } else -> { t as Event<String>
                t.getContentIfNotHandled()?.let {
                    savingsActivityFragment.savingsActivityBinding.layoutContainer.visibility = View.GONE
                    AppConstants.showSnackbar(savingsActivityFragment.requireView(),
                        it)
                }
            }
        }
    }
}
