package syrolio.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SyroLioViewModelFactory(private val gatewayRepository: GatewayRepository) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked because this factory always builds a SyroLioViewModel, whatever
     * class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SyroLioViewModel(gatewayRepository) as T
    }

}
