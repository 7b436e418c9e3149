/*
 * Holds the locator search: `validateSearch` checks the address, city and zip inputs and sets one
 * error LiveData per field. `getReloadCenters` sends a locator request, stores the returned
 * details in `reloadCenters` with distance strings, sorts them, and fires
 * `reloadCentersLoadedEvent`. `buildListItems` then maps `reloadCenters` into `galbeRixItems`.
 * `locationName` and `userLatLng` are lateinit and must be assigned before the calls that read
 * them. Failures reach observers as one-shot events on `errorEvent` or `statesErrorEvent`.
 */
package galberix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.RetrofitServices
import app.item.ItemNameData
import app.session.SessionState
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.google.android.gms.maps.model.LatLng
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.locators.FsvLocatorRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Location
import com.belrarix.rapidpay.core.data.repository.gateway.locators.GalbeRixDetail
import com.belrarix.rapidpay.core.data.repository.gateway.locators.GalbeRixResponse
import kotlinx.coroutines.launch
import java.util.Locale

class GalbeRixViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    /**
     * `address`, `city` and `zipCode` are the inputs `validateSearch` checks. A valid search is
     * either a 5-character zip alone, or an address plus a city with no zip.
     */
    var address: String? = null
    var searchCity: String? = null
    var city: String? = null
    var zipCode: String? = null
    /**
     * When false, `validateSearch` clears every error and passes without reading the inputs.
     */
    var validateInput: Boolean = false
    var isSearching: Boolean = false

    /**
     * Used in `buildListItems` as the name for any detail whose own `locationName` is null.
     * Reading it before assignment throws.
     */
    lateinit var locationName: String

    val states: MutableLiveData<List<State>> = MutableLiveData()
    /**
     * Replaced on each response with code 0. Each entry's `miles` is filled in and the list is
     * sorted before the loaded event fires.
     */
    var reloadCenters: ArrayList<GalbeRixDetail> = ArrayList()

    val statesLoadedEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val statesErrorEvent: MutableLiveData<Event<String>> = MutableLiveData()

    val reloadCentersLoadedEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val errorEvent: MutableLiveData<Event<String>> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val galbeRixItems: MutableLiveData<List<ItemNameData>> = MutableLiveData()

    val zipError: MutableLiveData<Int?> = MutableLiveData()
    val addressError: MutableLiveData<Int?> = MutableLiveData()
    val cityError: MutableLiveData<Int?> = MutableLiveData()
    val searchError: MutableLiveData<Int?> = MutableLiveData()
    /**
     * Read only when `SessionState.submitting` is true during a successful lookup, as the origin
     * for computed distances.
     */
    lateinit var userLatLng: LatLng
    var locationEnabled: Boolean = true
    var searchEnabled: Boolean = true
    var zipEnabled: Boolean = true

    /**
     * Reused across requests and cleared per successful response, so the fallback error text
     * reflects only the current response's codes and description.
     */
    private val messages: ArrayList<String> = ArrayList()

    /**
     * Observers see an empty list rather than null when nothing is cached.
     */
    init {
        // Start from the states cached in the session, if any
        states.value = SessionState.states ?: ArrayList()
    }

    /**
     * Sets all four error LiveData together, so any field not passed is cleared to null. It
     * returns `valid` so callers can return in one step. For example, `updateErrors(zipId =
     * R.string.error_zip_code)` shows only the zip error and returns false.
     */
    private fun updateErrors(
        addressId: Int? = null,
        cityId: Int? = null,
        zipId: Int? = null,
        searchId: Int? = null,
        valid: Boolean = false
    ): Boolean {
        addressError.value = addressId
        cityError.value = cityId
        zipError.value = zipId
        searchError.value = searchId
        return valid
    }

    /**
     * Keeps `reloadCenters` order. Each detail needs a non-null `address` and `atmType`, or the
     * `!!` throws.
     */
    fun buildListItems() {
        val myReloadCenters = ArrayList<ItemNameData>()
        for (galbeRix in reloadCenters) {
            val location = galbeRix.locationName ?: locationName
            myReloadCenters.add(
                ItemNameData(
                    location, galbeRix.address!!, null,
                    galbeRix.city, galbeRix.state, galbeRix.zipcode,
                    galbeRix.miles, galbeRix.atmType!!
                )
            )
        }
        galbeRixItems.value = myReloadCenters
    }

    /**
     * Sends the given `Location` with an identifier whose `cardId` comes from
     * `SessionState.selectedState`. Results arrive asynchronously through `reloadCenters` and the
     * events.
     */
    fun getReloadCenters(location: Location) {
        val req = FsvLocatorRequest()
        req.location = location
        req.identifier = Identifier()
        req.identifier?.cardId = SessionState.selectedState

        viewModelScope.launch {
            val headers = gatewayRepository.buildHeaders(false)
            val reloadResponse = gatewayRepository.processResponse(
                RetrofitServices.paymentApi.findReloadCenters(req, headers.toMutableMap()),
                GalbeRixResponse::class.java
            )

            // A successful transport result is then split by `responseCode`: 0 is success, 50000
            // with detail 80001 sends the invalid-state error, and any other code produces error
            // text.
            if (reloadResponse.isSuccessful) {
                val code = reloadResponse.responseCode!!
                val detailCode = reloadResponse.responseDetailCode!!
                val detailDescription = reloadResponse.responseDetailDescription
                messages.clear()
                BundleArgsChecker.addErrorCodes(messages, code, detailCode)
                if (!detailDescription.isNullOrEmpty()) messages.add(detailDescription)
                when {
                    reloadResponse.responseCode == 0 -> {
                        reloadCenters = if (reloadResponse.data?.galbeRixDetails != null)
                            reloadResponse.data?.galbeRixDetails as ArrayList<GalbeRixDetail>
                        else
                            ArrayList()
                        // When submitting, `miles` is computed from `userLatLng` to each center's
                        // latitude/longitude. Otherwise the server `distance` is formatted to two
                        // decimals, e.g. 3.456 becomes "3.46". `Locale.ENGLISH` keeps the dot
                        // separator.
                        for ((i, value) in reloadCenters.withIndex()) {
                            reloadCenters[i].miles = if (SessionState.submitting)
                                AppConstants.AppUtils.distanceMiles(
                                    userLatLng,
                                    LatLng(value.latitude!!, value.longitude!!)
                                )
                            else
                                String.format(Locale.ENGLISH, "%.2f", value.distance)

                        }
                        // The sort is ascending by server `distance`, not by `miles`, and every
                        // entry's `distance` must be non-null.
                        if (reloadCenters.size > 1)
                            reloadCenters.sortWith { d1, d2 -> d1.distance!!.compareTo(d2.distance!!) }
                        reloadCentersLoadedEvent.value = Event(Unit)
                    }
                    reloadResponse.responseCode == 50000 && reloadResponse.responseDetailCode == 80001 -> {
                        BundleArgsChecker.sendEvent(R.string.err_invalid_state.toString(), errorEvent)
                    }
                    else -> {
                        // Error text falls through in order: the first detail reason of the first
                        // error, that error's message, the fault string, and finally text built
                        // from `messages`.
                        val error: String = reloadResponse.data?.errors?.get(0)?.details?.get(0)?.run { this.reason }
                            ?: reloadResponse.data?.errors?.get(0)?.message
                            ?: reloadResponse.data?.fault?.faultstring
                            ?: AppConstants.AppUtils.buildErrorMessage(messages)
                        errorEvent.value = Event(error)
                    }
                }
            } else {
                // On transport failure the order is: detail reason, then
                // `responseDetailDescription`, then `errorMessage`.
                val error: String? = reloadResponse.data?.errors?.get(0)?.details?.get(0)?.run { this.reason }
                    ?: reloadResponse.responseDetailDescription
                    ?: reloadResponse.errorMessage

                errorEvent.value = Event(error!!)
            }
        }
    }

    /**
     * Worked cases: all inputs empty gives the search-required error. City "A" with zip "12345"
     * gives the search error. Zip "1234" alone gives the zip error. Address alone gives a
     * city-required error.
     */
    fun validateSearch(): Boolean {
        if (!validateInput)
            return updateErrors(valid = true)

        if (city.isNullOrEmpty() && address.isNullOrEmpty() && zipCode.isNullOrEmpty()) {
            return updateErrors(searchId = R.string.locator_search_required)
        }
        if (!city.isNullOrEmpty() || !address.isNullOrEmpty()) {
            if (!zipCode.isNullOrEmpty()) {
                return updateErrors(searchId = R.string.locator_search_error)
            }
        }
        if (city.isNullOrEmpty() && address.isNullOrEmpty()) {
            return if (zipCode?.length == 5) updateErrors(valid = true)
            else updateErrors(zipId = R.string.error_zip_code)
        } else {
            if (address.isNullOrEmpty())
                return updateErrors(addressId = R.string.required)
            if (city.isNullOrEmpty())
                return updateErrors(cityId = R.string.required)
        }
        return updateErrors(valid = true)
    }

    /**
     * On success this replaces `states`, caches them in the session, and fires
     * `statesLoadedEvent`. On failure it posts `errorMessage` to `statesErrorEvent`.
     */
    fun fetchStates() {
        viewModelScope.launch {
            val response = gatewayRepository.getStates()
            if (response.isSuccessful()) {
                states.value = response.options
                // Cached in the session so later visits skip the request.
                SessionState.states = states.value
                statesLoadedEvent.value = Event(Unit)
            } else statesErrorEvent.value = Event(response.errorMessage!!)
        }
    }
}
