/*
 * Receives the fragment result posted by AutoTransferNavigator and loads it into the
 * card-to-savings view model. Casts use as?, so a missing or mistyped card becomes null, and a
 * missing response becomes an empty AutoTransferResponse. When there is no savings configuration,
 * it sets loading and fetches savings details. Transfer items are built either way, and
 * setupAdapter runs even if the nested bundle is absent.
 */
package app.autotransfer

import android.os.Bundle
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse
import com.belrarix.rapidpay.screen.autotransfer.CardToSavingsFragment

class CardToSavingsResultHandler(
    private val fragment: CardToSavingsFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {

        // getSerializable(String) is deprecated on newer Android APIs; the suppression keeps the
        // untyped call.
        @Suppress("DEPRECATION")
        bundle.getBundle("bundleKey")?.let { bundle ->
            with(fragment.cardToSavingsViewModel) {
                this.selectedCard.value = bundle.getSerializable("selectedAccount") as? RecipientCardInfo
                this.autoTransferResponse =
                    bundle.getSerializable("autoTransferResponse") as? AutoTransferResponse ?: AutoTransferResponse()
                // getBoolean returns false when "isAdd" is absent.
                this.isSubmitting = bundle.getBoolean("isAdd")

                if (this.autoTransferResponse.data?.cardToSavingsTransferConfiguration == null) {
                    this.isLoading.value = true
                    this.getSavingsDetails()
                }

                buildTransferItems()
            }
        }

        fragment.setupAdapter()
    }
}
