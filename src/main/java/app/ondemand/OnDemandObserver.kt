/*
 * Applies each LiveData update for the on-demand screen to the fragment's views and its view
 * model, with the integer eventType fixed at construction choosing the branch. Each branch casts
 * value to the type it expects (Boolean, RecipientAccount or an Event wrapper), so registering
 * this observer with an eventType that does not match the LiveData's type throws
 * ClassCastException. Branches share state through fragment.onDemandViewModel. Branch 4 writes
 * feeNote and feeDetails, branch 1 builds the detail text from feeNote, branch 6 fills
 * selectedAccount, and branch 11 sets sameDayAchEnabled, which branch 5 passes on at navigation.
 */
package app.ondemand

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.account.AccountStatus
import app.feature.PaymentMethodType
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment
import kotlinx.coroutines.launch
import java.util.Locale

// One observer class for the on-demand screen; eventType selects which LiveData it handles.
class OnDemandObserver(val fragment: OnDemandFragment, val eventType: Int) : Observer<Any> {

    /**
     * Event branches act only on what getContentIfNotHandled returns. Branches 0, 1, 4, 5 and 6
     * dereference view-model LiveData values with !!, so those values must already be set.
     */
    override fun onChanged(value: Any) {
        when (eventType) {

            // The Boolean is the visibility wanted for label12. Nothing happens unless busy is
            // true, and busy.value!! throws if busy was never set.
            0 -> {
                fragment.onDemandViewModel.also {
                    val show = value as Boolean
                    if (it.busy.value!!) {
                        fragment.needsRefresh = true

                        fragment.checkMaxAmount()
                        fragment.onDemandFragmentBinding.label12.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }
            }

            1 -> {
                fragment.onDemandViewModel.also {
                    // A null or empty idType selects account_detail_2, formatted with feeNote
                    // alone. Otherwise account_detail_1 is formatted with idType and then feeNote.
                    // For example, idType "" goes to the first form.
                    if (it.selectedAccount.value!!.idType == null || it.selectedAccount.value!!.idType?.isEmpty() == true) {
                        // This changes a property of the object held by feeDetails instead of
                        // assigning a new value, so feeDetails observers are not notified by this
                        // line.
                        it.feeDetails.value!!.detail = String.format(Locale.ENGLISH, fragment.resources.getString(R.string.account_detail_2), it.feeNote)
                    } else {
                        it.feeDetails.value!!.detail = String.format(Locale.ENGLISH, fragment.resources.getString(R.string.account_detail_1), it.selectedAccount.value!!.idType, it.feeNote)
                    }
                }
            }

            2 -> {
                if (value as Boolean) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            3 -> {
                // Generics are erased, so only the Event part of the cast is checked at runtime.
                value as Event<Unit>
                value.getContentIfNotHandled()?.let {
                    // OK runs RetryPaymentAction on the fragment, and cancel runs NoOpAction.
                    AppConstants.AppUtils.showMessageDialog(fragment.requireContext(),
                            fragment.resources.getString(R.string.account_same_day_ach),
                            fragment.resources.getString(R.string.same_day_ach_message),
                            fragment.resources.getString(R.string.ok),
                            RetryPaymentAction(fragment),
                            fragment.resources.getString(R.string.cancel),
                            NoOpAction
                    )
                }
            }

            4 -> {
                value as RecipientAccount
                // A null accountNumber is treated as having no usable account and falls to the
                // dialog branch below.
                if (value.accountNumber != null) {
                    fragment.onDemandViewModel.also {
                        val selectedAccount = it.selectedAccount.value
                        // Submit is enabled only when the status key is present and equals the
                        // ACTIVE key. label10 is shown exactly when submit is disabled.
                        val enabled = (selectedAccount?.recipientAccountStatusKey != null &&
                                selectedAccount.recipientAccountStatusKey == AccountStatus.ACTIVE.key)
                        fragment.setSubmitButtonEnabled(enabled)
                        fragment.onDemandFragmentBinding.label10.visibility = if (enabled) View.GONE else View.VISIBLE

                        it.accountError.value = false
                        // feeNote takes the first four characters of the selected account's
                        // number, so "12345678" gives "1234". A number shorter than four
                        // characters makes substring throw.
                        it.feeNote = it.selectedAccount.value!!.accountNumber!!.substring(0, 4)
                        it.periodCount.value = R.string.account_detail_1

                        // The SyroLio payment type uses account_detail_1, and every other type,
                        // including a null paymentTypeId, uses account_detail_2.
                        if (it.selectedAccount.value!!.paymentTypeId == PaymentMethodType.SyroLio.paymentTypeKey) {
                            it.periodCount.value = R.string.account_detail_1
                        } else {
                            it.periodCount.value = R.string.account_detail_2
                        }
                        // The title becomes null when paymentTypeId is null, because let is
                        // skipped.
                        it.feeDetails.value!!.title = it.selectedAccount.value!!.paymentTypeId?.let {
                            AppConstants.AppUtils.getPaymentTypeLabel(it, fragment.requireContext())
                        }
                        it.feeDetails.value!!.subtitle = it.selectedAccount.value!!.toString()
                        // Passing feeDetails to the binding again makes it pick up the title and
                        // subtitle changed in place above.
                        fragment.onDemandFragmentBinding.setOptions(fragment.onDemandViewModel.feeDetails.value)
                        // The icon comes from the received account, not selectedAccount, with 0
                        // and -1 used when the brand or type is null.
                        fragment.onDemandFragmentBinding.rightIcon.setImageResource(AppConstants.AppUtils.getPaymentIcon(value.cardBrandKey ?: 0, value.paymentTypeId ?: -1))
                        fragment.onDemandFragmentBinding.label13.visibility = View.GONE
                        fragment.onDemandFragmentBinding.group.visibility = View.VISIBLE
                        fragment.onDemandViewModel.also {
                            // On the first pass with the flag set, payment types load in a
                            // coroutine and the flag is cleared right after launch, before loading
                            // ends. Otherwise the payment-type section is shown and a transfer is
                            // requested at once.
                            if (it.loadPaymentTypesPending) {
                                fragment.setProcessing(true)
                                // The organization key is read before launching, and companyOld!!
                                // throws if no company is in the session.
                                val organizationKey = SessionState.companyOld!!.organizationKey
                                it.viewModelScope.launch {
                                    it.loadPaymentTypes(organizationKey)
                                }
                                it.loadPaymentTypesPending = false
                            } else {
                                fragment.setPaymentTypeVisibility(it.selectedAccount.value?.paymentTypeId ?: -1)
                                fragment.requestTransfer(true)
                            }
                        }

                    }
                } else {
                    // The dialog appears only when the session holds no accounts at all, and its
                    // button runs BackPressAction.
                    if (SessionState.accountsOld.isNullOrEmpty()) {
                        AppConstants.AppUtils.showHtmlDialog(fragment.requireContext(),
                                "",
                                fragment.resources.getString(R.string.onDemand_no_transfer_account),
                                fragment.resources.getString(R.string.ok),
                                BackPressAction(fragment)
                        )
                    }
                }
            }

            5 -> {
                value as Boolean
                if (value) {
                    fragment.onDemandViewModel.also {
                        it.accountSelected.value = false
                        // accountSelected is reset before navigating. The Locale.ENGLISH format
                        // gives a dot and two decimals, so a slider value of 12.5 becomes "12.50".
                        // The !! checks throw if the selected account lacks a payment type, link
                        // token or key.
                        fragment.navigateTo(OnDemandToSummaryDirections(
                                transferAmount = String.format(Locale.ENGLISH, "%.2f", fragment.onDemandFragmentBinding.slider.value),
                                paymentTypeKey = it.selectedAccount.value?.paymentTypeId!!,
                                linkToken = it.selectedAccount.value?.linkToken!!,
                                recAccountKey = it.selectedAccount.value?.recipientAccountKey!!,
                                isAvailableWage = it.isWages,
                                containsSameDayAchOrg = it.sameDayAchEnabled,
                                isSameDayAch = it.isSameDayAch,
                                isNextPayPeriod = it.isNextPayPeriod
                        ))
                    }
                }
            }

            6 -> {
                value as Event<Unit>
                value.getContentIfNotHandled()?.let {
                    fragment.onDemandViewModel.also {
                        // With no selection, the session account whose key matches
                        // preferenceAccount is used. If there is no preference or no match, an
                        // empty RecipientAccount is used.
                        if (it.selectedAccount.value == null) {
                            it.selectedAccount.value = it.preferenceAccount?.let { pref ->
                                SessionState.accountsOld?.firstOrNull { account ->
                                    pref.recipientAccountKey == account.recipientAccountKey
                                } ?: RecipientAccount()
                            } ?: RecipientAccount()
                        } else if (it.selectedAccount.value?.recipientAccountStatusKey != null && it.selectedAccount.value?.recipientAccountStatusKey == AccountStatus.MISSING_DISCLOSURE.key) {
                            // An account with MISSING_DISCLOSURE status is replaced by the session
                            // copy with the same key, and kept as is when no copy exists.
                            it.selectedAccount.value = SessionState.accountsOld?.firstOrNull { account ->
                                it.selectedAccount.value?.recipientAccountKey == account.recipientAccountKey
                            } ?: it.selectedAccount.value
                        }
                    }
                }
            }

            7 -> {
                value as Event<Unit>
                value.getContentIfNotHandled()?.let {
                    fragment.onDemandViewModel.also {
                        val selectedAccount = it.selectedAccount.value
                        // This uses the same enable rule as branch 4, but leaves label10
                        // unchanged.
                        val enabled = (selectedAccount?.recipientAccountStatusKey != null &&
                                selectedAccount.recipientAccountStatusKey == AccountStatus.ACTIVE.key)
                        fragment.setSubmitButtonEnabled(enabled)

                        fragment.checkMaxAmount()
                        fragment.setProcessing(false)
                    }
                }
            }

            8 -> {
                value as Event<String>
                value.getContentIfNotHandled()?.let {
                    // An error message disables submit, ends processing and shows the text in a
                    // snackbar.
                    fragment.setSubmitButtonEnabled(false)
                    fragment.setProcessing(false)

                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), it)
                }
            }

            9 -> {
                value as Event<Int>
                value.getContentIfNotHandled()?.let {
                    fragment.setSubmitButtonEnabled(false)
                    fragment.setProcessing(false)

                    // The Int is a string resource id, formatted with feeResponseCode as its
                    // argument.
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), fragment.resources.getString(it, fragment.onDemandViewModel.feeResponseCode))
                }
            }

