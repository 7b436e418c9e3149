/*
 * Builds a dialog for editing a recipient account's expiry month and year; it can't be dismissed
 * by back or by tapping outside. It marks the account as selected in the view model and writes a
 * hint naming the payment type and the first characters of the account number. It fills both
 * inputs and copies the same values into the view model's title and subtitle. Text watchers and a
 * focus listener on the binding act through the fragment, and the icon and hint click listeners
 * receive the dialog itself.
 */
package app.accounts.listeners

import android.text.InputType
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.click.DialogClickListener
import app.databinding.InputFormBinding
import app.feature.PaymentMethodType
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.accounts.AccountsFragment

class UpdateAccountDialog(private val fragment: AccountsFragment) : Function1<RecipientAccount, Unit> {

    override fun invoke(account: RecipientAccount) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
        val inflater = LayoutInflater.from(fragment.requireContext())
        // The layout is inflated with no parent and attachToRoot false because the dialog takes
        // ownership of the view through setView.
        val inflate = DataBindingUtil.inflate<InputFormBinding>(inflater, R.layout.rp_update_popup, null, false)
        builder.setCancelable(false)
        builder.setView(inflate.root)
        // The account is stored before the listeners are attached, so they find the account being
        // edited in the view model.
        fragment.accountsViewModel.selectedAccount = account
        // Both inputs get a numeric keyboard that also allows a sign and a decimal point.
        inflate.firstInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        inflate.secondInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        var hintText = ""
        // The selected type is matched against each PaymentMethodType key; any other value,
        // including null, falls to the pay-card label.
        when (fragment.accountsViewModel.selectedType.value) {
            PaymentMethodType.DebitCard.paymentTypeKey ->
                hintText = fragment.resources.getString(R.string.debit_card)
            PaymentMethodType.ACH.paymentTypeKey ->
                hintText = fragment.resources.getString(R.string.account_standard_ach)
            PaymentMethodType.SyroLio.paymentTypeKey ->
                hintText = fragment.resources.getString(R.string.account_cash_pickup)
            PaymentMethodType.SAME_DAY_ACH.paymentTypeKey ->
                hintText = fragment.resources.getString(R.string.account_same_day_ach)
            else ->
                hintText = fragment.resources.getString(R.string.account_pay_card)
        }
        hintText = fragment.resources.getString(R.string.update_popup_message) + " " + hintText + " " +
            fragment.resources.getString(R.string.update_popup_message_two)
        // substring(0, 4) takes the first four characters and throws on a shorter number; when
        // accountNumber is null, the safe call yields null and the concatenation adds the text
        // "null".
        hintText += account.accountNumber?.substring(0, 4)
        inflate.thirdHint.setText(hintText)
        // The month goes through padTwoDigits both here and for the view model title, so the input
        // and the title start out equal.
        inflate.firstInput.setText(app.util2.AppConstants.AppUtils.padTwoDigits(account.expiryMonth.toString()))
        inflate.secondInput.setText(account.expiryYear.toString())
        fragment.accountsViewModel.title.value = app.util2.AppConstants.AppUtils.padTwoDigits(account.expiryMonth.toString())
        fragment.accountsViewModel.subtitle.value = account.expiryYear.toString()
        inflate.firstInput.addTextChangedListener(AccountNumberWatcher(fragment, inflate))
        inflate.secondInput.addTextChangedListener(AmountTextWatcher(fragment, inflate))
        inflate.firstLayout.onFocusChangeListener = FocusChangeListener(0, inflate, fragment)
        // The dialog is created before the click listeners are set because they are given the
        // dialog instance.
        val dialog = builder.create()
        inflate.iconImage.setOnClickListener(DismissDialogListener(fragment, dialog, 0))
        inflate.firstHint.setOnClickListener(DismissDialogListener(fragment, dialog, 1))
        inflate.secondHint.setOnClickListener(DialogClickListener(1, fragment, inflate, dialog))
        dialog.show()
    }
}
