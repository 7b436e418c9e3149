package app.billpay

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.DotPageIndicator
import com.belrarix.rapidpay.screen.billpay.BillPayFragment

/**
 * Handles page selection changes on the BillPay dot page indicator.
 * Updates the current position, empty state, and button enabled/disabled based on transactions.
 *
 * @param fragment The host BillPayFragment containing the pager and button.
 */
class BillPayPageChangeListener(
    private val fragment: BillPayFragment
) : DotPageIndicator.OnDotSelectedListener {

    /**
     * Called when a new dot (page) is selected.
     *
     * @param position The zero-based index of the selected page/card.
     */
    override fun onPageSelected(position: Int) {
        // The view model is read on every call, so a replaced instance on the fragment is picked
        // up without rebuilding this listener.
        val vm = fragment.billPayViewModel
        vm.selectedIndex = position

        // cardIds and payeeList are indexed by the same position; a position past them (no card
        // pages) gives no card, which shows the empty text.
        val cardId: String? = vm.cardIds.getOrNull(position)
        val payees = vm.payeeList.getOrNull(position)

        // Update UI based on whether there are payees to show
        fragment.setEmptyState(payees?.isBillPayFeatureSupported == true)

        // Enable the button only if there is a non-null transaction for this card
        if (vm.transactionsByCard.containsKey(cardId) &&
            vm.transactionsByCard[cardId] != null
        ) {
            // A key present with a null value still counts as no transaction and disables the
            // button.
            fragment.updateButtonState(R.color.brand_primary, true)
        } else {
            fragment.updateButtonState(R.color.brand_primary_disabled, false)
        }
    }
}
