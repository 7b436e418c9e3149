/*
 * Watches the location name field and saves each edit as the fragment's searchText. It asks the
 * view model for locations once the text is exactly two characters long. A request is skipped when
 * those characters match the last requested name (pendingLocationName), ignoring case, so retyping
 * the same prefix does not fetch again. Only onTextChanged does any work.
 */
package app.melmetix.listeners

import java.util.Locale
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskLocationRequest
import com.belrarix.rapidpay.screen.kioskrecipientenroll.EmployerSearchFragment
import kotlinx.coroutines.launch
import melmetix.viewmodel.getLocationDetails

class LocationNameSearchTextWatcher (private val fragment: EmployerSearchFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.searchText = charSequence.toString()

        // The fetch runs only at length 2. For example, "ab" triggers it, while "a" and "abc" do
        // not.
        if (charSequence.toString().length==2) {

            // Call service to fill in locations for division name entered.
            if (fragment.searchText.toString()
                    .lowercase(Locale.getDefault()) != fragment.pendingLocationName.toString().lowercase(Locale.getDefault())
            ) {
                // The editable flag and locationName are set before buildLocationRequest runs. The
                // fetch is then launched in viewModelScope.
                fragment.employerSearchViewModel.apply {
                    isEditable.value = true
                    locationName = fragment.searchText
                    val auth: KioskLocationRequest = fragment.employerSearchViewModel.buildLocationRequest(isMspSearch=false)
                    viewModelScope.launch { getLocationDetails(auth) }
                }

                // This is recorded as soon as the fetch is launched, before any result arrives, so
                // the same two letters won't trigger a second request.
                fragment.pendingLocationName = fragment.searchText
            }
        }

        // Whenever a location result exists, the names in locationData are copied into a local
        // list on every change.
        if (fragment.employerSearchViewModel.locationResult != null) {

            val locationNames: ArrayList<String?> = arrayListOf()
            val locations = fragment.employerSearchViewModel.locationData
                for (locationData in locations)
                {
                    // The !! throws if locationData contains a null entry.
                    locationNames.add(locationData!!.locationName.toString())
                }

        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
