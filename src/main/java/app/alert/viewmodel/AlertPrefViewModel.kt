/*
 * Holds the state of the alert preference screen. It keeps the carrier list, the recipient card,
 * success and error events, and required-field errors for two inputs. fetchAlertDetails and
 * fetchNetworkCarriers fill it from the gateway and share its error list through appendError.
 * Construction reads SessionState, so a profile with an email must be present before the view
 * model is created. Validation stays off until validationEnabled is set to true.
 */
package app.alert.viewmodel

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Language
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSetup
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.Carrier
import com.google.android.gms.internal.clearcut.BundleArgsChecker

class AlertPrefViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    val enabled = MutableLiveData<Boolean>()
    val carriers = MutableLiveData<MutableList<Carrier>?>()
    val saveSuccessEvent = MutableLiveData<Event<Unit>>()
    val carriersErrorEvent = MutableLiveData<Event<String>>()
    val alertSetupSuccessEvent = MutableLiveData<Event<Unit>>()
    val alertDetailsErrorEvent = MutableLiveData<Event<String>>()
    /**
     * Filled in init from the session profile rather than at declaration.
     */
    var userName: String
    var formattedPhone: String?
    var selectedCarrier: Carrier
    /**
     * Holds a string resource ID to show under the field, or null when the field is valid.
     */
    val firstFieldError = MutableLiveData<Int?>()
    val secondFieldError = MutableLiveData<Int?>()
    val validationEnabled = MutableLiveData<Boolean>()
    val recipientCard = MutableLiveData<RecipientCardInfo?>()
    val alertTypes: ArrayList<String> = ArrayList()
    var alertSetup: AlertSetup? = null
    val languages = ArrayList<Language>()
    var language: Language? = null
    var deviceName: String? = null
    var deviceId: String? = null


    /**
     * Both fetch functions write into the same alertTypes list, which is cleared on each call, so
     * only the latest error is kept.
     */
    fun appendError(code: Int, detailCode: Int, message: String?) {
        this.alertTypes.clear()
        // Codes go in before the message, so a non-empty message is always the last entry.
        BundleArgsChecker.addErrorCodes(this.alertTypes, code, detailCode)
        if (!message.isNullOrEmpty()) this.alertTypes.add(message)
    }


    fun validateFirstField(value: String?) {
        // validationEnabled is set to false in init, so it is never null here. While it is false,
        // earlier errors are left unchanged.
        if (validationEnabled.value!!) {
            if (value.isNullOrBlank()) firstFieldError.value = R.string.required
            else firstFieldError.value = null
        }
    }


    fun validateSecondField(value: String?) {
        if (validationEnabled.value!!) {
            if (value.isNullOrBlank()) secondFieldError.value = R.string.required
            else secondFieldError.value = null
        }
    }

    init {
        val firstRun = SessionState.firstRun
        val profile = SessionState.profile

        // Throws if there is no profile or no email.
        userName = profile?.email!!
        // Formats with US rules; the result can be null if the phone number is missing.
        formattedPhone = PhoneNumberUtils.formatNumber(SessionState.profile?.phoneNumber, "US")
        selectedCarrier = Carrier(null, null)
        // setValue rather than postValue, so the view model must be built on the main thread.
        validationEnabled.setValue(false)

        languages.add(Language("en", "English"))
        languages.add(Language("es", "Español"))
    }
}
