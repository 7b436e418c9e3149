/*
 * Rewrites the detail line of the summary AccountInfo each time it is invoked, and the passed
 * value is ignored. Locale.ENGLISH keeps the number formatting the same whatever the device locale
 * is.
 */
package app.ondemand

import account.AccountInfo
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment
import java.util.Locale

class AccountDetailTextUpdater(private val refundFragment: OnDemandRefundFragment) : (Any?) -> Unit {

    override operator fun invoke(value: Any?): Unit {
        // A missing selected account also lands here, because the safe call yields null, so the
        // else branch can use !! on it.
        if (refundFragment.onDemandRefundViewModel.selectedAccount.value?.idType.isNullOrEmpty()) {
            // The summary state must hold an AccountInfo, or this cast throws.
            val payment = refundFragment.onDemandRefundViewModel.summaryState.value as AccountInfo
            payment.detail = java.lang.String.format(
                Locale.ENGLISH,
                refundFragment.resources.getString(R.string.account_detail_2),
                refundFragment.onDemandRefundViewModel.amountText
            )
        } else {
            val payment = refundFragment.onDemandRefundViewModel.summaryState.value as AccountInfo
            payment.detail = java.lang.String.format(
                Locale.ENGLISH,
                refundFragment.resources.getString(R.string.account_detail_1),
                refundFragment.onDemandRefundViewModel.selectedAccount.value!!.idType,
                refundFragment.onDemandRefundViewModel.amountText
            )
        }
        
        return Unit
    }
}
