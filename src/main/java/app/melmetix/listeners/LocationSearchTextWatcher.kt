/*
 * Mirrors the employer watcher for the location field: at exactly two typed characters that
 * differ, ignoring case, from the last requested text, it stores the text as the location code,
 * builds a location request and launches the division lookup in the view model's scope.
 */
package app.melmetix.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.screen.kioskrecipientenroll.EmployerSearchFragment
import melmetix.viewmodel.getDivisionDetails
import kotlinx.coroutines.launch
import java.util.Locale

class LocationSearchTextWatcher(private val fragment: EmployerSearchFragment) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.searchText = s.toString()
        val viewModel = fragment.employerSearchViewModel
        if (s.toString().length == 2) {

            if (fragment.searchText.toString().lowercase(Locale.getDefault()) != fragment.pendingEmployerName.toString().lowercase(Locale.getDefault())) {
                viewModel.isEditable.value = true
                viewModel.locationCode = fragment.searchText
                val request = viewModel.buildLocationRequest(true)
                viewModel.viewModelScope.launch { viewModel.getDivisionDetails(request) }
                // pendingEmployerName is shared with the employer watcher, so a location text
                // equal to the last employer text is not requested.
                fragment.pendingEmployerName = fragment.searchText
            }
        }
        if (viewModel.divisionResult != null) {
            val nameList = viewModel.divisionData.map { institute ->
                institute.divisionName.toString()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
