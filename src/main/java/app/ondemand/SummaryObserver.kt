/*
 * Handles every LiveData stream of the on-demand summary screen with one observer type, and the
 * integer kind chosen at construction picks the branch that runs. Each branch casts the incoming
 * value to the shape its stream carries. It then updates loading state, the confirm button,
 * dialogs, snackbars or navigation on the fragment. Most branches read flags and error details
 * from the fragment's summary view model, which must already hold them when the value arrives.
 * Kind 2 also reads the selected account and page number from SessionState before choosing between
 * a two-factor dialog and a direct payout.
 */
package app.ondemand

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.feature.PaymentMethodType
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.ondemand.OnDemandSummaryFragment
import java.util.Calendar

/**
 * Observer shared by the on-demand summary screen; [kind] selects which
 * LiveData stream this instance handles.
 */
class SummaryObserver(
    private val fragment: OnDemandSummaryFragment,
    private val kind: Int
) : Observer<Any?> {

    /**
     * Each cast assumes the type of the stream chosen by kind, and a mismatch fails at run time
     * rather than at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Only the type is checked here and the event's content is not consumed, so this
                // branch runs on every emission.
                value as Event<*>
                fragment.setLoading(false)
                val viewModel = fragment.onDemandSummaryViewModel
                val isPayPeriod = viewModel.isPayPeriodMode
                // The flag checked follows the mode: accrualAvailable in pay period mode and
                // tipAccrualAvailable otherwise. When that flag is set, the limit dialog replaces
                // the button update.
                if (isPayPeriod && viewModel.accrualAvailable || !isPayPeriod && viewModel.tipAccrualAvailable) {
                    AppUtils.showHtmlDialog(
                        fragment.requireContext(), "",
                        fragment.resources.getString(R.string.max_failed_transfers_limit_error),
                        fragment.resources.getString(R.string.ok)
                    ) {
                        // Navigation waits for the dialog's OK and passes the mode read at that
                        // moment, not the mode read when the dialog opened.
                        fragment.navigateTo(
                            ActionOnDemandSummaryToWelveVio(fragment.onDemandSummaryViewModel.isPayPeriodMode)
                        )
                    }
                } else {
                    val amount = viewModel.balanceText.value
                    if (amount != null) {
                        // A balance that parses to more than zero enables the button. A null text,
                        // or a value such as "0.00", falls through to the disabled state below.
                        if (AppUtils.parseAmount(amount) > 0.0) {
                            fragment.setButtonState(R.color.brand_primary, true)
                            return
                        }
                    }
                    fragment.setButtonState(R.color.brand_primary_disabled, false)
                }
            }

            1 -> {
                val messageRes = (value as Event<Int>).getContentIfNotHandled()
                if (messageRes != null) {
                    val limitText = AppUtils.formatCurrency(
                        fragment.onDemandSummaryViewModel.limitAmount
                    )
                    val viewModel = fragment.onDemandSummaryViewModel
                    // The error code picks how the string resource is filled. For example, 62025
                    // inserts the formatted limit, 62017 inserts the code itself, and 630012
                    // ignores the resource and shows the view model's own error text.
                    val message = when (viewModel.lastErrorCode) {
                        -401 -> "Unauthorized"
                        4605, 4607 -> String.format(fragment.resources.getString(messageRes))
                        62017, 62018 -> String.format(
                            fragment.resources.getString(messageRes),
                            fragment.onDemandSummaryViewModel.lastErrorCode
                        )
                        62025, 62026, 62027 -> String.format(
                            fragment.resources.getString(messageRes),
                            limitText
                        )
                        400025 -> fragment.resources.getString(messageRes)
                        630012, 630014 -> viewModel.lastErrorText
                        else -> String.format(
                            fragment.resources.getString(messageRes),
                            fragment.onDemandSummaryViewModel.lastErrorCode
                        )
                    }
                    fragment.setLoading(false)
                    val payPeriodViewModel = fragment.onDemandSummaryViewModel
                    // The mode is either true or false, so at most one of these two checks shows
                    // the snackbar. Neither shows it when the current mode's accrual flag is set.
                    if (payPeriodViewModel.isPayPeriodMode && !payPeriodViewModel.accrualAvailable) {
                        AppUtils.showSnackbar(fragment.requireView(), message)
                    }
                    val wageViewModel = fragment.onDemandSummaryViewModel
                    if (!wageViewModel.isPayPeriodMode && !wageViewModel.tipAccrualAvailable) {
                        AppUtils.showSnackbar(fragment.requireView(), message)
                    }
                    // Posted whether or not a snackbar appeared, once per consumed error event.
                    fragment.onDemandSummaryViewModel.closeEvent.value = Event(Unit)
                }
            }

            2 -> {
                if (value == null) {                           // null ⇒ no validation error
                    val account = SessionState.selectedAccount
                    // With no selected account, nothing is shown and the button is left as it was.
                    if (account != null) {
                        // Only SyroLio accounts fill the first placeholder with their id type; all
                        // other accounts pass an empty string.
                        val message = if (account.paymentTypeId != PaymentMethodType.SyroLio.paymentTypeKey)
                            String.format(
                                fragment.resources.getString(R.string.expire_validation),
                                "", OnDemandSummaryFragment.lastFourDigits(account)
                            )
                        else
                            String.format(
                                fragment.resources.getString(R.string.expire_validation),
                                account.idType, OnDemandSummaryFragment.lastFourDigits(account)
                            )
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                        // Calendar.MONTH counts from 0, so 1 is added to match a 1-based expiry
                        // month.
                        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
                        // ACH accounts never expire; other accounts expire after their expiry month
                        val isExpired = when {
                            account.paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> false
                            account.paymentTypeId == PaymentMethodType.ACH.paymentTypeKey -> false
                            // Example: expiry 5/2024 with today in June 2024 reaches the month
                            // test, and 6 > 5 means expired. A current year past the expiry year
                            // is expired at once, while an expiry year still ahead returns false.
                            // A missing expiry year counts as 0 and so is expired.
                            currentYear > (account.expiryYear ?: 0) -> true
                            currentYear != (account.expiryYear ?: 0) -> false
                            else -> currentMonth > (account.expiryMonth ?: 0)
                        }
                        if (isExpired) {
                            AppUtils.showHtmlDialog(
                                fragment.requireContext(), "", message,
                                fragment.resources.getString(R.string.ok), NoOpAction
                            )
                        } else {
                            // Proceed with payout when everything is valid
                            fragment.setButtonState(R.color.brand_primary_disabled, false)
                            // Page number 0 goes through the two-factor dialog with a retry
                            // action, and any other page submits the payout straight away. The
                            // button is disabled before either path.
                            if (SessionState.pageNumber == 0) {
                                fragment.openTwoFactorAuthDialog(
                                    fragment::onTwoFactorAuthDialogClose, true, SummaryRetryAction(fragment)
                                )
                            } else {
                                fragment.submitPayout()
                            }
                        }
                    }
                } else {
                    // Terms & Conditions were not accepted
                    AppUtils.showSnackbar(
                        fragment.requireView(),
                        fragment.resources.getString(R.string.validation_terms_condition)
                    )
                }
            }

            3 -> {
                if ((value as Event<Unit>).getContentIfNotHandled() != null) {
                    fragment.setLoading(false)
                    fragment.setButtonState(R.color.brand_primary, true)
                    (fragment.activity as MainActivity).mainViewModel.buildAccrualList()
                    // Throws if the balance text is null. The first character is dropped, so a
                    // text like "$12.50" is passed as "12.50".
                    val amount = fragment.onDemandSummaryViewModel.balanceText.value!!.drop(1)
                    val autoTransfer = fragment.onDemandSummaryViewModel.autoTransfer
                    fragment.navigateTo(ActionOnDemandSummaryToPayConfirmation(amount, autoTransfer))
                }
            }

            4 -> {
                // Loading is cleared only for an unconsumed event, but the slider check below runs
                // on every emission.
                if ((value as Event<Unit>).getContentIfNotHandled() != null) {
                    fragment.setLoading(false)
                }
                if (fragment.onDemandSummaryViewModel.isPayPeriodMode
                    && fragment.userAdjusted) {
                    if (SessionState.currentPayPeriod?.currentDayAmountMax != null) {
                        val amountSlider =
                            fragment.onDemandSummaryFragmentBinding.amountSlider.value.toInt()
                        // A missing currentDayAmount means nothing has been taken today yet.
                        val maxAmount = SessionState.currentPayPeriod?.currentDayAmountMax!!
                        val usedAmount = SessionState.currentPayPeriod?.currentDayAmount ?: 0
                        // The room left today is max minus used. Example: max 200, used 150 and
                        // slider 60 give 50 < 60, so the dialog disables submit, while a slider of
                        // 50 enables the button.
                        if (maxAmount - usedAmount < amountSlider) {
                            AppUtils.showHtmlDialog(
                                fragment.requireContext(), "",
                                fragment.resources.getString(R.string.error_larger_than_max_amount),
                                "Ok", DisableSubmitAction(fragment)
                            )
                        } else {
                            fragment.onDemandSummaryFragmentBinding.confirmButton.apply {
                                isEnabled = true
                                isClickable = true
                                background.setTint(
                                    ContextCompat.getColor(
                                        fragment.requireContext(),
                                        R.color.brand_primary
                                    )
                                )
                            }
                        }
                    }
                }
                // Reset on every emission, so the check runs again only after the user adjusts the
                // slider anew.
                fragment.userAdjusted = false
            }

            5 -> {
                // This stream carries a plain Boolean rather than an Event, so a null value fails
                // the cast.
                val isLoading = value as Boolean
                if (isLoading) {
                    fragment.showLoading(R.string.loading)
                } else {
                    fragment.hideLoading()
                }
            }

            6 -> {
                val message = (value as Event<String>).getContentIfNotHandled()
                if (message != null) {
                    fragment.setLoading(false)
                    AppUtils.showSnackbar(fragment.requireView(), message)
                }
            }

            else -> {
                // Every kind not listed above lands here, and the resource's format argument is
                // filled with the last error code.
                val messageRes = (value as Event<Int>).getContentIfNotHandled()
                if (messageRes != null) {
                    fragment.setLoading(false)
                    val view = fragment.requireView()
                    val resources = fragment.resources
                    val message = resources.getString(
                        messageRes,
                        fragment.onDemandSummaryViewModel.lastErrorCode
                    )
                    AppUtils.showSnackbar(view, message)
                }
            }
        }
    }
}
