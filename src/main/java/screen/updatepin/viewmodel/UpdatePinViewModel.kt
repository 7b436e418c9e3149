/*
 * Holds the state of a form for changing a card PIN and sends the change to the gateway. The view
 * model observes the two entered PIN fields from construction, so each new value re-runs
 * validation. Validation writes a string-resource id, or null, into the matching error field, and
 * does nothing while pinEntryEnabled is false. updatePin builds a request from newPin and the
 * recipient card's external id and calls the repository. It reports the outcome through one-shot
 * Event values: updateEvent on success, errorMessage otherwise.
 */
package screen.updatepin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.ChangePinRequest
import com.belrarix.rapidpay.core.data.repository.gateway.updatepin.UpdatePinRequest

class UpdatePinViewModel(private val gatewayRepository: GatewayRepository) : ViewModel() {

    @JvmField val newPin = MutableLiveData<String>()
    @JvmField val confirmPin = MutableLiveData<String>()
    /**
     * Gates both validators and starts false, so empty or cleared fields raise no "required" error
     * until entry is turned on.
     */
    @JvmField val pinEntryEnabled = MutableLiveData<Boolean>()
    @JvmField val newPinError = MutableLiveData<Int?>()
    @JvmField val confirmPinError = MutableLiveData<Int?>()
    val recipientCard = MutableLiveData<RecipientCardInfo>()

    val updateEvent = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    @JvmField val isLoading = MutableLiveData<Boolean>()

    /* Error messages */
    private val errorMessages = ArrayList<String>()

    init {
        // Must be set before any validation runs, because both validators dereference this value
        // with !!.
        pinEntryEnabled.value = false

        // observeForever has no lifecycle owner, so the observer fires on every assignment,
        // including those made by reset().
        newPin.observeForever { validateNewPin(it) }

        confirmPin.observeForever { validateConfirmPin(it) }

    }

    /* Helper methods */
    fun reset() {
        newPinError.value = null
        confirmPinError.value = null
        // Entry is disabled before the fields are cleared, so the validations those assignments
        // trigger return early instead of flagging empty fields.
        pinEntryEnabled.value = false
        newPin.value = ""
        confirmPin.value = ""
    }

    /**
     * Validates new pin value
     * @param pin The new pin value.
     */
    fun validateNewPin(pin: String) {
        if (!pinEntryEnabled.value!!) return

        when {
            pin.isEmpty() -> {
                newPinError.value = R.string.required
            }
            // Counts characters only, so "123" gets pin_length_error and "12a4" passes this check.
            pin.length != 4 -> {
                newPinError.value = R.string.pin_length_error
            }
            else -> {
                newPinError.value = null
                // A valid new PIN re-checks the confirmation, so a mismatch error appears or
                // clears when the new PIN changes after confirmation was entered.
                validateConfirmPin(confirmPin.value ?: "")
            }
        }
    }

    /**
     * Validates confirmed pin value
     * @param pin The confirmed pin value.
     */
    fun validateConfirmPin(pin: String) {
        if (!pinEntryEnabled.value!!) return

        when {
            pin.isEmpty() -> {
                confirmPinError.value = R.string.required
            }
            pin.length != 4 -> {
                confirmPinError.value = R.string.pin_length_error
            }
            // Compared against the current newPin value, so a null newPin always counts as a
            // mismatch.
            pin != newPin.value -> {
                confirmPinError.value = R.string.mismatch_pin_error
            }
            else -> {
                confirmPinError.value = null
            }
        }
    }


    /**
     * Results are posted with setValue, which LiveData requires on the main thread, so the
     * coroutine must resume there.
     */
    suspend fun updatePin() {
        val changePinRequest = ChangePinRequest().apply {
            newPIN = newPin.value
        }

        val identifier = Identifier().apply {
            // Left null when no recipient card has been set.
            this.cardId = recipientCard.value?.cardExternalID
        }

        val updatePinRequest = UpdatePinRequest(identifier, changePinRequest)

        val response = gatewayRepository.updatePin(updatePinRequest)

        // A successful transport can still carry a business failure, which is read from the code
        // pair below.
        if (response.isSuccessful()) {

            // Throws if a successful response lacks either code.
            val responseCode = response.responseCode!!
            val responseDetailCode = response.responseDetailCode!!
            val responseDetailDescription = response.responseDetailDescription

            // errorMessages is cleared each call, so it holds only this response's messages.
            errorMessages.clear()
            BundleArgsChecker.addErrorCodes(errorMessages, responseCode, responseDetailCode)

            if (!responseDetailDescription.isNullOrEmpty())
                errorMessages.add(responseDetailDescription)


            // Only the pair 0 and 0 counts as success, for example code 0 with detail 80001 goes
            // to the error branch.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                updateEvent.value = Event(Unit)
            } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                errorMessage.value = Event("2131952658")
            } else {
                /* Determine the error message to display */
                val message = response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring
                        ?: AppConstants.buildErrorMessage(errorMessages)

                // Uses the first non-null of: the first error's first detail reason, that error's
                // message, the fault string, and finally text built from errorMessages.
                errorMessage.value = Event(message)
            }

        } else {
            /* Determine the error message to display */
            val message = response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: response.responseDetailDescription
                    ?: response.errorMessage

            // Uses the same chain as above but falls back to the detail description and then the
            // response's errorMessage, and throws if all of these are null.
            errorMessage.value = Event(message!!)
        }
    }

}
