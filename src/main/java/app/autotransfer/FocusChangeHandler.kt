/*
 * Reacts to focus changes on input views across several screens, picking a branch by the integer
 * kind given at construction. Each branch casts target to the type it expects, so a kind paired
 * with the wrong target throws ClassCastException. On focus loss, amount fields are reformatted as
 * currency, and identifier fields have their digits saved into view-model state and are then shown
 * masked. On focus gain, the saved digits are shown dashed again, a date picker opens, or a field
 * is cleared.
 */
package app.autotransfer

import android.view.View
import android.widget.EditText
import app.databinding.FormFieldBinding
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.AmountPercentLayout
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
import com.belrarix.rapidpay.screen.kioskrecipientenroll.KioskProfileFragment
import com.belrarix.rapidpay.screen.kioskrecipientenroll.LinkProfileFragment
import com.belrarix.rapidpay.screen.savings.SavingsInformationFragment
import com.belrarix.rapidpay.screen.transfer.TransferBankDetailsFragment
import com.belrarix.rapidpay.screen.transfer.TransferCardDetailsFragment

/**
 * Each instance holds the object whose views it edits and the number that picks the branch; any
 * kind outside 0 to 5 falls to the form field branch.
 */
class FocusChangeHandler(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {

  /*
   * [kind] selects which screen [target] belongs to; the last branch handles a form field binding.
   */
  override fun onFocusChange(view: View, hasFocus: Boolean) {
    when (kind) {
      0 -> {
        val fragment = target as AutomaticTransferFragment
        // The layout's errorPresent is copied into isTransferLoaded on every focus change, gain or
        // loss, before any formatting.
        fragment.automaticTransferViewModel.isTransferLoaded.value =
            fragment.automaticTransferFragmentBinding.amountPercentLayout.errorPresent
        val amountView =
            fragment.automaticTransferFragmentBinding.amountPercentLayout.getCachedView(R.id.edt_amount) as EditText
        // hasFocus is passed through to the helper, and syncAmountValues runs after formatting on
        // both gain and loss.
        AmountPercentLayout.formatAmountOnFocusLost(
            amountView,
            hasFocus,
        )
        fragment.syncAmountValues()
      }
      1 -> {
        val fragment: KioskProfileFragment = target as KioskProfileFragment
        // Only focus gain acts: the keyboard is hidden and the date picker shown; focus loss does
        // nothing.
        if (hasFocus) {
          fragment.hideKeyboard()
          fragment.showDatePicker()
        }
      }
      2 -> {
        val fragment: LinkProfileFragment = target as LinkProfileFragment
        val binding = fragment.linkProfileFragmentBinding
        val viewModel = fragment.linkProfileViewModel
        // On gain, the field shows the digits saved in middleName in dashed form. On loss, the
        // digits of socialSecurityNumber are stored in middleName first, and the field then shows
        // a masked value. For example, "123-45-6789" stores "123456789". A null value becomes the
        // string "null" through toString, which has no digits, so middleName becomes empty.
        binding.confirmInput.setText(
            if (hasFocus) AppUtils.formatDashed(
                viewModel.middleName
            ) else {
              val socialSecurityNumber = viewModel.socialSecurityNumber
              // Keep only the digits of the entered number
              viewModel.middleName =
                  socialSecurityNumber.value.toString().filter { it.isDigit() }
              AppUtils.maskAccountNumber(
                  (socialSecurityNumber.value ?: "").replace("//D", "")
              )
            }
        )
      }
      3 -> {
        val fragment: SavingsInformationFragment = target as SavingsInformationFragment
        val binding = fragment.savingsInformationFragmentBinding
        val viewModel = fragment.savingsInformationViewModel
        val ssnWarning = viewModel.ssnWarning
        // Follows the same gain and loss pattern as kind 2, with ssnWarning holding the saved
        // digits; on gain, a null ssnWarning is formatted as an empty string.
        binding.ssnInput.setText(
            if (hasFocus) AppUtils.formatDashed(
                ssnWarning.value ?: ""
            ) else {
              val ssnInput = viewModel.ssnInput
              // Keep only the digits of the entered number
              ssnWarning.value = ssnInput.value!!.filter { it.isDigit() }
              AppUtils.maskAccountNumber(
                  (ssnInput.value ?: "").replace("//D", "")
              )
            }
        )
      }
      4 -> {
        val fragment: TransferBankDetailsFragment = target as TransferBankDetailsFragment
        // Reformatting happens only on focus loss with non-empty text, so an empty field stays
        // empty and is never parsed.
        if (!hasFocus) {
          if (!fragment.transferBankDetailsFragmentBinding.accountNumberInput.text
            .isNullOrEmpty()
          ) {
            val accountNumberInput = fragment.transferBankDetailsFragmentBinding.accountNumberInput
            // The amount is read as the Save button reads it (a lone "." is 0.00) and written back
            // in currency form.
            accountNumberInput.setText(
                AppUtils.formatCurrency(
                    AppUtils.formatAmountString(accountNumberInput.text.toString())
                        .toDouble(),
                    false,
                    true,
                )
            )
          }
        }
      }
      5 -> {
        val fragment: TransferCardDetailsFragment = target as TransferCardDetailsFragment
        if (!hasFocus) {
          if (!fragment.transferCardDetailsFragmentBinding.cardNumberInput.text
            .isNullOrEmpty()
          ) {
            val cardNumberInput = fragment.transferCardDetailsFragmentBinding.cardNumberInput
            cardNumberInput.setText(
                AppUtils.formatCurrency(
                    AppUtils.stripCurrencySymbols(cardNumberInput.text.toString())
                        .toDouble(),
                    false,
                    true,
                )
            )
          }
        }
      }
      else -> {
        // Focus gain empties the input field, and focus loss leaves whatever was typed.
        val component = target as FormFieldBinding
        if (hasFocus) component.inputField.setText(null)
      }
    }
  }
}
