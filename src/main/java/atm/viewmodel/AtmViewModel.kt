/*
 * Holds the state for an ATM locator screen: the search fields and their validation errors, the
 * ATMs found, and the list of states. searchAtmLocations sends a request through the gateway
 * repository and, on success, fills locations, sets each entry's miles, sorts them and fires
 * locationsEvent; a caller then runs buildLocationItems to publish display rows. validateSearch
 * checks the fields through setErrors, which writes all four error LiveData values together.
 * getStates loads states into both the LiveData and SessionState.
 */
package atm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.google.android.gms.maps.model.LatLng
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.locators.AtmLocationDetail
import com.belrarix.rapidpay.core.data.repository.gateway.locators.AtmLocatorResponse
import com.belrarix.rapidpay.core.data.repository.gateway.locators.FsvLocatorRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Location
import kotlinx.coroutines.launch
import app.item.ItemNameData
import app.json.RetrofitServices
import app.session.SessionState
import app.util2.AppConstants.AppUtils as CommonUtils
import java.util.Locale

class AtmViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    /**
     * Fallback name for any location whose own name is null; being lateinit, it must be assigned
     * before buildLocationItems meets such a location.
     */
    lateinit var locationName: String
    val locationsEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()
    var street : String? = null
    var city : String? = null
    var state : String? = null
    var zipCode : String? = null
    var validateOnSearch : Boolean = false
    var isRefreshing : Boolean = false
    var locations : ArrayList<AtmLocationDetail> = arrayListOf()

    /**
     * Read only when SessionState.submitting is true, so it must be set before such a search
     * response arrives.
     */
    lateinit var userLatLng :LatLng
    val searchValidity = MutableLiveData<Boolean>()
    val locationItems = MutableLiveData<List<ItemNameData>>()


    /**
     * These error fields hold string resource ids, and null clears the error.
     */
    val zipCodeError = MutableLiveData<Int?>()
    val streetError = MutableLiveData<Int?>()
    val cityError = MutableLiveData<Int?>()
    val generalError = MutableLiveData<Int?>()

    val states = MutableLiveData<List<State>>()
    val statesLoaded = MutableLiveData<Event<Unit>>()
    val statesError = MutableLiveData<Event<String>>()

    var isInitialLoad = true
    var isInitialSearch = true
    var isInitialStatesLoad = true
    /**
     * Rebuilt on each successful response from its codes and detail description, and used as the
     * last fallback for the error text.
     */
    val errorMessages = ArrayList<String>()

    init {
        // Starts from states cached in SessionState so the list can show before getStates returns,
        // with an empty list when nothing is cached.
        this.states.value = SessionState.states ?: arrayListOf()
    }

    /** ATM FSV Search Locator **/
    fun buildLocationItems() {
        // A fresh list replaces the old value, so locationItems always mirrors the current
        // locations in their sorted order.
        val items  = ArrayList<ItemNameData>()

        for(location in locations) {
            items +=  ItemNameData(location.locationName ?: locationName,
                                    location.address!!,
                                    street = null,
                                    location.city,
                                    location.state,
                                    location.zipcode,
                                    location.miles,
                                    location.atmNetwork!!)
        }

        locationItems.value = items
    }

    /**
     * Atm Services FSV Search API Call
     */
    fun searchAtmLocations(location : Location) {

        // The request carries the searched location plus an identifier whose cardId comes from
        // SessionState.selectedState.
        val searchLocatorRequest = FsvLocatorRequest()
        searchLocatorRequest.location = location
        searchLocatorRequest.identifier = Identifier()
        searchLocatorRequest.identifier?.cardId = SessionState.selectedState

        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared, so the LiveData values below can be set directly.
        viewModelScope.launch {
            gatewayRepository.buildHeaders(false).toMutableMap().also { headers ->
                gatewayRepository.processResponse(RetrofitServices.paymentApi.getAtmLocations(searchLocatorRequest, headers), AtmLocatorResponse::class.java).also { response ->
                    if (response.isSuccessful()) {
                        // A successful response can still carry a failure in its codes; an
                        // unsuccessful one goes to the final else, which reports the first detail
                        // reason, the detail description or errorMessage.
                        with(response) {
                            // response codes go into errorMessages
                            errorMessages.clear()
                            BundleArgsChecker.addErrorCodes(errorMessages, responseCode!!, responseDetailCode!!)
                            if(!responseDetailDescription.isNullOrEmpty()) errorMessages += responseDetailDescription!!
                            // Only the pair 0 and 0 counts as a result; any other pair goes to the
                            // error branch.
                            if (responseCode == 0 && responseDetailCode == 0) {
                                // A missing list becomes empty, so locationsEvent still fires when
                                // no ATMs are found.
                                locations = if (data?.atmLocationDetails != null) {
                                    data?.atmLocationDetails as ArrayList<AtmLocationDetail>
                                } else ArrayList()
                                for(atmLocationDetail in locations) {
                                    // When submitting, miles is computed from userLatLng to the
                                    // ATM's coordinates; otherwise the server distance is
                                    // formatted to two decimals, so 1.5 becomes "1.50".
                                    atmLocationDetail.miles = if(SessionState.submitting) CommonUtils.distanceMiles(userLatLng, LatLng(atmLocationDetail.latitude!!, atmLocationDetail.longitude!!)) else String.format(Locale.ENGLISH,"%.2f", atmLocationDetail.distance)
                                }
                                if(locations.size > 1) {
                                    locations.sortWith(DistanceComparator())
                                }
                                locationsEvent.value = Event(Unit)
                            }
                            else {
                                // The pair 50000 and 80001 gets a fixed message; otherwise the
                                // first non-null of the first detail reason, the first error
                                // message, the fault string, or text built from errorMessages is
                                // used.
                                if(responseCode == 50000 && responseDetailCode == 80001) errorEvent.value = Event((R.string.failed_to_connect_to_all_services_api).toString())
                                else errorEvent.value =
                                    Event(data?.errors?.get(0)?.details?.get(0)?.reason
                                        ?: data?.errors?.get(0)?.message
                                        ?: data?.fault?.faultstring
                                        ?: CommonUtils.buildErrorMessage(errorMessages))
                            }
                        }
                    } else
                        errorEvent.value = Event(response.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: response.responseDetailDescription ?: response.errorMessage!!)
                }
            }
        }
    }

    /**
     * Every call writes all four fields, so any error not passed is cleared; returning
     * validationStatus lets callers return the call directly.
     */
    private fun setErrors(street : Int? = null, city : Int? = null, zip : Int? = null, general : Int? = null, validationStatus : Boolean = false) : Boolean {
        streetError.value = street
        cityError.value = city
        zipCodeError.value = zip
        generalError.value = general

        return validationStatus
    }

    /**
     * Validates the search criteria and sets the matching field errors.
     */
    fun validateSearch(): Boolean {
        // With validateOnSearch off, all errors are cleared and the search counts as valid.
        if(validateOnSearch)
        {
            // With street, city and zip all empty, only the general "required" error is shown.
            if(city.isNullOrEmpty() && street.isNullOrEmpty() && zipCode.isNullOrEmpty()) //if all the search criteria are empty
            {
                return setErrors(null, null, null, R.string.locator_search_required, false)
            }
            else if(!city.isNullOrEmpty() || !street.isNullOrEmpty()) //if city or street name is not empty
            {
                // For example, city "Austin" with zip "12345" fails, because a zip cannot be
                // combined with a city or street.
                if(!zipCode.isNullOrEmpty()) // zip code given together with city or street
                {
                    return setErrors(null, null, null, R.string.locator_search_error, false)
                }
            }

            if(city.isNullOrEmpty() && street.isNullOrEmpty()) //if city and street name is empty
            {
                // Only the length is checked: "12345" passes, "1234" sets the zip error.
                return if(zipCode?.length != 5) { // zip code must have 5 characters
                    setErrors(null, null, R.string.error_zip_code, null, false)
                } else setErrors(null, null, null, null, true)
            }

            //Validating the street name and city name
            return when {
                // At this point street or city is filled, and both are required, so the empty one
                // gets the error, with street checked first.
                street.isNullOrEmpty() -> setErrors(R.string.required, null, null, null, false)
                city.isNullOrEmpty() -> setErrors(null, R.string.required, null, null, false)
                else -> setErrors(null, null, null, null, true)
            }
        }
        else return setErrors(null, null, null, null, true)
    }

    /**
     * On success the list is also cached in SessionState for the next ViewModel's init, then
     * statesLoaded fires; on failure statesError carries the error message.
     */
    fun getStates() {
        viewModelScope.launch {
            val response = gatewayRepository.getStates()
            if (response.isSuccessful()) {
                states.value = response.options
                SessionState.states = states.value
                statesLoaded.value = Event(Unit)
            }
            else statesError.value = Event(response.errorMessage!!)
        }
    }
}
