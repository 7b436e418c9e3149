/*
 * Holds the enrollment form's fields and checks two of them whenever they change. Observers added
 * at construction rerun the SSN check on each socialSecurityNumber update and the required-field
 * check on each firstName update. Each check writes a string resource id, or null, into its error
 * LiveData and sets validationTrigger to 1, but only while formEnabled is true. Because
 * formEnabled starts false, updates that arrive before the form is enabled clear the errors
 * instead.
 */
package melmetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.LinkProfileData
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import app.partner.PayrollPartner
import app.kiosk.KioskProfileData

class EnrollFormViewModel(val repository: GatewayRepository,) : ViewModel() {

    val firstName = MutableLiveData<String>()
    val socialSecurityNumber = MutableLiveData<String>()
    var middleName = String()
    val formEnabled = MutableLiveData<Boolean>()
    val ssnError = MutableLiveData<Int>()
    val requiredError = MutableLiveData<Int>()
    val profileSaved = MutableLiveData<Event<Boolean>>()
    val navigateBack = MutableLiveData<Event<Boolean>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val loading = MutableLiveData<Boolean>()
    val validationTrigger = MutableLiveData<Int>()
    var organizationId: Int? = null
    /**
     * True selects the full-SSN check. False or null selects the last-four check in validateSsn,
     * but null matches no required rule in validateRequiredField.
     */
    var isSsnOptional: Boolean? = true
    /**
     * Reading this before it is assigned throws. validateRequiredField reads it only when
     * formEnabled is true, so it must be set before the form is enabled.
     */
    lateinit var employerDetails: EmployerDetails
    var linkProfileData: LinkProfileData? = null
    var submitted = false
    lateinit var profileData: KioskProfileData

    init {
        formEnabled.value = false
        socialSecurityNumber.observeForever{ ssn ->
            validateSsn(ssn)
        }
        firstName.observeForever { validateRequiredField(it) }
    }
    /**
     * The rules are tried in order, and each one flags only an empty value. For example, with
     * isSsnOptional true and autoValidationType equal to the ADP partner name, "" gives
     * R.string.required and "A" gives null.
     */
    fun validateRequiredField(value: String) {
        requiredError.value = if (formEnabled.value == true) {
            validationTrigger.value = 1
            when {
                isSsnOptional == false && ( // employee ID enabled or UKG partner
                    employerDetails.enableEmployeeId == true ||
                    employerDetails.autoValidationType == PayrollPartner.UKG.partnerName
                ) && value.isEmpty() -> R.string.required
                isSsnOptional == true && listOf( // ssn optional and one of these payroll partners
                    PayrollPartner.CVS.partnerName,
                    PayrollPartner.PAYCOR.partnerName,
                    PayrollPartner.ISOLVED.partnerName,
                    PayrollPartner.WORKDAY.partnerName,
                    PayrollPartner.ADP.partnerName).contains(employerDetails.autoValidationType) && value.isEmpty() -> R.string.required
                // Applies when no payroll partner is set, as either null or the NONE name,
                // whatever isSsnOptional is.
                listOf(null, PayrollPartner.NONE.partnerName).contains(employerDetails.autoValidationType) && employerDetails.enableEmployeeId == true && value.isEmpty() -> R.string.required
                else -> null
            }
        } else null
    }
    /**
     * Expects the SSN text as typed.
     */
    fun validateSsn(it: String) {
        ssnError.value = if (formEnabled.value == true) {
            validationTrigger.value = 1
            when {
                isSsnOptional == true -> { // validate the full ssn
                    when {
                        it.isEmpty() -> R.string.required
                        // Any non-empty value shorter than 11 characters is flagged, so "123-45"
                        // (6 characters) gives full_ssn_error.
                        it.length < 11 -> R.string.full_ssn_error
                        else -> null
                    }
                }
                isSsnOptional != true -> when { // validate last 4 ssn
                    // An empty value is accepted here. One to three characters are flagged, so
                    // "12" gives ssn_error and "1234" gives null.
                    it.isNotEmpty() && it.length < 4 -> R.string.ssn_error
                    else -> null
                }
                else-> null
            }
        } else null
    }
}
