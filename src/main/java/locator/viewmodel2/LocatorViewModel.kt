/*
 * Holds the store list and the LiveData that the locator screen observes. fetchLocations runs a
 * GetWalmartLocationContinuation in viewModelScope, which fills stores and then sets
 * loadCompleteEvent or errorMessage. publishStoreItems turns the current stores into ItemNameData
 * rows for listItems.
 */
package locator.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Store
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import app.item.ItemNameData
import kotlinx.coroutines.launch

class LocatorViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {
    /**
     * Must be assigned before a successful fetch computes distances, or reading it throws.
     */
    lateinit var userLatLng: LatLng
    var stores = arrayListOf<Store>()
    var firstLoad: Boolean = true
    val loadCompleteEvent = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()

    val loading = MutableLiveData<Boolean>()
    val listItems = MutableLiveData<List<ItemNameData>>()

    /**
     * Reads stores at call time, so before any load it publishes an empty list. The formatted
     * mileage is placed in storeType.
     */
    fun publishStoreItems() {
        val items = mutableListOf<ItemNameData>()
        stores.forEach {
            items.add(
                ItemNameData(
                    name = it.getName()!!,
                    city = it.getCity()!!,
                    streetAddress = it.getStreetAddress()!!,
                    storeType = it.getMiles(),
                    walmartStateCode = it.getStateProvCode(),
                    walmartZipCode = it.getZip()
                )
            )
        }
        listItems.value = items
    }

    /**
     * Takes longitude first but passes latitude first, matching the continuation's (lat, lng)
     * order.
     */
    fun fetchLocations(longitude: Double, latitude: Double) {
        viewModelScope.launch { GetWalmartLocationContinuation(this@LocatorViewModel, latitude, longitude).execute() }
    }
}
