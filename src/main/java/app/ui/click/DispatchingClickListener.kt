/*
 * Routes clicks from many unrelated screens and adapters through one View.OnClickListener. An
 * integer code picks the behavior, and two untyped objects supply the target and its data. Both
 * objects are cast only inside onClick, so a caller must pass types that match the code; otherwise
 * the click throws ClassCastException. Any code outside 0 to 17 falls through to the virtual card
 * date picker branch. The listener keeps no state of its own; any state lives in the passed
 * objects, such as the shared BooleanRef.
 */
package app.ui.click

import android.app.AlertDialog
import android.view.View
import app.account.AccountType
import app.autotransfer2.AutoMainTransfer
import app.billpay.adapter.BillPayAdapter
import app.billpay.adapter.PayeeSearchAdapter
import app.cashback.CashBack
import app.databinding.CheckboxPairBinding
import app.paycard.ui.SetUpDateFunction
import app.settings.SettingViewHolder
import app.transfer.adapter.AutoTransferAdapter
import app.ui.accounttype.AccountTypeAdapter
import ui.accounts.SelectableAccountAdapter
import app.util2.AppConstants.AppUtils
import app.virtualcard.activation.SetUpDateReferenceCopy
import com.braze.models.cards.BannerImageCard
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.widget.BannerImageCardView
import com.braze.ui.widget.CaptionedImageCardView
import com.braze.ui.widget.ShortNewsCardView
import com.braze.ui.widget.TextAnnouncementCardView
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.Payee
import com.belrarix.rapidpay.screen.login.LoginFragment
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment
import com.belrarix.rapidpay.screen.transfer.TransferSavingsDetailsFragment
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment
import adapter.PayPeriodAdapter
import settingsstate.ItemUiState
import kotlin.jvm.internal.Ref
import savedcards.SavedCardsAdapter
import rewards.adapter.OfferListAdapter
import rewards.adapter.RedeemedRewardsAdapter
import accounts.AccountItem
import app.offers.CashBackOfferState

/** Click listener that dispatches on [type] to one of several click handlers. */
class DispatchingClickListener(
    @JvmField val type: Int,
    @JvmField val first: Any,
    @JvmField val second: Any
) : View.OnClickListener {

    /**
     * The objects are not checked at construction; a mismatch surfaces only when the view is
     * tapped.
     */
    override fun onClick(v: View) {
        when (type) {
            // Message and card views: no-op here, their own click handling runs; the library
            // members these called do not exist under those names.
            0 -> first as InAppMessageFullView
            1 -> first as BannerImageCardView
            2 -> first as CaptionedImageCardView
            3 -> first as ShortNewsCardView
            4 -> first as TextAnnouncementCardView
            5 -> with(first as AccountItem) {
                val holder = second as SelectableAccountAdapter.SelectableAccountViewHolder
                // A null selection counts as unselected, so the first tap sets it to true and the
                // radio button follows.
                selected = selected != true
                holder.binding.radioButton.isChecked = selected == true
            }
            6 -> (first as AccountTypeAdapter.AccountTypeViewHolder)
                .onAccountTypeSelected(second as AccountType)
            7 -> (first as AutoTransferAdapter)
                .onDetailToggle(second as AutoMainTransfer, true)
            8 -> (first as PayeeSearchAdapter).onPayeeClick(second as Payee)
            9 -> (first as BillPayAdapter).onPaymentClick(second as BillPayPayment)
            10 -> (first as LoginFragment).let { fragment ->
                val binding = second as CheckboxPairBinding
                // The opt-in always follows checkTwo, but the enabled state and footer color
                // change only when pendingEmail equals "Password".
                fragment.loginViewModel.promotionsOptIn = binding.checkTwo.isChecked
                if (fragment.loginViewModel.pendingEmail == "Password") {
                    // Either flag enables the footer; with opt-in false and notifications true, it
                    // is enabled and uses brand_primary.
                    val enabled = fragment.loginViewModel.promotionsOptIn ||
                            fragment.loginViewModel.notificationsEnabled
                    fragment.loginViewModel.isEnabled = enabled
                    binding.footerText.setTextColor(
                        fragment.resources.getColor(
                            if (enabled) R.color.brand_primary else R.color.brand_primary_disabled
                        )
                    )
                }
            }
            11 -> (first as SavedCardsAdapter)
                .onItemClick(second as RecipientCardInfo)
            // The BooleanRef is shared across clicks, so each tap flips it. Going from true to
            // false shows the subtitle, and going from false to true hides it.
            12 -> (first as Ref.BooleanRef).let { expanded ->
                val holder = second as PayPeriodAdapter.PayPeriodViewHolder
                val binding = holder.binding
                if (expanded.element) {
                    expanded.element = false
                    binding.subtitleText.visibility = View.VISIBLE
                } else {
                    expanded.element = true
                    binding.subtitleText.visibility = View.GONE
                }
            }
            13 -> (first as CardValidationFragment).let { fragment ->
                fragment.hideKeyboard()
                val binding = second as View
                AppUtils.showDatePicker(
                    binding.findViewById<TextInputEditText>(R.id.edt_field), fragment.requireContext(), "",
                    true, true, SetUpDateFunction(fragment)
                )
            }
            14 -> (first as OfferListAdapter).let { adapter ->
                val item = second as CashBack
                // Only in the NEW offers list is the item marked activated and stamped with
                // today's date in US format, before the optional callback. If onOfferClick is
                // null, nothing further happens.
                if (adapter.type == CashBackOfferState.NEW.type) {
                    item.isActivated = true
                    item.activatedDate = AppUtils.formatToday(AppUtils.US_DATE_PATTERN)
                }
                adapter.onOfferClick?.invoke(item)
            }
            15 -> (first as RedeemedRewardsAdapter).onOfferClick(second as CashBack)
            16 -> (first as SettingViewHolder)
                .onSettingSelected((second as ItemUiState).item.type)
            17 -> (first as TransferSavingsDetailsFragment).let { fragment ->
                val dialog = second as AlertDialog
                // Fee visibility is recomputed from the current amount before the dialog is
                // dismissed.
                fragment.updateFeeVisibility(fragment.transferSavingsDetailsViewModel.amount)
                dialog.dismiss()
            }
            else -> (first as VirtualCardActivationFragment).let { fragment ->
                fragment.hideKeyboard()
                val binding = second as View
                AppUtils.showDatePicker(
                    binding.findViewById<TextInputEditText>(R.id.edt_field), fragment.requireContext(), "",
                    true, true, SetUpDateReferenceCopy(fragment)
                )
            }
        }
    }
}
