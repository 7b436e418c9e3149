/*
 * When invoked, marks the validation form invalid and navigates to the virtual card success
 * screen. It passes an empty card id, false for every other flag, and the wallet provisioning flag
 * it was given.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.CardValidationFragment

/** Wallet-provisioning callback for CardValidationFragment. */
class CardValidationWalletCallback(
    private val fragment: CardValidationFragment
) : (Boolean) -> Unit {
    override fun invoke(isSupportWalletProvisioning: Boolean) {
        fragment.cardValidationViewModel.formValid.value = false
        fragment.navigateTo(
            ActionCardvalidationToVirtualCardSuccess(
                cardId = "", virtualCardFlow = false, isSupportWalletProvisioning = isSupportWalletProvisioning, isOldCardAvailableInWallet = false, isDowngrade = false
            )
        )
    }
}
