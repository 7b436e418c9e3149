/*
 * Handles a selected recipient card on the activation screen by first starting the next data
 * request and then switching the included layout from its top container to a details view for that
 * card. The request depends on shared state: the session profile cache entry at the view model's
 * selected card index, the selected virtual card's badge flag, and the view model's per-card cache
 * of dashboard details.
 */
package app.virtualcard.activation

import android.view.View
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment
import app.session.SessionState

internal class AccountSelectedObserver(private val fragment: VirtualCardActivationFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The value must be a RecipientCardInfo; null or any other type fails this cast before any
        // state changes.
        val entry = p1 as RecipientCardInfo
        fragment.virtualCardActivationViewModel.loading.value = true
        val originCardsActiveStatus =
            SessionState.profileCache[fragment.virtualCardActivationViewModel.selectedCardIndex]
        // True only when a profile cache entry exists at the selected index, it is visible, and
        // the selected virtual card has no badge.
        val originCardsActive = originCardsActiveStatus != null
                && originCardsActiveStatus.visible
                && !fragment.virtualCardActivationViewModel.getSelectedVirtualCard().hasBadge
        if (originCardsActive) {
            // Dashboard details are fetched only once per card id; a card already in the map goes
            // straight to validation methods, as do non-active cards.
            if (!fragment.virtualCardActivationViewModel.dashboardDetailsByCardId
                    .containsKey(fragment.virtualCardActivationViewModel.getSelectedCardId())
            ) {
                fragment.virtualCardActivationViewModel.getDashBoardDetails()
            } else {
                fragment.virtualCardActivationViewModel.getValidationMethods()
            }
        } else {
            fragment.virtualCardActivationViewModel.getValidationMethods()
        }
        fragment.virtualCardActivationFragmentBinding.includedLayout.topContainer.visibility = View.GONE
        fragment.virtualCardActivationFragmentBinding.includedLayout.detailsContainer.visibility = View.VISIBLE
        fragment.virtualCardActivationFragmentBinding.includedLayout.avatarImage.visibility = View.VISIBLE
        fragment.virtualCardActivationFragmentBinding.includedLayout.statusImage
            .setImageResource(R.drawable.ic_rapid_card_icon)
        fragment.virtualCardActivationFragmentBinding.includedLayout.avatarImage.setImageResource(R.drawable.ic_dropdown_menu)
        // The number line shows the entry's toString result, and the name line fills the
        // account_detail_2 format with the last four account digits.
        fragment.virtualCardActivationFragmentBinding.includedLayout.numberText.text = entry.toString()
        fragment.virtualCardActivationFragmentBinding.includedLayout.nameText.text =
            String.format(fragment.resources.getString(R.string.account_detail_2), entry.accountLast4)
    }
}
