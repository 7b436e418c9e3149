package dorvizo

import app.session.SessionState
import com.belrarix.rapidpay.screen.dorvizo.DorviZoFragment
import paycard.viewmodel.DorviZoViewModel

/**
 * The "yes" of the mark-primary dialog: makes the card shown in the carousel the primary card.
 * The result comes back through setPrimarySuccess or setPrimaryError.
 */
class MarkPrimaryListener(private val fragment: DorviZoFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.dorviZoViewModel
        // The carousel keeps the session's card order, so the active index picks the same card.
        val recipientAccountKey = SessionState.cardInfos?.getOrNull(DorviZoViewModel.activeCardIndex)?.recipientAccountKey
        viewModel.isLoading.value = true
        viewModel.setPrimaryAccount(recipientAccountKey)
    }
}
