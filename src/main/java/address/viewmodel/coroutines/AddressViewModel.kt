package address.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.NotificationChannel
import app.notification.NotificationDetail
import app.notification.NotificationSettings
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.notificationpreferences.NotificationItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * View model of the address confirmation screen: the address form (line1, line2, city, the zip code
 * in county and the state name in zipCode, as the layout binds them), the states list and the
 * notification preferences saved with the address.
 */
class AddressViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    @JvmField val line1 = MutableLiveData<String>()
    @JvmField val line2 = MutableLiveData<String>()
    @JvmField val city = MutableLiveData<String>()
    @JvmField val county = MutableLiveData<String>()
    @JvmField val zipCode = MutableLiveData<String>()
    @JvmField val line1Error = MutableLiveData<Int?>()
    @JvmField val line2Error = MutableLiveData<Int?>()
    @JvmField val cityError = MutableLiveData<Int?>()
    @JvmField val countyError = MutableLiveData<Int?>()
    @JvmField val zipCodeError = MutableLiveData<Int?>()
    // Errors are shown only after the first submit.
    @JvmField val submitAttempted = MutableLiveData<Boolean>(false)
    @JvmField val loading = MutableLiveData<Boolean>(false)
    val submitting = MutableLiveData<Boolean>()
    // Where the cursor goes after disallowed characters were stripped from lastValidatedField.
    val cursorPosition = MutableLiveData<Int>()
    var lastValidatedField = ""

    val states = MutableLiveData<List<State>>()
    val selectedState = MutableLiveData<State?>()
    // The state key of the saved address, selected once the states are loaded.
    val addressId = MutableLiveData<Int?>()

    var notificationTypes: List<String> = emptyList()
    var notificationServices: List<String> = emptyList()
    val notificationsByKey = HashMap<String, MutableList<String>>()
    val notificationRows = arrayListOf<NotificationSettings>()
    var settings = arrayListOf<NotificationItems>()

    var hasMatchedAccount = false
    var matchedPaymentType: Int? = null

    val nextStep = MutableLiveData<Event<Unit>>()
    val onDone = MutableLiveData<Event<Unit>>()
    val onSaved = MutableLiveData<Event<Unit>>()
    val onCancel = MutableLiveData<Event<Unit>>()
    val onNavigate = MutableLiveData<Event<Unit>>()
    val missedAccountFound = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val errorText = MutableLiveData<Event<String>>()

    init {
        // The form starts with the address of the profile.
        val address = SessionState.profile?.address
        line1.value = address?.line1
        line2.value = address?.line2
        city.value = address?.city
        county.value = address?.zipcode
        addressId.value = address?.stateKey
        line1.observeForever { validateLine1(it ?: "") }
        line2.observeForever { validateLine2(it ?: "") }
        city.observeForever { validateCity(it ?: "") }
        county.observeForever { validateCounty(it ?: "") }
        zipCode.observeForever { validateZipCode(it ?: "") }
    }

    fun fetchStates() {
        viewModelScope.launch { address.viewmodel.coroutines.fetchStates(this@AddressViewModel) }
    }

    fun fetchProfile() {
        viewModelScope.launch { address.viewmodel.coroutines.fetchProfile(this@AddressViewModel) }
    }

    fun fetchAvailableNotificationSettings() {
        viewModelScope.launch(Dispatchers.Main) { fetchNotificationSettings(this@AddressViewModel) }
    }

    fun updateProfile() {
        viewModelScope.launch { address.viewmodel.coroutines.updateProfile(this@AddressViewModel) }
    }

    /** Checks the device before the address is saved; onCancel then carries the result. */
    fun submitAddress() {
        viewModelScope.launch { verifyDevice(this@AddressViewModel) }
    }

    /**
     * Looks for a missed payment account of the user in the division; the first one found gives
     * the payment type the add-account screen opens with.
     */
    fun fetchAccountDetails(userId: Int, divisionId: String) {
        viewModelScope.launch {
            val response = gatewayRepository.getMissedAccount(userId, divisionId)
            if (response.isSuccessful) {
                val account = response.data?.firstOrNull()
                hasMatchedAccount = account != null
                matchedPaymentType = account?.paymentTypeKey
                missedAccountFound.value = Event(Unit)
            } else {
                errorText.value = Event(response.errorMessage.toString())
            }
        }
    }

    /** A header row for the type, then one switch row per channel listed for it. */
    fun buildNotificationRows(type: String, item: NotificationItems) {
        notificationRows.add(NotificationSettings(true, type, null, null))
        val rows = notificationsByKey[type]
        rows?.forEachIndexed { index, name ->
            val detail = NotificationDetail()
            detail.categoryKey = item.category
            detail.name = name
            if (index == NotificationChannel.EMAIL.type) {
                detail.enabled = item.isSendEmail
            } else if (index == NotificationChannel.SMS.type) {
                detail.enabled = item.isSendSMS
            }
            detail.isLast = rows.size == index + 1
            notificationRows.add(NotificationSettings(false, type, null, detail))
        }
    }

    fun validateLine1(value: String) {
        lastValidatedField = "line1"
        val result = AppUtils.sanitizeWithRetry(value)
        when (result.second) {
            -2 -> line1.value = result.first
            -1 -> {}
            else -> cursorPosition.value = result.second
        }
        if (submitAttempted.value == true) {
            line1Error.value = when {
                value.isEmpty() -> R.string.required
                hasSpecialCharacters(value) -> R.string.error_special_character
                else -> null
            }
        }
    }

    fun validateLine2(value: String) {
        lastValidatedField = "line2"
        val result = AppUtils.sanitizeWithRetry(value)
        when (result.second) {
            -2 -> line2.value = result.first
            -1 -> {}
            else -> cursorPosition.value = result.second
        }
        // The second line may stay empty.
        if (submitAttempted.value == true) {
            line2Error.value = if (value.isNotEmpty() && hasSpecialCharacters(value)) R.string.error_special_character else null
        }
    }

    fun validateCity(value: String) {
        if (submitAttempted.value == true) {
            cityError.value = if (value.isEmpty()) R.string.required else null
        }
    }

    fun validateCounty(value: String) {
        if (submitAttempted.value == true) {
            countyError.value = when {
                value.isEmpty() -> R.string.required
                value.filter { it.isDigit() }.length != 5 -> R.string.error_zip_code
                else -> null
            }
        }
    }

    fun validateZipCode(value: String) {
        if (submitAttempted.value == true) {
            zipCodeError.value = if (value.isEmpty()) R.string.required else null
        }
    }

    // Letters, digits, space, '.', '#', '/' and '-' are allowed in address lines.
    private fun hasSpecialCharacters(value: String): Boolean =
        Pattern.compile("[a-zA-Z 0-9.#/-]").matcher(value).replaceAll("").isNotEmpty()
}
