/*
 * Applies a payee result bundle to the add-payee screen. It first copies the card id, the
 * paper-check flag and the payee details into the fragment's view model. It then reads the view
 * model's flags back to lock or unlock input fields and to show or hide layouts on the fragment's
 * binding. The flags addressFieldsPristine and addressEnabled drive every branch, so the
 * view-model block must run before the binding block.
 */
package app.billpay

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.getStates
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.AddPayeeFragment
import com.belrarix.rapidpay.screen.billpay.model.Payee
import kotlinx.coroutines.launch

internal class AddPayeeResultHandler(private val addPayeeFragment: AddPayeeFragment): (String, Bundle) -> Unit {
    /**
     * requestKey is not read, so only the bundle decides the outcome.
     */
    override fun invoke(requestKey: String, result: Bundle) {
        with(addPayeeFragment.addPayeeViewModel) {
            cardID = result.getString("cardId").toString()

            addressEnabled = result.getBoolean("isPaperCheckPayee")
            // Leaving the with block here skips reading payeeDetail and all field copies, but the
            // binding block below still runs with the flags just set.
            if (addressEnabled && addressFieldsPristine) return@with
            val payee = result.getSerializable("payeeDetail") as Payee

            payeeId = payee.payeeId.toString()
            nameInput.value = payee.payeeName.toString()
            routingInput.value = if (payee.nickName.isNullOrEmpty()) "" else payee.nickName.toString()
            if (!addressFieldsPristine) {
                accountInput.value = payee.accountId.toString()
            }
        }

        with(addPayeeFragment.addPayeeFragmentBinding) {
            nameInput.apply {
                isFocusable = addPayeeFragment.addPayeeViewModel.addressFieldsPristine
                isClickable = addPayeeFragment.addPayeeViewModel.addressFieldsPristine
                isCursorVisible = addPayeeFragment.addPayeeViewModel.addressFieldsPristine
            }
            nameLayout.setBoxBackgroundColor(if (addPayeeFragment.addPayeeViewModel.addressFieldsPristine) ContextCompat.getColor(
                    addPayeeFragment.requireContext(), R.color.white)
            else ContextCompat.getColor(addPayeeFragment.requireContext(), R.color.grey_100))
            // The zip field is editable only when both flags are true. For example, with pristine
            // true and addressEnabled false, the name field stays white and editable while zip
            // turns grey and locked.
            val value = addPayeeFragment.addPayeeViewModel.addressFieldsPristine && addPayeeFragment.addPayeeViewModel.addressEnabled
            zipInput.apply {
                isFocusable = value
                isClickable = value
                isCursorVisible = value
            }
            zipLayout.setBoxBackgroundColor(if (value) ContextCompat.getColor(addPayeeFragment.requireContext(), R.color.white)
            else ContextCompat.getColor(addPayeeFragment.requireContext(), R.color.grey_100))
            // This value survives only on the early-return path below, because when addressEnabled
            // is true the last line of this block sets bankLayout to GONE.
            bankLayout.visibility = if (!addPayeeFragment.addPayeeViewModel.addressFieldsPristine && !addPayeeFragment.addPayeeViewModel.addressEnabled) View.GONE else View.VISIBLE
            // The second clause never changes the result, so this branch is taken exactly when
            // addressEnabled is false.
            if (!addPayeeFragment.addPayeeViewModel.addressEnabled &&
                (addPayeeFragment.addPayeeViewModel.addressFieldsPristine ||
                        !addPayeeFragment.addPayeeViewModel.addressEnabled)) {
                contentLayout.visibility = View.GONE
                detailsGroup.visibility = View.GONE
                return@with
            }
            val states = SessionState.states
            // With no cached states, formValid is set true and getStates runs in viewModelScope.
            // Otherwise the cached list is appended to the view model's states and the spinner is
            // set up at once.
            if (states.isNullOrEmpty()) {
                addPayeeFragment.addPayeeViewModel.formValid.value = true
                addPayeeFragment.addPayeeViewModel.viewModelScope.launch {
                        addPayeeFragment.addPayeeViewModel.getStates() }
            } else {
                addPayeeFragment.addPayeeViewModel.states.addAll(states)
                addPayeeFragment.setupPayeeSpinner()
            }
            contentLayout.visibility = View.VISIBLE
            detailsGroup.visibility = if (addPayeeFragment.addPayeeViewModel.addressFieldsPristine) View.VISIBLE else View.GONE
            bankLayout.visibility = View.GONE
        }
    }
}
