/*
 * Routes each change of one observed value on the add payee screen to the matching update on the
 * fragment, so one instance is needed per observed value, with fieldId picking the value. A
 * Boolean drives the progress dialog, and nullable Ints go to showFieldError for one input layout.
 * Event values are consumed once, then a dialog or snackbar is shown and the view model's
 * formValid is reset to false. Each cast assumes the fieldId is paired with a value of the
 * matching type, and a mismatch throws ClassCastException.
 */
package app.billpay

import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.screen.billpay.AddPayeeFragment

/** Observer for the add payee screen; [fieldId] selects which observed value it handles */
class AddPayeeObserver(val fragment: AddPayeeFragment, val fieldId: Int) : Observer<Any?> {

    /**
     * The branch is chosen by fieldId, not by the value, so the same value type can be routed to
     * different layouts.
     */
    override fun onChanged(value: Any?) {
        when (fieldId) {
            0 -> {
                // fieldId 0 carries the loading flag: true shows the loading dialog and false
                // dismisses it.
                if (value as Boolean) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
            // The error ids 1 to 5, 10, 11, 13 and every unmatched id go to showFieldError with
            // their own layout, and the Int? is passed through as it is, null included.
            1 -> fragment.showFieldError(fragment.addPayeeFragmentBinding.phoneLayout, value as Int?)
            2 -> fragment.showFieldError(fragment.addPayeeFragmentBinding.addressLayout, value as Int?)
            3 -> fragment.showFieldError(fragment.addPayeeFragmentBinding.stateLayout, value as Int?)
            4 -> fragment.showFieldError(fragment.addPayeeFragmentBinding.noteLayout, value as Int?)
            5 -> fragment.showFieldError(fragment.addPayeeFragmentBinding.bankLayout, value as Int?)
            // The event is consumed whether or not it still had content, so unlike ids 7 to 9, the
            // spinner rebuild and the formValid reset run on every emission.
            6 -> {
                (value as Event<*>).getContentIfNotHandled()
                fragment.setupPayeeSpinner()
                fragment.addPayeeViewModel.formValid.value = false
            }
            // Ids 7 and 8 return early once the event has been handled, so a value delivered again
            // shows no second success dialog and leaves formValid alone.
            7 -> {
                (value as Event<*>).getContentIfNotHandled() ?: return
                fragment.addPayeeViewModel.formValid.value = false
                // Closing the add-success dialog runs AddPayeeSubmitAction, while the
                // update-success dialog for id 8 runs AddPayeeBackAction.
                AppUtils.showHtmlDialog(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.success),
                    fragment.resources.getString(R.string.add_payee_success),
                    fragment.resources.getString(R.string.ok),
                    AddPayeeSubmitAction(fragment)
                )
            }
            8 -> {
                (value as Event<*>).getContentIfNotHandled() ?: return
                fragment.addPayeeViewModel.formValid.value = false
                AppUtils.showHtmlDialog(
                    fragment.requireContext(),
                    "",
                    fragment.resources.getString(R.string.update_payee_success),
                    fragment.resources.getString(R.string.ok),
                    AddPayeeBackAction(fragment)
                )
            }
            9 -> {
                // An already handled or null message shows no snackbar.
                val message = (value as Event<*>).getContentIfNotHandled() as String? ?: return
                fragment.addPayeeViewModel.formValid.value = false
                AppUtils.showSnackbar(fragment.requireView(), message.toString())
            }
            10 -> fragment.showFieldError(fragment.addPayeeFragmentBinding.zipLayout, value as Int?)
            11 -> fragment.showFieldError(fragment.addPayeeFragmentBinding.cityLayout, value as Int?)
            // Restores the cursor to the position in value: in the address input when line1 was
            // the last field and in the city input when line2 was, only if that line's text is
            // non-null. Any other lastFieldName leaves the selection as it is.
            12 -> {
                val pos = value as Int?
                if (fragment.addPayeeViewModel.lastFieldName == "line1" && fragment.addPayeeViewModel.addressLine1.value?.length != null) {
                    fragment.addPayeeFragmentBinding.addressInput.setSelection(pos!!)
                } else if (fragment.addPayeeViewModel.lastFieldName == "line2" && fragment.addPayeeViewModel.addressLine2.value?.length != null) {
                    fragment.addPayeeFragmentBinding.cityInput.setSelection(pos!!)
                }
            }
            13 -> {
                fragment.showFieldError(fragment.addPayeeFragmentBinding.nameLayout, value as Int?)
            }
            else -> {
                // Every fieldId not listed above, including negative ids or ids above 13, lands
                // here on the email layout.
                fragment.showFieldError(fragment.addPayeeFragmentBinding.emailLayout, value as Int?)
            }
        }
    }

}
