/*
 * Observer callback for a recipient account. With an account number present, it sets the button
 * and status text from the account status, shows the toggle only for ACH when the view model
 * allows it, and starts fee calculation. It then fills the summary title, subtitle and icon and
 * shows the main group. Without a number, and with no old session accounts, it shows a dialog
 * whose OK goes back. selectedAccount must be set and summaryState must hold an AccountInfo
 * beforehand.
 */
package app.ondemand

import android.view.View
import androidx.lifecycle.viewModelScope
import app.account.AccountStatus
import app.feature.PaymentMethodType
import app.session.SessionState
import account.AccountInfo
import app.util2.AppConstants
import app.ondemand2.calculateFeeRefundContinuation
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment
import kotlinx.coroutines.launch

internal class RefundAccountUpdater(
    private val refundFragment: OnDemandRefundFragment
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        // Any value other than a RecipientAccount throws here.
        val recipient: RecipientAccount = value as RecipientAccount
        if (recipient.accountNumber != null) {
            refundFragment.onDemandRefundFragmentBinding.run {
                statusText.setVisibility(
                    if (recipient.recipientAccountStatusKey == AccountStatus.ACTIVE.key) {
                        refundFragment.setButtonState(R.color.brand_primary, true)
                        View.GONE
                    } else {
                        refundFragment.setButtonState(R.color.brand_primary_disabled, false)
                        View.VISIBLE
                    }
                )
                val viewModel = refundFragment.onDemandRefundViewModel
                val instantAch: Int =
                    viewModel.selectedAccount.value?.paymentTypeId ?: 0
                val visibility: Int
                if (instantAch == PaymentMethodType.ACH.paymentTypeKey) {
                    visibility = if (viewModel.isAchOrSameDay) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    // sendSameDay is written only in this branch: true for same-day ACH and false
                    // for other non-ACH types. For ACH it keeps its earlier value.
                    viewModel.sendSameDay = instantAch == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey
                    visibility = View.GONE
                }
                toggle.setVisibility(visibility)
                viewModel.isSubmitting.setValue(true)
                // launch returns at once, so the lines below run without waiting for the fee
                // result.
                viewModel.viewModelScope.launch { viewModel.calculateFeeRefundContinuation(viewModel) }
                viewModel.isLoading.setValue(false)
                // Takes the first four characters of the account number's string form, so 12345678
                // gives 1234; a shorter string throws.
                viewModel.amountText = viewModel.selectedAccount.value!!.accountNumber.toString().substring(0, 4)
                val selectedPaymentType = viewModel.selectedPaymentType
                selectedPaymentType.setValue(R.string.account_detail_1)
                if (viewModel.selectedAccount.value!!.paymentTypeId == PaymentMethodType.SyroLio.paymentTypeKey) {
                    selectedPaymentType.setValue(R.string.account_detail_1)
                } else {
                    selectedPaymentType.setValue(R.string.account_detail_2)
                }
                // These payment types show their type name as the summary title
                val paymentTypeId = viewModel.selectedAccount.value!!.paymentTypeId
                val showPaymentType = paymentTypeId == PaymentMethodType.DebitCard.paymentTypeKey ||
                    paymentTypeId == PaymentMethodType.ACH.paymentTypeKey ||
                    paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey ||
                    paymentTypeId == PaymentMethodType.SyroLio.paymentTypeKey
                if (showPaymentType) {
                    val payment2 = viewModel.summaryState.value as AccountInfo
                    payment2.title = viewModel.selectedAccount.value!!.paymentType
                } else {
                    // Other types use the account's toString() as the title, the same text the
                    // subtitle gets below.
                    val payment = viewModel.summaryState.value as AccountInfo
                    payment.title = viewModel.selectedAccount.value!!.toString()
                }
                val payment3 = viewModel.summaryState.value as AccountInfo
                payment3.subtitle = viewModel.selectedAccount.value!!.toString()
                // Hands the summary to the binding only after title and subtitle are set.
                refundFragment.onDemandRefundFragmentBinding.setRefundState(viewModel.summaryState.value)
                // A missing brand falls back to 0 and a missing payment type to -1 before the icon
                // lookup.
                val cardBrandKey: Int = recipient.cardBrandKey ?: 0
                val recipientPaymentTypeId: Int = recipient.paymentTypeId ?: -1
                val paymentIcon: Int = AppConstants.AppUtils.getPaymentIcon(
                    cardBrandKey,
                    recipientPaymentTypeId
                )
                refundFragment.onDemandRefundFragmentBinding.icon.setImageResource(paymentIcon)
                refundFragment.onDemandRefundFragmentBinding.footerText.setVisibility(View.GONE)
                refundFragment.onDemandRefundFragmentBinding.group.setVisibility(View.VISIBLE)
            }
            return
        }
        // Reached only when the account number is null; when old session accounts exist, nothing
        // is shown.
        if (SessionState.accountsOld.isNullOrEmpty()) {
            AppConstants.AppUtils.showHtmlDialog(
                refundFragment.requireContext(),
                "",
                refundFragment.resources.getString(R.string.onDemand_no_transfer_account),
                refundFragment.resources.getString(R.string.ok),
                OnBackPressedAction(refundFragment)
            )
        }
    }
}
