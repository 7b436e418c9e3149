/*
 * Prepares the activation form after a submit event by clearing the SSN, PIN and confirm PIN
 * inputs and turning validation off. It then goes one of two ways. If the required validation
 * fields include CV2, the CV2 is obtained before going on. Otherwise the dashboard visibility is
 * refreshed, loading is cleared and the input fields are rebuilt.
 */
package app.virtualcard.activation

import app.config.EnvironmentConfig
import app.config.Environment
import app.model2.IdentityField
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

internal class ActivationSubmitObserver(private val fragment: VirtualCardActivationFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<*>

        fragment.virtualCardActivationViewModel.apply {
            ssnDigits.value = ""
            ssn.value = ""
            pin.value = ""
            confirmPin.value = ""
            validationEnabled.value = false
        }

        when {
            // A null list of field types counts as not requiring CV2, so the form is rebuilt.
            fragment.virtualCardActivationViewModel.validationFieldTypes
                ?.contains(IdentityField.CV2.fieldType) == true -> {
                when (EnvironmentConfig.getMode()) {
                    Environment.PRODUCTION ->
                        fragment.virtualCardActivationViewModel.requestCv2()
                    else -> {
                        // Outside production the CV2 is taken from the card data
                        fragment.virtualCardActivationViewModel.cv2 =
                            fragment.virtualCardActivationViewModel.getSelectedVirtualCard().subtitle?.substring(1, 4)
                        // A new Event is posted on pinSuccess in place of the requestCv2 call used
                        // in production.
                        fragment.virtualCardActivationViewModel.pinSuccess.value = Event(Unit)
                    }
                }
            }
            else -> {
                // Visibility is updated from the dashboard value first, and then loading is
                // stopped before the fields are built.
                VirtualCardActivationFragment.updateVisibility(
                    fragment,
                    fragment.virtualCardActivationViewModel.getDashboardValue()
                )
                fragment.virtualCardActivationViewModel.loading.value = false
                VirtualCardActivationFragment.buildFields(fragment)
            }
        }
    }
}
