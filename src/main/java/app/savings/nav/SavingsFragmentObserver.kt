/*
 * Reacts to the savings screen's LiveData sources and drives its views, loading indicator and
 * navigation. Kind 0 fills the recipient card panel. On first load, or while isLoading is set, it
 * also starts getDashBoardDetails in the view model's scope. Kind 2 and higher take Event values
 * and act only on non-null content: they clear loadingState, then refresh, show an error or
 * navigate. isFirstLoad is state shared between branches: kind 4 sets it back to true before
 * navigating, so the next card value reloads the dashboard.
 */
package app.savings.nav

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.savings.SavingsFragment
import kotlinx.coroutines.launch
import app.util2.AppConstants.AppUtils
import savings.viewmodel.getDashBoardDetails

// kind selects which of the fragment's LiveData sources this observer handles
class SavingsFragmentObserver(val fragment: SavingsFragment, val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun onChanged(item: Any?) {
        when (kind) {
            0 -> {
                val recipientCardInfo = item as RecipientCardInfo?
                if (recipientCardInfo == null) {
                    fragment.setButtonsVisibility(View.GONE, View.VISIBLE)
                } else {
                    val first = fragment.savingsViewModel.isFirstLoad
                    val isLoading = fragment.savingsViewModel.isLoading
                    fragment.savingsFragmentBinding.recipientAccountInfo.run {
                        rootLayout.visibility = View.GONE
                        contentLayout.visibility = View.VISIBLE
                        bankIcon.visibility = View.VISIBLE
                        statusIcon.setImageResource(R.drawable.ic_rapid_card_icon)
                        bankIcon.setImageResource(R.drawable.ic_dropdown_menu)
                        numberText.text = recipientCardInfo.toString()
                        nameText.text = String.format(
                            fragment.resources.getString(R.string.account_detail_2),
                            recipientCardInfo.accountLast4
                        )
                    }
                    fragment.setButtonsVisibility(View.VISIBLE, View.GONE)
                    // Only a card that arrives first after a reset, or while isLoading is true,
                    // starts a fetch. Because isFirstLoad is cleared first, a repeated value with
                    // isLoading false only calls updateState.
                    if (first || isLoading) {
                        fragment.savingsViewModel.apply {
                            isFirstLoad = false
                            // loadingState is raised before the fetch; the handlers for kind 2 and
                            // above lower it again.
                            loadingState.value = true
                            viewModelScope.launch {
                                getDashBoardDetails()
                            }
                        }
                    } else {
                        fragment.updateState()
                    }
                }
            }
            1 -> {
                val isLoading = item as Boolean
                if (isLoading) fragment.showLoading(R.string.loading) else fragment.hideLoading()
            }
            2 -> {
                val event = item as Event<*>
                event.contentIfNotHandled?.let {
                    fragment.updateState()
                    fragment.savingsViewModel.loadingState.value = false
                }
            }
            3 -> {
                val event = item as Event<*>
                event.contentIfNotHandled?.let {
                    fragment.savingsViewModel.loadingState.value = false
                    // Error path: hides the primary button and the message with empty text, then
                    // shows the content as a snackbar, which requires it to be a String.
                    fragment.setPrimaryButton(View.GONE, "")
                    fragment.setMessage(View.GONE, View.GONE, "")
                    AppUtils.showSnackbar(fragment.requireView(), it as String)
                }
            }
            4 -> {
                val event = item as Event<*>
                event.contentIfNotHandled?.let {
                    fragment.savingsViewModel.apply {
                        // Reset so that the next non-null card value in kind 0 calls
                        // getDashBoardDetails again.
                        isFirstLoad = true
                        loadingState.value = false
                        fragment.navigateTo(
                            ActionSavingsFragmentToSavingsActivityFragment(
                                cardId = recipientCardInfo.value?.cardExternalID,
                                cardNumber = referenceNumber
                            )
                        )
                    }
                }
            }
            else -> {
                val event = item as Event<*>
                event.contentIfNotHandled?.let {
                    fragment.savingsViewModel.loadingState.value = false
                    AppUtils.showSnackbar(fragment.requireView(), it as String)
                }
            }
        }
    }
}
