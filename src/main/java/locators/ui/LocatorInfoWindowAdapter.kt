/*
 * Supplies the Google Maps info window for a locator marker. Each call to getInfoWindow inflates a
 * new binding and reads the marker's tag, which can be a store, an ATM location or a reload
 * location. It turns that tag into an ItemNameData holding a name, a street line and a "city,
 * state zip" line, then binds it. setInfoTextVisibility works on the most recently inflated
 * window. getInfoContents returns null, so the map uses the full window from getInfoWindow.
 */
package locators.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.FourTextBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.model.Store
import com.belrarix.rapidpay.core.data.repository.gateway.locators.AtmLocationDetail
import com.belrarix.rapidpay.core.data.repository.gateway.locators.GalbeRixDetail
import app.item.ItemNameData

class LocatorInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * Reads mWindow, so getInfoWindow must run first, or the lateinit access throws.
     */
    fun setInfoTextVisibility( visibility: Int) {
        mWindow.findViewById<TextView>(R.id.txt_address1).visibility = visibility
        mWindow.findViewById<TextView>(R.id.txt_address2).visibility = visibility
        mWindow.findViewById<TextView>(R.id.txt_name).visibility = visibility
    }


    private lateinit var mWindow: View

    override fun getInfoWindow(marker: Marker): View {
        locationInfoBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.locator_info_window,
                null,
                false
        )

        mWindow = locationInfoBinding.root

        val item = if(marker!!.tag is Store) {
            val store = marker.tag as Store
            // For a store in Austin, TX, zip 78701, the third line reads "Austin, TX 78701".
            ItemNameData(store.getName()!!, store.getStreetAddress()!!, store.getCity() + ", " + store.getStateProvCode() + " " + store.getZip() )
        }
        else if(marker.tag is AtmLocationDetail) {
            val atm = marker.tag as AtmLocationDetail
            // When the location has no name, the localized ATM label is used instead.
            ItemNameData(atm.locationName ?: context.resources.getString(R.string.atm_location), atm.address!!, atm.city + ", " + atm.state + " " + atm.zipcode )
        }
        else if(marker.tag is GalbeRixDetail) {
            val reload = marker.tag as GalbeRixDetail
            // An unnamed reload location falls back to the localized reload center label.
            ItemNameData(reload.locationName ?: context.getString(R.string.reload_center), reload.address!!, reload.city + ", " + reload.state + " " + reload.zipcode )
        }
        else {
            null
        }

        // An empty name hides the name and both address fields, so no blank text is shown.
        if(item!!.name.isNullOrEmpty()) {
            setInfoTextVisibility(View.GONE)
        } else {
            setInfoTextVisibility(View.VISIBLE)
        }

        // The directions label comes from resources, not from the marker.
        item.direction = context.resources.getString(R.string.direction)
        locationInfoBinding.setItem(item)
        locationInfoBinding.executePendingBindings()
        return mWindow
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    private lateinit var locationInfoBinding: FourTextBinding
}
