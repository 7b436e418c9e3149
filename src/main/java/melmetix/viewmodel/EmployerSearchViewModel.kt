/*
 * Holds the state of the kiosk employer, division and location search: loaded lookup lists, the
 * chosen names and codes, and LiveData for inputs, errors and load events. Extension functions in
 * sibling files fill employerData, divisionData and locationData from network calls. The init
 * block wires observers so each change to the employer, division or location text reruns
 * validation against those lists, writing string resource ids into the error LiveData only while
 * validationEnabled is true. buildLocationRequest reads the current employer name and codes to
 * shape the next division or location query.
 */
package melmetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.Employer
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskDivisionData
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskLocationData
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskLocationRequest
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails

/**
 * ViewModel for the Employer Search flow in Kiosk Recipient Enrollment
 * Manages state and business logic for employer, division, and location search
 */
class EmployerSearchViewModel(
    val repository: GatewayRepository
) : ViewModel() {

    var isValid = false

    // Employer Details
    lateinit var employerDetails: EmployerDetails
    /**
     * Set by getKioskEmployerDetails; reading it before then throws, so callers go through
     * employerResult or an isInitialized check.
     */
    lateinit var employerData: List<Employer>
    var selectedEmployer: Employer? = null
    var employerId: String? = null
    var employerKey: String? = null

    // Employer data
    lateinit var locationData: List<KioskLocationData>
    lateinit var divisionData: List<KioskDivisionData>
    var divisionName: String? = null
    var divisionCode: String? = null
    var locationCode: String? = null
    var locationName: String? = null

    /**
     * These getters return null until the list is first loaded, which separates not yet fetched
     * from fetched but empty.
     */
    val employerResult: List<Employer>? get() = if (::employerData.isInitialized) employerData else null
    val divisionResult: List<KioskDivisionData>? get() = if (::divisionData.isInitialized) divisionData else null
    val locationResult: List<KioskLocationData>? get() = if (::locationData.isInitialized) locationData else null

    var termsId: Int? = null
    var termsContent: String? = null

    // LiveData
    val searchTermLiveData = MutableLiveData<String>()
    val employerInputLiveData = MutableLiveData<String>()
    val employerLoaded = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()
    val isEditable = MutableLiveData<Boolean>()
    val employerNameLiveData = MutableLiveData<String>()
    val divisionLiveData = MutableLiveData<String>()
    val locationLiveData = MutableLiveData<String>()

    // Validation Errors
    val employerError = MutableLiveData<Int?>()
    val divisionError = MutableLiveData<Int?>()
    val locationError = MutableLiveData<Int?>()
    /**
     * Starts false so the !! reads in the validate methods never see null; while false, every
     * field error is cleared.
     */
    val validationEnabled = MutableLiveData<Boolean>(false)

    // Terms and Conditions
    val termsLoaded = MutableLiveData<Event<Unit>>()
    val termsError = MutableLiveData<Event<String>>()

    // Division/Location loading
    val divisionLoaded = MutableLiveData<Event<Unit>>()
    val locationLoaded = MutableLiveData<Event<Unit>>()

    val submitSuccess = MutableLiveData<Event<Unit>>()
    val isSubmitting = MutableLiveData<Boolean>(false)
    val statusCode = MutableLiveData<Int>()

    /**
     * Each observer fires on every value set after registration; nothing runs until a value is
     * first set.
     */
    init {

        employerNameLiveData.observeForever { employerName ->
            validateEmployer(employerName)
        }

        divisionLiveData.observeForever { divisionName ->
            validateDivision(divisionName)
        }

        // Location is checked only once the current division text matches a loaded division;
        // otherwise its error is cleared.
        locationLiveData.observeForever { locationName ->
            val isValidDiv = isValidDivision(divisionLiveData.value ?: "")
            validateLocation(locationName, isValidDiv)
        }
    }

    /**
     * Build location request for division/location search
     */
    fun buildLocationRequest(isMspSearch: Boolean): KioskLocationRequest {
        val request = KioskLocationRequest()
        // Refreshes employerId from the employer name first, so the request carries the
        // organization of the current selection.
        updateSelectedEmployer()
        request.organizationId = employerId

        // MSP search sends locationCode in the divisionName field and omits locationName and
        // divisionId; otherwise the location name and division code are sent.
        if (isMspSearch) {
            request.divisionName = locationCode
        } else {
            request.locationName = locationName
            request.divisionId = divisionCode
        }
        request.phoneNumber = employerInputLiveData.value
        return request
    }

    /**
     * Requires employerData to be loaded. Scans every employer and keeps the last one whose
     * organization equals the entered name; for organizations A and B with name B, key and id come
     * from B. With no match, earlier key and id stay, and a null key returns the text null.
     */
    fun updateSelectedEmployer(): String {
        for (i in 0 until employerData.size) {
            if (employerData[i].organization == employerNameLiveData.value) {
                employerKey = employerData[i].key.toString()
                employerId = employerData[i].organizationId.toString()
            }
        }
        return employerKey.toString()
    }

    fun isValidDivision(division: String): Boolean {
        // Check if divisionData is initialized
        if (!::divisionData.isInitialized) {
            return false
        }

        // Then check if division exists
        return divisionData.any { kioskDivisionData ->
            kioskDivisionData.divisionName == division
        }
    }

    /**
     * Like isValidDivision, every location counts as not valid until locationData has been loaded.
     */
    fun isValidLocation(location: String): Boolean =
        ::locationData.isInitialized && locationData.any { it.locationName == location }


    /**
     * An empty name reports required before the list is checked, and an unloaded list yields no
     * error rather than a false mismatch.
     */
    fun validateEmployer(employer: String) {
        if (validationEnabled.value!!) {
            when {
                employer.isEmpty() -> employerError.value = R.string.required
                !::employerData.isInitialized -> employerError.value = null
                employerData.none { it.organization == employer } ->
                    employerError.value = R.string.txt_emp_error

                else -> employerError.value = null
            }
        } else employerError.value = null
    }

    fun validateDivision(division: String) {
        if (validationEnabled.value!!) {
            when {
                division.isEmpty() -> divisionError.value = R.string.required
                // An unloaded divisionData makes every non-empty division invalid.
                !isValidDivision(division) -> divisionError.value = R.string.txt_div_error
                else -> divisionError.value = null
            }
        } else divisionError.value = null
    }

    fun validateLocation(location: String, isValidDivision: Boolean) {
        if (validationEnabled.value!!) {
            if (isValidDivision) {
                when {
                    location.isEmpty() -> locationError.value = R.string.required
                    // As with divisions, an unloaded locationData marks any non-empty location as
                    // invalid.
                    !isValidLocation(location) -> locationError.value = R.string.txt_loc_error
                    else -> locationError.value = null
                }
            } else {
                locationError.value = null
            }
        } else locationError.value = null
    }


}
