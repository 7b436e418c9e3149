/*
 * Records each returned token in cardDetails, keyed by fpanLastFour with its issuer token id and
 * state, and counts the tokens in the shared key ref. When an intent is given, it stores that
 * intent's issuer token id extra as lastError. It then nulls the second half of the selected
 * card's flag pair and rechecks tokenization for the selected card.
 */
package app.mobilewallet2

import android.content.Intent
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment
import kotlin.jvm.internal.Ref

class TokenListListener(private val fragment: MobileWalletFragment, private val key: Ref.IntRef, private val intent: Intent?) : OnCompleteListener<List<TokenInfo>> {
    override fun onComplete(task: Task<List<TokenInfo>>) {
        // On a failed task nothing is recorded, and the intent is ignored.
        if (!task.isSuccessful) {
            return
        }
        for (token in (task.getResult() as List<TokenInfo>)) {
            val fpanLastFour: String = token.fpanLastFour
            val issuerTokenId: String = token.issuerTokenId
            val tokenState = token.tokenState
            fragment.mobileWalletViewModel.cardDetails[fpanLastFour] = Pair(issuerTokenId,tokenState.toString())
            // Duplicate fpanLastFour values overwrite one map entry, but each one still adds one
            // to key.
            key.element = key.element.plus(1)
        }
        if (null != intent) {
            fragment.mobileWalletViewModel.lastError = intent.getStringExtra("extra_issuer_token_id")
            fragment.mobileWalletViewModel.cardFlags[fragment.mobileWalletViewModel.selectedCardIndex] = Pair(fragment.mobileWalletViewModel.cardFlags[fragment.mobileWalletViewModel.selectedCardIndex]?.first,null)
            fragment.checkIsTokenized(fragment.mobileWalletViewModel.selectedCardIndex)
            fragment.mobileWalletViewModel.updateTokenDetails(fragment.mobileWalletViewModel.lastError, fragment.mobileWalletViewModel.selectedCardIndex,false)
        }
    }
}
