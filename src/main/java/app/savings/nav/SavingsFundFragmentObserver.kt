/*
 * Reacts to the fund screen's LiveData sources. Kind 0 shows or clears a field error taken from a
 * string resource id. Kinds 1 and 2 handle failure and success events, and any other kind toggles
 * the loading indicator. Both event branches first put Event(false) into navigateEvent.
 */
package app.savings.nav

import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.savings.SavingsFundFragment
import app.util2.AppConstants.AppUtils

// kind selects which of the fragment's LiveData sources this observer handles
class SavingsFundFragmentObserver(val fragment: SavingsFundFragment, val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun onChanged(item: Any?) {
        when (kind) {
            0 -> {
                val sourceAmount = item as Int?
                fragment.savingsFundFragmentBinding.nameLayout.apply {
                    // Null clears the message and turns the error state off; otherwise the item is
                    // a string resource id whose text becomes the error.
                    if (item == null) {
                        error = null
                        isErrorEnabled = false
                    } else {
                        error = fragment.resources.getString(sourceAmount!!)
                    }
                }
            }
            1 -> {
                val event = item as Event<*>
                event.contentIfNotHandled?.let {
                    fragment.savingsFundViewModel.navigateEvent.value = Event(false)
                    AppUtils.showSnackbar(fragment.requireView(), it as String)
                }
            }
            2 -> {
                val event = item as Event<*>
                event.contentIfNotHandled?.let {
                    fragment.savingsFundViewModel.navigateEvent.value = Event(false)
                    // On success, navigates with the view model's accountId and accountName as the
                    // card id and card number.
                    fragment.navigateTo(
                        ActionSavingsFundToSavingsActivity(
                            cardId = fragment.savingsFundViewModel.accountId,
                            cardNumber = fragment.savingsFundViewModel.accountName
                        )
                    )
                }
            }
            else -> {
                val event = item as Event<*>
                event.contentIfNotHandled?.let {
                    // The content must be a Boolean: true shows the loading text and false hides
                    // it.
                    if (it as Boolean) fragment.showLoading(R.string.loading) else fragment.hideLoading()
                }
            }
        }
    }
}
