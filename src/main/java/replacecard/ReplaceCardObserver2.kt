/*
 * Reacts to the replace-card screen's LiveData values, with one observer instance per source and
 * eventType choosing both the branch and the type that the value is cast to. Most branches unwrap
 * an Event and act only when getContentIfNotHandled returns content; branch 2 takes a plain
 * Boolean loading flag instead. Each branch calls back into the fragment's view model and binding,
 * refreshing dashboard or account data, launching fetch coroutines, toggling the progress dialog,
 * showing or hiding form sections, or raising snackbars.
 */
package replacecard

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.replacecard.coroutines.SetPrimaryAccountCoroutine
import app.replacecard.coroutines.divisionsFetch
import app.cardproduct.CardProductType
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment
import kotlinx.coroutines.launch

// eventType selects which of the fragment's LiveData values this observer handles
class ReplaceCardObserver2(private val fragment: ReplaceCardFragment, private val eventType: Int) :
    Observer<Any?> {

    // Read from the fragment on each use, as both are initialized late
    private val replaceCardViewModel get() = fragment.replaceCardViewModel
    private val binding get() = fragment.replaceCardFragmentBinding

    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> {
                if ((value as Event<*>).getContentIfNotHandled() != null) {
                    // A save result refreshes the dashboard, flagged as coming from a save.
                    replaceCardViewModel.refreshDashboard(
                        isFromSave = true
                    )
                }
            }

            1 -> {
                if (((value as Event<*>).getContentIfNotHandled()) != null) {
                    // Neither launched coroutine is awaited, so getAccountDetails and
                    // checkWalletAndReplace can run before they finish.
                    replaceCardViewModel.viewModelScope.launch{
                        replaceCardViewModel.divisionsFetch()
                    }
                    replaceCardViewModel.notifyOnLoad = false
                    replaceCardViewModel.getAccountDetails()
                    if (replaceCardViewModel.hasOtherCards) {
                        // The selected card id is read before the launch, so the coroutine uses
                        // the id as it was at this moment.
                        val id = replaceCardViewModel.selectedCardId
                        replaceCardViewModel.viewModelScope.launch{
                            SetPrimaryAccountCoroutine(replaceCardViewModel, id)()
                        }
                    }
                    fragment.checkWalletAndReplace()
                }
            }

            2 -> {
                // A null value would throw here, because this branch casts to a non-null Boolean.
                if ((value as Boolean)) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            3 -> {
                if ((value as Event<*>).getContentIfNotHandled() != null) {
                    replaceCardViewModel.getAccountDetails()
                }
            }

            4 -> {
                val nullcheck = (value as Event<*>).getContentIfNotHandled() as String?
                if (nullcheck != null) {
                    val message = nullcheck
                    // The loading flag is cleared before the snackbar so the progress dialog
                    // closes; requireView throws if the fragment has no view.
                    replaceCardViewModel.loadingState.value = false
                    val view = fragment.requireView()
                    AppUtils.showSnackbar(
                        view,
                        message,
                        onAction = ShowSuccessAction(fragment)
                    )
                }
            }

            5 -> {
                if ((value as Event<*>).getContentIfNotHandled() != null) {
                    // Shows the full form once loading is done, and clears old errors so they
                    // don't carry over.
                    binding.groupFirst.visibility = View.VISIBLE
                    binding.groupThird.visibility = View.VISIBLE
                    binding.layoutFifth.visibility = View.VISIBLE
                    binding.submitButton.visibility = View.VISIBLE
                    binding.labelView.visibility = View.GONE
                    binding.layoutFourth.visibility = View.VISIBLE
                    replaceCardViewModel.resetErrors()
                    replaceCardViewModel.shouldReload = false
                    // The second option is shown only for CU cards; HtmlCompat flag 0 is the
                    // legacy parsing mode.
                    binding.radioSecond.visibility =
                        if (replaceCardViewModel.cardType == CardProductType.CU.value) View.VISIBLE else View.GONE
                    if (replaceCardViewModel.cardType == CardProductType.IIB.value) {
                        binding.radioFourth.text = HtmlCompat.fromHtml(
                            fragment.resources.getString(R.string.personalized_card_upgrade),
                            0
                        )
                    } else {
                        binding.radioFourth.text = HtmlCompat.fromHtml(
                            fragment.resources.getString(R.string.personalized_card),
                            0
                        )
                    }
                    fragment.updateNoteText()
                }
            }

            6 -> {
                val nullcheck = (value as Event<*>).getContentIfNotHandled() as String?
                if (nullcheck != null) {
                    val message = nullcheck
                    // On this error the first group and the fourth layout are hidden and the
                    // submit button is disabled, so nothing can be submitted.
                    binding.groupFirst.visibility = View.GONE
                    binding.layoutFourth.visibility = View.GONE
                    fragment.setButtonState(R.color.brand_primary_disabled, false)
                    replaceCardViewModel.loadingState.value = false
                    val view = fragment.requireView()
                    AppUtils.showSnackbar(
                        view,
                        message
                    )
                }
            }

            7 -> {
                // This cast also smart-casts value, so the next line can call
                // getContentIfNotHandled directly.
                value as Event<*>
                value.getContentIfNotHandled()?.let {
                    val message = it as String
                    replaceCardViewModel.loadingState.value = false
                    val view = fragment.requireView()
                    AppUtils.showSnackbar(
                        view, message
                    )
                }
            }

            else -> {
                // Any eventType that no branch above handles reloads account details, the same as
                // branch 3.
                if ((value as Event<*>).getContentIfNotHandled() != null) {
                    replaceCardViewModel.getAccountDetails()
                }
            }
        }
    }

}
