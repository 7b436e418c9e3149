/*
 * Asks the gateway for store locations around a point and writes the result into a
 * LocatorViewModel. On success, each store gets a two-decimal mileage measured from the view
 * model's userLatLng, the list is reordered, and loadCompleteEvent fires. Any failure posts a
 * message to errorMessage instead.
 */
package locator.viewmodel2

import app.json.RetrofitServices.RequestParams
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.locators.LocatorResponse
import com.belrarix.rapidpay.core.data.model.Store
import java.util.Locale

class GetWalmartLocationContinuation(
    private val viewModel: LocatorViewModel,
    private val lat: Double,
    private val lng: Double
) {
    suspend fun execute() {
        val requestHeaders = viewModel.gatewayRepository.buildHeaders(false).toMutableMap()
        val request = RequestParams.walmartLocationRequest(lat, lng, requestHeaders)
        val response = viewModel.gatewayRepository.processResponse(request, LocatorResponse::class.java)
        if (response.isSuccessful()) {
            // A successful call that carries no data and response code 500002 is still reported as
            // an error.
            if (response.data == null &&
                response.responseCode == 500002
            ) {
                viewModel.errorMessage.value =
                    Event(
                        when (response.responseDetailCode) {
                            // For detail code 500 the detail description is shown, falling back to
                            // errorMessage when that description is null.
                            500 -> {
                                response.responseDetailDescription ?: response.errorMessage!!
                            }

                            else -> response.errorMessage!!
                        }
                    )
            } else {
                with(viewModel) {
                    // The view model's stores list is replaced by this response's list, not merged
                    // with it.
                    stores = response.data?.walmartStores as ArrayList<Store>
                    stores.forEachIndexed { index, store ->
                        val userLocation = userLatLng
                        // Coordinates are read as [longitude, latitude], so index 1 becomes
                        // latitude and index 0 longitude. userLatLng is lateinit and must be set
                        // before this runs.
                        val distanceInMeters = SphericalUtil.computeDistanceBetween(
                            userLocation,
                            LatLng(store.getCoordinates()?.get(1)!!, store.getCoordinates()?.get(0)!!)
                        )
                        // Meters to miles, for example 1000 m gives 0.621371, which is formatted
                        // below as "0.62".
                        val distanceInMiles = distanceInMeters * 0.000621371
                        // Use String.format to limit to 2 decimal places
                        val formattedDistanceInMiles = String.format(locale = Locale.ENGLISH, "%.2f", distanceInMiles)
                        stores[index].setMiles(formattedDistanceInMiles)
                    }
                    // Empty and single-store lists skip the comparator.
                    if (stores.size > 1) {
                        stores.sortWith(DistanceComparator())
                    }
                    // Fired only after every mileage and the ordering are set, so observers read
                    // the final list.
                    loadCompleteEvent.value = Event(Unit)
                }
            }
        } else {
            viewModel.errorMessage.value = Event(response.errorMessage!!)
        }
    }
}