            10 -> {
                value as Event<Unit>
                value.getContentIfNotHandled()?.let {
                    fragment.setProcessing(false)

                    // Processing stops before the fee dialog opens.
                    fragment.feeDialog()
                }
            }

            11 -> {
                value as Event<Unit>
                value.getContentIfNotHandled()?.let {
                    fragment.onDemandViewModel.also {
                        // Same-day ACH counts as enabled when any session payment type key equals
                        // the SAME_DAY_ACH key. It is false when the list is null or has no match.
                        it.sameDayAchEnabled = SessionState.paymentTypes?.firstOrNull { item ->
                            item.key?.toInt() == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey
                        } != null

                        fragment.setPaymentTypeVisibility(it.selectedAccount.value?.paymentTypeId ?: -1)
                        fragment.requestTransfer(false)
                    }
                }
            }

            12 -> {
                value as Event<String>
                value.getContentIfNotHandled()?.let {
                    // Unlike branch 8, this leaves the submit button state unchanged.
                    fragment.setProcessing(false)

                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), it)
                }
            }

            else -> {
                // Every eventType not listed above is treated as an Event carrying a string
                // resource id shown in a snackbar.
                value as Event<Int>
                value.getContentIfNotHandled()?.let {
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), fragment.resources.getString(it))
                }
            }
        }
    }
}
