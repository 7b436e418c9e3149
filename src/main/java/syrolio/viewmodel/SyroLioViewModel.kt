/*
 * Holds the form state for adding an identification-based account and sends it through
 * GatewayRepository. Five input LiveData are watched from construction onward, and each change
 * runs a validator that writes a string resource id, or null, into a matching error LiveData. The
 * validators do nothing but clear errors until isValidating becomes true. addSyroLioAccount reads
 * the inputs, the loaded disclosure and the session's recipient keys into a SyroLioRequest. On
 * success it launches an account-details load; on failure it posts an error event.
 */
package syrolio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.RetrofitServices
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Disclosure
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.SyroLioRequest
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.SyroLioResponse
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.IdInfo
import com.belrarix.rapidpay.core.data.repository.gateway.syrolio.IdTypeInfo
import com.belrarix.rapidpay.core.data.repository.gateway.common.StateResponse
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * ViewModel for Cash Pickup payment method.
 */
class SyroLioViewModel(
    val gatewayRepository: GatewayRepository,
) : ViewModel() {

    val isLoading = MutableLiveData(false)
    val submitEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val disclosure = MutableLiveData<Disclosure>()

    lateinit var response: SyroLioResponse
    val messageEvent = MutableLiveData<Event<String>>()

    val firstName = MutableLiveData<String>()

    val idNumber = MutableLiveData<String>()
    val idIssuePlace = MutableLiveData<String>()
    val idHolderName = MutableLiveData<String>()

    val idIssueDate = MutableLiveData<String>()

    val statesLive = MutableLiveData<String>()
    var selectedStates: MutableList<State>? = null
    var lastInput: String? = null
    var hasPendingSubmit = false

    // Validation error LiveData
    val numberError = MutableLiveData<Int>()
    val monthError = MutableLiveData<Int>()
    val yearError = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val zipError = MutableLiveData<Int>()
    val cvvError = MutableLiveData<Int>()
    /**
     * Gate for all five validators. While it is false, its initial value, each validator clears
     * its error instead of checking, so errors appear only after it is switched to true.
     */
    val isValidating = MutableLiveData<Boolean>()

    var stateResponse: StateResponse? = null
    val statesList = MutableLiveData<List<State>>()

    /**
     * Both keys are read once when the view model is constructed, so a later change to
     * SessionState.recipientCompany is not reflected in requests.
     */
    val recipientId: Int? = SessionState.recipientCompany?.divisionKey
    val recipientCompanyId: Int? = SessionState.recipientCompany?.organizationKey

    init {
        isValidating.value = false
        // Registration does not fire the observers, because these LiveData start without a value.
        // Validation therefore first runs on the first set, after currentYear and currentMonth are
        // initialised further down.
        idNumber.observeForever {
            validateNumber(it)
        }

        idIssueDate.observeForever {
            validateMonth(it)
        }

        idIssuePlace.observeForever {
            validateYear(it)
        }
        idHolderName.observeForever {
            validateZip(it)
        }

        statesLive.observeForever {
            validateCvv(it)
        }
    }

    val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. For example, during March MONTH is
     * 2 and currentMonth is 3.
     */
    val currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * Two-digit strings, which validateMonth parses with toInt, so "03" compares as 3.
     */
    val months = arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
    val years = ArrayList<Int>()
    val yearsLive = MutableLiveData<Int>()

    // Create year list starting from current year
    init {
        // The until bound is exclusive, so the list holds exactly 20 years, from currentYear
        // through currentYear + 19.
        for (year in currentYear until currentYear + 20) {
            years.add(year)
        }
    }

    val stateEvent = MutableLiveData<Event<Unit>>()

    /** Loads the cash pickup disclosure; successEvent or errorEvent carries the result. */
    fun getDisclosureText() = viewModelScope.launch { getDisclosureCoroutine() }

    /** Loads the state options; submitEvent or errorEvent carries the result. */
    fun getStates() = viewModelScope.launch { getStatesCoroutine() }
    val errorMessage = MutableLiveData<Event<String>>()

    var idTypeId: Int? = null

    /**
     * Sends the cash pickup account request when the session is on the first page.
     */
    fun addSyroLioAccount() {
        // Only page 1 builds and sends the request. On any other page the method just sets
        // isLoading to true and sends nothing.
        if (SessionState.pageNumber == 1) {
            loading.value = true
            viewModelScope.launch {
                // Field mapping as written: idNumber goes into idTypeName, idIssueDate into
                // expiryMonth, idIssuePlace into expiryYear, and idHolderName into
                // idInfo.idNumber.
                val idTypeInfo = IdTypeInfo()
                idTypeInfo.idType = idTypeId
                idTypeInfo.idTypeName = idNumber.value

                val idInfo = IdInfo()
                idInfo.customerIdentificationToken = null
                idInfo.expiryMonth = idIssueDate.value
                idInfo.expiryYear = idIssuePlace.value
                idInfo.idNumber = idHolderName.value
                idInfo.idTypeInfo = idTypeInfo
                // holderName must be assigned before this call, otherwise issuedBy is sent as
                // null.
                idInfo.issuedBy = holderName


                val request = SyroLioRequest()
                request.disclosureKey = disclosure.value?.disclosureKey
                request.divisionKey = recipientId
                request.idInfo = idInfo
                request.languageTypeKey = 1

                request.organizationKey = recipientCompanyId
                val headers =
                    gatewayRepository.buildHeaders().toMutableMap()
                // Assigning the lateinit response here means it can be read only after a request
                // on page 1 has completed.
                response =
                    gatewayRepository.processResponse(
                        RetrofitServices.paymentApi.addSyroLioAccount(request, headers),
                        SyroLioResponse::class.java
                    )

                // isSuccessful is nullable, and null counts as failure. The failure branch
                // requires the response to carry a non-null errorMessage.
                if (response.isSuccessful == true) {
                    viewModelScope.launch {
                        getAccountDetailsCoroutine()
                    }
                } else {
                    errorMessage.value = Event(response.errorMessage!!)
                }

            }
        } else {
            isLoading.value = true
        }
    }

    /**
     * Evaluated during construction, so SessionState.selectedAccountIdOld must be non-null when
     * the view model is created, or construction throws.
     */
    val maxYearOffset: Int = SessionState.selectedAccountIdOld!!
    var holderName: String? = null
    /**
     * Blocks a month that is not after the current month, and only when the year chosen in
     * idIssuePlace is the current year. For example, with currentMonth 3 and the current year
     * chosen, "03" sets exp_month_error and "04" clears it. Any other year, or no year, clears the
     * error. Both values must be numeric strings.
     */
    fun validateMonth(month: String) {
        if (isValidating.value == true) {
            if (month.isEmpty()) {
                monthError.value = R.string.required
            } else {
                val selectedYear = idIssuePlace.value?.toInt()
                if (selectedYear == currentYear) {
                    if (month.toInt() <= currentMonth) {
                        monthError.value = R.string.exp_month_error
                    } else {
                        monthError.value = null
                    }
                } else {
                    monthError.value = null
                }
            }
        } else {
            monthError.value = null
        }
    }

    fun validateYear(year: String) {
        if (isValidating.value == true) {
            if (year.isEmpty()) {
                yearError.value = R.string.required
            } else {
                // The month error depends on the year, so changing the year re-checks the stored
                // month. An absent month becomes "", which yields the required error.
                validateMonth(idIssueDate.value ?: "")
                yearError.value = null
            }
        } else {
            yearError.value = null
        }
    }

    /**
     * validateCvv, validateZip and validateNumber apply the same rule. An empty string sets the
     * required error, and any other text clears it.
     */
    fun validateCvv(cvv: String) {
        if (isValidating.value == true) {
            if (cvv.isEmpty()) {
                cvvError.value = R.string.required
            } else {
                cvvError.value = null
            }
        } else {
            cvvError.value = null
        }
    }

    fun validateZip(zip: String) {
        if (isValidating.value == true) {
            if (zip.isEmpty()) {
                zipError.value = R.string.required
            } else {
                zipError.value = null
            }
        } else {
            zipError.value = null
        }
    }

    fun validateNumber(number: String) {
        if (isValidating.value == true) {
            if (number.isEmpty())
                numberError.value = R.string.required
            else {
                numberError.value = null
            }
        } else
            numberError.value = null
    }
}
