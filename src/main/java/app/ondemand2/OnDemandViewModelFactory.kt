package app.ondemand2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

/**
 * Every request gets an OnDemandSummaryViewModel built on the same repository, whatever class is
 * asked for.
 */
class OnDemandViewModelFactory(private val repository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Creates a new instance of the given `Class`.
     *
     *
     *
     * @param modelClass a `Class` whose instance is requested
     *
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The cast holds only when modelClass is OnDemandSummaryViewModel or a supertype of it;
        // any other class fails where the result is used.
        @Suppress("UNCHECKED_CAST")
        return OnDemandSummaryViewModel(repository) as T

    }
}
