/*
 * Fills the consent dialog once documents are loaded: it builds a note naming each document, binds
 * the checkable document list with its check and click handlers, shows the action button and
 * clears the loading flag.
 */
package app.zalravio.consent

import android.view.View
import app.talredor.ApplicationDocumentsAdapter
import app.documents.type.ApplicationDocumentType
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event

class DocumentsListHandler(private val dialog: ZalraVioConsentDialog) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val event = value as Event<*>
        val viewModel = dialog.zalraVioConsentDialogViewModel
        val docs = viewModel.applicationDocuments

        // Build a sentence listing the documents
        var sentence = ""
        // For privacy policy, cardholder agreement and fee schedule in that order, the text
        // becomes privacy text, comma separator, agreement text, comma separator, "and" separator,
        // fee text; keys outside the three types add no name but still get their separators.
        docs.forEachIndexed { index, element ->
            if (index == docs.lastIndex)
                sentence += dialog.resources.getString(R.string.txt_and_seperator)
            when (element.documentTypeKey) {
                ApplicationDocumentType.PRIVACY_POLICY.key ->
                    sentence += dialog.resources.getString(R.string.privacy_policy)
                ApplicationDocumentType.CARDHOLDER_AGREEMENT.key ->
                    sentence += dialog.resources.getString(R.string.cardholder_agreement)
                ApplicationDocumentType.FEE_SCHEDULE.key ->
                    sentence += dialog.resources.getString(R.string.fee_schedule)
            }
            if (index != docs.lastIndex)
                sentence += dialog.resources.getString(R.string.txt_comma_seperator)
        }
        with(dialog) {
            with(zalraVioConsentDialogBinding) {
                // The note string is used as a format with the built document list as its
                // argument.
                val extraNote =
                    this@DocumentsListHandler.dialog.resources.getString(R.string.web_bundle_consent_note).format(sentence)
                emptyText.text = extraNote

                // The adapter works on viewModel.documents, while the note above is built from
                // applicationDocuments.
                list.adapter = ApplicationDocumentsAdapter(viewModel.documents,
                    // To listen to check changes on document confirmation
                    onCheckChanged = AgreementConsentChangeHandler(
                        this@DocumentsListHandler.dialog
                    ),
                    // To open PDF in external app
                    onDocumentClicked =  PdfDownloadHandler(
                        this@DocumentsListHandler.dialog
                    ))
                actionButton.visibility = View.VISIBLE
            }

            // Update UI
            viewModel.isLoading.value = false

        }
    }
}
