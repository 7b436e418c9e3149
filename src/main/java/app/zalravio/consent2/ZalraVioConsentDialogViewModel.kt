/*
 * Holds the consent dialog's state, which the two coroutine classes in this package read and
 * write. errorCode and dashboardData live in the companion, so they are static and shared by every
 * instance. Both must be set before those coroutines run.
 */
package app.zalravio.consent2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.documents.model.DocumentRecord
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import com.belrarix.rapidpay.core.data.repository.gateway.document.ApplicationDocument

class ZalraVioConsentDialogViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    companion object {
        var errorCode: Int? = null
        var dashboardData: Data = Data()
    }

    @JvmField val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<Event<String>>()
    val consentSaved = MutableLiveData<Event<Unit>>()
    val documentsLoaded = MutableLiveData<Event<Unit>>()
    
    /**
     * GetApplicationDocumentCoroutine clears and refills this list on each successful fetch.
     */
    val documents = ArrayList<DocumentRecord>()
    var applicationDocuments = emptyList<ApplicationDocument>()
}
