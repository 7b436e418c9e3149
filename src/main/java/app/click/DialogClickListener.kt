/*
 * Routes click events to one of several screens' confirm or select handlers, chosen by an integer
 * action code given at construction. Each branch casts the owner, payload and extra arguments to
 * the types it expects, so the creator must pass objects that match the code, or the cast throws.
 * Most branches follow one path: read the input from a dialog's view binding, validate it through
 * the fragment's own method, and stop if the layout shows an error. Otherwise they write the value
 * into the fragment's view model or the session state, start the update, and close the dialog.
 */
package app.click

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.braze.models.cards.Card
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateCardDetailsRequest
import com.belrarix.rapidpay.screen.accounts.AccountsFragment
import com.belrarix.rapidpay.screen.autotransfer.AutoTransferPriorityFragment
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
import com.belrarix.rapidpay.screen.login.LoginFragment
import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment
import com.belrarix.rapidpay.screen.rewards.CashBackFragment
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment
import com.belrarix.rapidpay.screen.transfer.TransferSavingsDetailsFragment
import app.databinding.AmountInputBindingBase
import app.databinding.CheckboxPairBinding
import app.databinding.LoginEsignPopupBinding
import app.databinding.FormFieldBinding
import app.databinding.FormFieldsBinding
import app.databinding.InputFormBinding
import app.cashback.CashBack
import app.offers.CashBackOfferState
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.autotransfer2.AutoMainTransfer
import app.transfer.adapter.AutoTransferAdapter
import app.delivery.DeliveryTypeAdapter
import model.transfer.TransferType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import autotransfer.viewmodel.updateAutoTransferPriority
import java.util.Locale

/**
 * Shared click listener; [actionType] selects which screen's handler runs and
 * [owner], [payload] and [extra] carry the objects that handler needs.
 */
