package savings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsHistory

/**
 * Holds the savings transactions handed over by the savings activity screen and the currency
 * symbol they are shown with.
 */
class SavingsHistoryViewModel : ViewModel() {
    var savingsTransactions: ArrayList<SavingsHistory> = ArrayList()
    var currency: String? = null

    // The savings statement preview: the statement as HTML, page loading and a save in progress
    var savingsSummary: String? = null
    val isLoading = MutableLiveData<Boolean>()
    var isSaving: Boolean = false
}
