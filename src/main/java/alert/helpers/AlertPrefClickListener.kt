/*
 * Handles clicks on the alert preference screen, with the clickEvent number fixed at construction
 * choosing the action. 0 shows the email tooltip, 1 shows the phone number tooltip, and any other
 * value validates both fields through the fragment's alertPrefViewModel. Navigation happens only
 * when both error values are null after that validation.
 */
package alert.helpers

import android.view.View
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.alert.AlertPrefFragment

class AlertPrefClickListener(
    private val fragment: AlertPrefFragment,
    private val clickEvent: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.apply {
            when (clickEvent) {
                0 -> {
                    val message = resources.getString(R.string.email_tooltip)
                    showMessage(message)
                }
                1 -> {
                    val message = resources.getString(R.string.phone_number_tooltip)
                    showMessage(message)
                }
                else -> {
                    // Validate both fields and continue only when neither reports an error
                    alertPrefViewModel.apply {
                        validationEnabled.value = true
                        // Both validate calls run before the error checks, so the checks see
                        // results for the current carrier and language selections.
                        validateFirstField(selectedCarrier.name ?: "")
                        validateSecondField(language?.name ?: "")
                        if (secondFieldError.value == null) {
                            if (firstFieldError.value == null) {
                                // This point is reached only when both errors are null. The
                                // carrier id, carrier name, language and language code must then
                                // all be non-null, otherwise the !! operators throw instead of
                                // navigating.
                                val action = ActionAlertPrefToAlert(
                                    carrierType = selectedCarrier.id!!,
                                    carrierName = selectedCarrier.name!!,
                                    language = language!!.code!!
                                )
                                navigateTo(action)
                            }
                        }
                    }
                }
            }
        }
    }
}