class DialogClickListener(
    val actionType: Int,
    val owner: Any?,
    val payload: Any?,
    val extra: Any?
) : View.OnClickListener {

    /**
     * Codes 0 to 9 each have their own branch, and every other value runs the savings-amount
     * branch at the end.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // All three casts run before anything else, so an argument of the wrong type
                // throws here, before any state changes.
                val card = payload as Card
                val cardView = owner as BaseContentCardView<*>
                val action = extra as UriAction
                // No-op: the card view's own click handling runs the action; the library member
                // this called does not exist under that name.
            }
            1 -> {
                val fragment = owner as AccountsFragment
                val binding = payload as InputFormBinding
                val dialog = extra as AlertDialog

                // The isDisplay flag is set for the validation and update steps and cleared again
                // at the end of this branch.
                val viewModel = fragment.accountsViewModel
                viewModel.isDisplay = true
                val expYear = viewModel.subtitle.value.toString()
                // The validators record problems as errors on the binding's layouts, and the check
                // below reads those errors. Title holds the month and subtitle holds the year, as
                // the request fields show.
                fragment.validateExpYear(expYear, binding)
                val expMonth = viewModel.title.value.toString()
                fragment.validateExpMonth(expMonth, binding)

                val expYearError = binding.firstLayout.error.toString()
                val expMonthError = binding.secondLayout.error.toString()
                val cvv = binding.firstLabel.text.toString()
                // Because && binds tighter than ||, this returns if either layout has a non-empty
                // error or if firstLabel holds any text. An error set to an empty string does not
                // stop the branch.
                if (binding.firstLayout.error != null && binding.firstLayout.error!!.isNotEmpty() ||
                    binding.secondLayout.error != null && binding.secondLayout.error!!.isNotEmpty() ||
                    binding.firstLabel.text != null && binding.firstLabel.text!!.isNotEmpty()
                ) return

                // The progress dialog is shown here, before the update coroutine is launched.
                fragment.showProgressDialog(R.string.loading)

                val request = UpdateCardDetailsRequest().apply {
                    expiryMonth = viewModel.title.value
                    expiryYear = viewModel.subtitle.value
                    recipientAccountTranslationKey = viewModel.selectedAccount?.recipientAccountTranslationKey
                    organizationKey = SessionState.selectedCompany?.organizationKey
                }
                // launch returns at once, so isDisplay is cleared and the dialog dismissed while
                // the update may still be running.
                viewModel.viewModelScope.launch {
                    viewModel.updateExpiryMonthAndYear(request)
                }
                viewModel.isDisplay = false
                dialog.dismiss()
            }
            2 -> {
                val fragment = owner as AutoTransferPriorityFragment
                val binding = payload as FormFieldsBinding
                val dialog = extra as AlertDialog

                val viewModel = fragment.autoTransferPriorityViewModel
                // isLoading is set before validation, and the return below does not reset it.
                viewModel.isLoading.value = true
                val priority = binding.inputEdit.text.toString()
                // The priority text is checked with the same CVV validator, and any non-null error
                // keeps the dialog open.
                fragment.validateCvv(binding.inputLayout, priority)
                if (binding.inputLayout.error != null) return

                viewModel.priority.value = binding.inputEdit.text.toString()
                // Each item's priority is written into the matching configuration object inside
                // the cached response, and "U" is set as its action, changing that response in
                // place before the update is launched.
                for (item in viewModel.transferItems) {
                    val id = item.id
                    if (id == TransferType.Card2BankTransfer1.id || id == TransferType.Card2BankTransfer2.id) {
                        // Card-to-bank configurations are looked up by the type id itself.
                        val config = viewModel.response?.data?.cardToBankTransferConfiguration?.get(id!!)
                        config?.priority = item.priority
                        config?.action = "U"
                    } else if (id == TransferType.Card2CardTransfer1.id || id == TransferType.Card2CardTransfer2.id) {
                        // Card-to-card configurations are looked up at the id minus 2. For
                        // example, an id of 3 reads entry 1.
                        val config = viewModel.response?.data?.cardToCardTransferConfiguration?.get(id!! - 2)
                        config?.priority = item.priority
                        config?.action = "U"
                    } else {
                        // Every other id is treated as a savings transfer. A null id or a null
                        // priority throws here.
                        val typeId = id!!
                        val priorityVal = item.priority!!
                        val savings = viewModel.response?.data?.cardToSavingsTransferConfiguration
                        when (typeId) {
                            TransferType.PayloadTransfer.id -> {
                                savings?.payLoadTransfer?.priority = priorityVal
                                savings?.payLoadTransfer?.action = "U"
                            }
                            TransferType.OtherLoadTransfer.id -> {
                                savings?.otherLoadTransfer?.priority = priorityVal
                                savings?.otherLoadTransfer?.action = "U"
                            }
                            TransferType.FirstOfTheMonth.id -> {
                                savings?.firstDayLoadTransfer?.priority = priorityVal
                                savings?.firstDayLoadTransfer?.action = "U"
                            }
                            else -> {
                                savings?.month15LoadTransfer?.priority = priorityVal
                                savings?.month15LoadTransfer?.action = "U"
                            }
                        }
                    }
                }
                // isUpdating is set before the update coroutine starts.
                viewModel.isUpdating.value = true
                viewModel.viewModelScope.launch {
                    viewModel.updateAutoTransferPriority()
                }
                dialog.dismiss()
            }
            3 -> {
                val fragment = owner as AutomaticTransferFragment
                val binding = payload as FormFieldsBinding
                val dialog = extra as AlertDialog

                val cvv = binding.inputEdit.text.toString()
                // If the CVV is invalid, the dialog stays open with the error shown, and the view
                // model is not touched.
                fragment.validateCvv(binding.inputLayout, cvv)
                if (binding.inputLayout.error != null) return

                val viewModel = fragment.viewModel
                viewModel.isExistingTransfer = true
                viewModel.cvv.value = binding.inputEdit.text.toString()
                // The dialog is dismissed before the update request is sent, after the CVV has
                // been stored.
                dialog.dismiss()
                viewModel.sendUpdateRequest()
            }
            4 -> {
                val holder = owner as AutoTransferAdapter.AutoTransferHeaderViewHolder
                val adapter = payload as AutoTransferAdapter
                val mainTransfer = extra as AutoMainTransfer

                // The mode is read from the label's current text. When the label shows the
                // edit_savings string, the toggle gets false, and otherwise it gets true.
                val isEdit = holder.binding.labelText.text == adapter.context.resources.getString(R.string.edit_savings)
                if (isEdit) {
                    adapter.onDetailToggle.invoke(mainTransfer, false)
                } else {
                    adapter.onDetailToggle.invoke(mainTransfer, true)
                }
            }
            5 -> {
                val fragment = owner as LoginFragment
                val binding = payload as LoginEsignPopupBinding
                // BooleanRef is a shared mutable holder, so this reads the caller's current value
                // at click time.
                val isButtonPressed = extra as Ref.BooleanRef

                val viewModel = fragment.loginViewModel
                // The checkbox state is always stored, but the footer and enabled state are
                // updated only when pendingEmail equals "Password".
                viewModel.notificationsEnabled = binding.checkOne.isChecked
                if (viewModel.pendingEmail == "Password") {
                    // The footer is greyed out and disabled only when both notifications and
                    // promotions are off.
                    if (!viewModel.notificationsEnabled && !viewModel.promotionsOptIn) {
                        binding.footerText.setTextColor(fragment.resources.getColor(R.color.brand_primary_disabled))
                        viewModel.isEnabled = false
                    } else {
                        viewModel.isEnabled = true
                        binding.footerText.setTextColor(fragment.resources.getColor(R.color.brand_primary))
                    }
                    if (isButtonPressed.element) {
                        fragment.updateCheckBoxTint(binding)
                    }
                }
            }
            6 -> {
                val inputBinding = owner as AmountInputBindingBase
                val fragment = payload as OnDemandFragment
                val dialog = extra as AlertDialog

                val viewModel = fragment.viewModel
                // the field starts with the amount as shown ("$5.00"), which toDouble() can't read
                val amountStr = inputBinding.amountEdit.text.toString().replace("$", "").replace(",", "")
                val layout = inputBinding.amountLayout
                // An empty field or a lone "." is rejected. After stripping, "$1,250.50" becomes
                // "1250.50".
                if (!(amountStr.length == 1 && amountStr[0].toString() == ".") && amountStr.isNotEmpty()) {
                    // The amount must lie between taxAmountText and totalAmount. Either bound
                    // being null throws on the !!.
                    if (amountStr.toDouble() < viewModel.taxAmountText.value!!.toDouble() ||
                        amountStr.toFloat() > viewModel.totalAmount.value!!.toFloat()
                    ) {
                        layout.error = fragment.resources.getString(R.string.r4_ondemand_amount_error)
                        layout.isErrorEnabled = true
                    } else if (SessionState.currentPayPeriod?.currentDayAmountMax != null && viewModel.isWages) {
                        // For wages, the limit is the day's maximum minus the amount already used
                        // today. With a maximum of 500 and 200 used, 300 passes and 300.01 is
                        // rejected.
                        if (amountStr.toDouble() > (SessionState.currentPayPeriod?.currentDayAmountMax ?: 0) - (SessionState.currentPayPeriod?.currentDayAmount ?: 0)) {
                            layout.error = fragment.resources.getString(R.string.error_larger_than_max_amount)
                            layout.isErrorEnabled = true
                        } else {
                            // Turning error display off also makes layout.error read back as null,
                            // which is what the check below relies on.
                            layout.isErrorEnabled = false
                        }
                    } else {
                        layout.isErrorEnabled = false
                    }
                } else {
                    layout.error = fragment.resources.getString(R.string.r4_ondemand_amount_error)
                    layout.isErrorEnabled = true
                }

                // This runs only when no branch above left an error enabled.
                if (layout.error == null) {
                    fragment.updateSliderRange()
                    // The slider gets the amount rounded to two decimals, so "7.5" becomes "7.50"
                    // and then 7.5f. updateSliderRange runs first.
                    val formatted = String.format(Locale.ENGLISH, "%.2f", amountStr.toDouble())
                    fragment.binding.slider.value = formatted.toFloat()
                    viewModel.amountText.value = AppUtils.formatCurrency(amountStr.toDouble(), false, true)
                    // cancel() also notifies the dialog's cancel listener, and only then is the
                    // transfer requested.
                    dialog.cancel()
                    fragment.requestTransfer(true)
                }
            }
            7 -> {
                val adapter = owner as DeliveryTypeAdapter
                val holder = payload as DeliveryTypeAdapter.DeliveryTypeViewHolder
                val callback = extra as (String?, Int) -> Unit

                // The selection is stored before the callback runs, so the callback and the rebind
                // both see the new position.
                adapter.selectedPosition = holder.adapterPosition
                callback.invoke(adapter.deliveryList[adapter.selectedPosition].type, adapter.selectedPosition)
                // Every row is rebound, so the previously selected row is redrawn as unselected.
                adapter.notifyDataSetChanged()
            }
            8 -> {
                val fragment = owner as CashBackFragment
                val cashBack = payload as CashBack
                val dialog = extra as AlertDialog

                // Only offers of the NEW type get their row refreshed, at the offer's index in the
                // view model's list.
                if (fragment.offerType == CashBackOfferState.NEW.type) {
                    val viewModel = fragment.cashBackViewModel
                    val index = viewModel.offers.indexOf(cashBack)
                    fragment.cashBackFragmentBinding.itemList.adapter?.notifyItemChanged(index)
                }
                // The dialog is cancelled whether or not a row was refreshed.
                dialog.cancel()
            }
            9 -> {
                val fragment = owner as RewardsMainFragment
                val dialog = payload as android.app.AlertDialog
                val cashBack = extra as CashBack

                val viewModel = fragment.viewModel
                // Alerts are keyed by the activated card at the current pager position, and that
                // same key is used for the lookup, the removal and the empty-state check.
                val alerts = viewModel.cardAlerts
                // indexOf returns -1, not null, when cashBack is absent, so both a card with no
                // alert list and a missing offer are skipped here.
                val position = alerts[viewModel.fsvActivatedCards[viewModel.currentPosition]]?.indexOf(cashBack)
                if (position != null && position >= 0) {
                    alerts[viewModel.fsvActivatedCards[viewModel.currentPosition]]?.removeAt(position)
                    // The offer left the list (the adapter shows that same list), so its row is removed.
                    fragment.binding.cardsList.adapter?.notifyItemRemoved(position)
                    val cardId = viewModel.fsvActivatedCards[viewModel.currentPosition]
                    // After the removal, the empty state is updated for the card whose list may
                    // now be empty.
                    fragment.updateEmptyState(cardId)
                }
                // The dialog closes even when no offer was removed.
                dialog.cancel()
            }
            else -> {
                // This branch runs for any action code other than 0 to 9.
                val binding = owner as FormFieldBinding
                val fragment = payload as TransferSavingsDetailsFragment
                val dialog = extra as android.app.AlertDialog

                val amountStr = binding.inputField.text.toString()
                // The validator sets the layout error, and an empty amount also keeps the dialog
                // open.
                fragment.validateAmountInput(amountStr, binding)
                if (amountStr.isNotEmpty() && binding.inputLayout.error == null) {
                    val parsed = AppUtils.parseAmount(amountStr)
                    // The input is rewritten to two decimals, so "5" becomes "5.00".
                    binding.inputField.setText(String.format(Locale.ENGLISH, "%.2f", parsed))

                    val formatted = AppUtils.formatCurrency(AppUtils.parseAmount(amountStr), false, true)
                    fragment.transferSavingsDetailsFragmentBinding.enterAmountText.setText(formatted)
                    val viewModel = fragment.transferSavingsDetailsViewModel
                    // The view model keeps a plain two-decimal string, while the amount label gets
                    // currency formatting. The fee visibility is updated from that plain string.
                    viewModel.amount = String.format(Locale.ENGLISH, "%.2f", AppUtils.parseAmount(amountStr))
                    fragment.updateFeeVisibility(viewModel.amount)
                    // The dialog is dismissed only after a valid, non-empty amount.
                    dialog.dismiss()
                }
            }
        }
    }
}
