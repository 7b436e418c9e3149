package app.zalravio.consent

/**
 * Flips the confirmation of one document by adapter position; the position must be a valid index
 * into documents.
 */
class AgreementConsentChangeHandler(private val dialog: ZalraVioConsentDialog) : (Int) -> Unit {
    override fun invoke(documentPosition: Int) {
        val viewModel = dialog.zalraVioConsentDialogViewModel
        // Toggle the confirmation status of the document that was checked
        viewModel.documents[documentPosition].isVerified =
            viewModel.documents[documentPosition].isVerified.not()

        // Enable ok button only if user has confirmed all documents
        val concreteIsUserVerified =
            viewModel.documents.firstOrNull { it.isVerified.not() } == null
        dialog.updateOkButton(dialog.zalraVioConsentDialogBinding.actionButton, concreteIsUserVerified)
    }
}
