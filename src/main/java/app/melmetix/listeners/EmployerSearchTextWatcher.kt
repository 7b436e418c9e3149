/*
 * Starts an employer search from the text typed in the fragment's search field. On each change it
 * stores the text on the fragment; when the text is exactly two characters long and differs,
 * ignoring case, from the last searched name, it builds a request from that text and the digits of
 * the entered phone number and launches the lookup in the view model's scope.
 */
package app.melmetix.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.EmployerSearchRequest
import com.belrarix.rapidpay.screen.kioskrecipientenroll.EmployerSearchFragment
import melmetix.viewmodel.getKioskEmployerDetails
import kotlinx.coroutines.launch
import java.util.Locale

class EmployerSearchTextWatcher(private val fragment: EmployerSearchFragment) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.searchText = s.toString()
        val viewModel = fragment.employerSearchViewModel
        // Only length two triggers a request; typing further characters does not, unless the text
        // passes through length two again.
        if(s.toString().length == 2){
            if (fragment.searchText.toString().lowercase(Locale.getDefault()) != fragment.pendingEmployerName.toString().lowercase(Locale.getDefault())) {
                viewModel.isEditable.value = true
                viewModel.searchTermLiveData.value = fragment.searchText
                val searchEmployerRequest = EmployerSearchRequest()
                searchEmployerRequest.organizationName = viewModel.searchTermLiveData.value.toString()
                // Non-digit characters are stripped, and a null input leaves phoneNumber null.
                val phoneNumber = viewModel.employerInputLiveData.value?.filter { it.isDigit() }
                searchEmployerRequest.phoneNumber = phoneNumber
                viewModel.viewModelScope.launch { viewModel.getKioskEmployerDetails(searchEmployerRequest) }
                // Recording the name stops a repeat request for the same two letters.
                fragment.pendingEmployerName = fragment.searchText
            }
        }
        if (viewModel.employerResult != null) {
            val nameList = viewModel.employerData.map {employer ->
                employer.organization.toString()
            }
        }

    }

    override fun afterTextChanged(s: Editable?) {}
}
