/*
 * Reacts to the information screen's LiveData sources. Kind 0 shows or clears the amount field
 * error, taken from a string resource id. Any other kind treats the item as an Event. Once that
 * Event yields content, it navigates onward or shows the enrolment terms, depending on the
 * agreement checkbox.
 */
package app.savings.nav

import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.savings.SavingsInformationFragment
import app.util2.AppConstants.AppUtils

// kind selects which of the fragment's LiveData sources this observer handles
class SavingsInformationFragmentObserver(val fragment: SavingsInformationFragment, val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun onChanged(item: Any?) {
        when (kind) {
            0 -> {
                val sourceAmount = item as Int?
                fragment.savingsInformationFragmentBinding.amountLayout.apply {
                    // Null removes the error and disables error display; a non-null item must be a
                    // valid string resource id.
                    if (item == null) {
                        error = null
                        isErrorEnabled = false
                    } else {
                        error = fragment.resources.getString(sourceAmount!!)
                    }
                }
            }
            else -> {
                val event = item as Event<*>
                event.contentIfNotHandled?.let {
                    fragment.savingsInformationFragmentBinding.run {
                        // Proceeds only when the agreement box is ticked, passing ssnCache and
                        // ssnValue as the card id and card number.
                        if (agreeCheckBox.isChecked) {
                            fragment.navigateTo(
                                SavingsInformationDirections(
                                    cardId = fragment.savingsInformationViewModel.ssnCache,
                                    cardNumber = fragment.savingsInformationViewModel.ssnValue
                                )
                            )
                        } else {
                            // Otherwise shows the terms in an HTML dialog with an empty title and
                            // an OK button whose action does nothing, so no navigation happens.
                            AppUtils.showHtmlDialog(
                                context = fragment.requireContext(),
                                title = "",
                                message = fragment.resources.getString(R.string.txt_enroll_terms),
                                positiveButtonTitle = fragment.resources.getString(R.string.ok),
                                positiveAction = {}
                            )
                        }
                    }
                }
            }
        }
    }
}
