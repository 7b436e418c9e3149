/*
 * Creates view models for the home screen. It ignores modelClass and always builds a HomeViewModel
 * around the shared repository, casting it unchecked.
 */
package app.home.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class HomeViewModelFactory (private val repository: GatewayRepository) :  ViewModelProvider.NewInstanceFactory()  {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeViewModel (repository) as T
    }
}
