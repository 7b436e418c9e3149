/*
 * Fetches the application's document list and turns the reply into state on the view model. invoke
 * reads programId, clientProgramId and issuingBankId from the companion's dashboardData, so that
 * shared static field must be filled before the call. It sends the request through
 * gatewayRepository.processResponse and then branches. When both codes are zero, it rebuilds
 * viewModel.documents and fires documentsLoaded. When the codes are 50000 and 80001, it passes
 * errorMessage to BundleArgsChecker.sendEvent. Any other reply posts a text message to
 * errorMessage.
 */
package app.zalravio.consent2

import app.documents.model.DocumentRecord
import app.json.RetrofitServices
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.document.ApplicationDocumentResponse

class GetApplicationDocumentCoroutine(private val viewModel: ZalraVioConsentDialogViewModel) {

    suspend operator fun invoke() {
        // A null issuingBankId is sent as 0.
        val response = viewModel.gatewayRepository.processResponse(
            RetrofitServices.RequestParams.getApplicationDocument(
                ZalraVioConsentDialogViewModel.dashboardData.programId.toString(),
                ZalraVioConsentDialogViewModel.dashboardData.clientProgramId.toString(),
                ZalraVioConsentDialogViewModel.dashboardData.issuingBankId ?: 0,
                viewModel.gatewayRepository.buildHeaders(false).toMutableMap()
            ),
            ApplicationDocumentResponse::class.java
        )
        
        if (response.isSuccessful) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // A null data or documents field counts as an empty list, so the records are still
                // cleared and documentsLoaded still fires.
                val documents = response.data?.documents ?: emptyList()
                viewModel.applicationDocuments = documents
                // Clears before appending, so calling invoke again replaces the records in
                // viewModel.documents.
                viewModel.documents.clear()
                documents.forEach { document ->
                    val item = DocumentRecord().apply {
                        documentIndex = document.documentTypeKey
                        isVerified = false
                        this.document = document
                    }
                    viewModel.documents.add(item)
                }
                // This fires only after the list has been fully rebuilt, so observers see the
                // complete documents list.
                viewModel.documentsLoaded.value = Event(Unit)
            } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                BundleArgsChecker.sendEvent("2131952658", viewModel.errorMessage)
            } else {
                // Uses the detail description when it is non-null, and otherwise the string form
                // of errorMessage.
                viewModel.errorMessage.value = Event(
                    response.responseDetailDescription ?: response.errorMessage.toString()
                )
            }
        } else {
            // An unsuccessful response uses the same message fallback as the branch above.
            viewModel.errorMessage.value = Event(
                response.responseDetailDescription ?: response.errorMessage.toString()
            )
        }
    }
}
