/*
 * Supplies the ViewModelProvider with an AddRapidPayCardViewModel built around the given gateway
 * repository.
 */
package app.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class AddRapidPayCardViewModelFactory(
private val repository: GatewayRepository

) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Any requested class gets an AddRapidPayCardViewModel through an unchecked cast to T, so
        // it should only be asked for that type.
        var addViewModel = repository?.let { AddRapidPayCardViewModel(it)} as T
        return addViewModel
    }
}
