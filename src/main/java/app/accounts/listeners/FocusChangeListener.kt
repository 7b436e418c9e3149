/*
 * One focus listener is shared by several screens, and choiceNum decides which screen's types the
 * two untyped refs are cast to. Branch 0 pads and validates an expiry month. Branch 1 normalises
 * an amount field, rounding it for wages. Branch 2 and the fallback rewrite an SSN field. Branches
 * 3 and 4 open a date picker when the field gains focus. No state is kept between calls, and every
 * branch works only on the objects passed in.
 */
package app.accounts.listeners

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.accounts.AccountsFragment
import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment
import app.databinding.AmountInputBindingBase
import app.databinding.InputFormBinding
import app.paycard.ui.CardValidationDateSetter
import app.virtualcard.activation.SetUpDateReference
import app.util2.AppConstants.AppUtils
import kotlin.math.roundToInt

class FocusChangeListener(val choiceNum: Int, val choiceRef: Any, val choiceRef2: Any) : View.OnFocusChangeListener {

    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        // The argument order differs per branch, for example binding first in 0 and fragment first
        // in 1. A mismatch throws ClassCastException here.
        when(choiceNum){
            0->{
                val choiceRef = this.choiceRef as InputFormBinding
                val choiceRef2 = this.choiceRef2 as AccountsFragment
                val fragment = choiceRef2
                val binding = choiceRef
                // Adjust format of expiry date month to be 2 digits
                val inputMonth = binding.firstInput.text.toString()
                val expiryMonthLength = inputMonth.length
                // Only a one-character month is padded; empty or longer text is left as is. This
                // runs on both focus gain and focus loss.
                if (expiryMonthLength == 1) {
                    with(fragment) {
                        binding.firstInput.setText(AppUtils.padTwoDigits(binding.firstInput.text.toString()))
                    }
                }
                // Validation runs after padding, so the check sees the padded text.
                fragment.validateExpMonth(binding.firstInput.text.toString(), binding)
            }
            1->{
                val choiceRef = this.choiceRef as OnDemandFragment
                val choiceRef2 = this.choiceRef2 as AmountInputBindingBase
                val fragment = choiceRef
                val binding = choiceRef2
                // On gaining focus for a wages request, the amount is parsed and rounded, so a
                // parsed 12.5 becomes 13 because roundToInt rounds halves up. The return then
                // skips the plain rewrite below.
                if (hasFocus && fragment.onDemandViewModel.isWages) {
                    // Removes cents amount for wages requests
                    if(!binding.amountEdit.text.isNullOrEmpty()) {
                        val horizontalFragment = binding
                        val choiceRef3 = AppUtils.parseFloatAmount(horizontalFragment.amountEdit.text.toString()).roundToInt()
                        val choiceNum = choiceRef3
                        with(horizontalFragment) {
                            binding.amountEdit.setText(choiceNum.toString())
                        }
                    }
                    return
                }
                // Rewrites the field with its own text; setText still notifies any text watchers
                // attached to the field.
                if(!binding.amountEdit.text.isNullOrEmpty()) {
                    val horizontalFragment = binding
                    val choiceRef3 = horizontalFragment.amountEdit.text.toString()
                    val choiceNum = choiceRef3
                    with(horizontalFragment) {
                        binding.amountEdit.setText(choiceNum.toString())
                    }
                }
            }
            2->{
                val choiceRef = this.choiceRef as View
                val choiceRef2 = this.choiceRef2 as CardValidationFragment
                val horizontalFragment = choiceRef
                val fragment = choiceRef2
                // The input is looked up inside the view that changed focus, and formatSsn decides
                // the shown text from hasFocus alone.
                val socialSecurityNumberInput = horizontalFragment.findViewById<TextInputEditText>(R.id.edt_field)
                fragment.cardValidationViewModel.apply {
                    val lambda = socialSecurityNumberInput

                    val format = formatSsn(hasFocus)
                    lambda.setText(format)
                }
            }
            3->{
                val choiceRef = this.choiceRef as CardValidationFragment
                val choiceRef2 = this.choiceRef2 as EditText
                val fragment = choiceRef
                val fragmentField = choiceRef2
                // Only gaining focus does anything; the keyboard is hidden and the picker gets
                // CardValidationDateSetter for this fragment.
                if(hasFocus) {
                    fragment.hideKeyboard()
                    AppUtils.showDatePicker(fragmentField, fragment.requireContext(), "", true, true, CardValidationDateSetter(fragment))
                }
            }
            4-> {
                val choiceRef = this.choiceRef as VirtualCardActivationFragment
                val choiceRef2 = this.choiceRef2 as EditText
                val fragment = choiceRef
                val fragmentField = choiceRef2
                // This is the same flow as branch 3, but for the activation screen, with
                // SetUpDateReference as the picker's setter.
                if (hasFocus) {
                    fragment.hideKeyboard()
                    AppUtils.showDatePicker(fragmentField, fragment.requireContext(), "", true, true, SetUpDateReference(fragment))
                }
            }
            else-> {
                val choiceRef = this.choiceRef as View
                val choiceRef2 = this.choiceRef2 as VirtualCardActivationFragment
                val horizontalFragment = choiceRef
                val fragment = choiceRef2
                val socialSecurityNumberInput = horizontalFragment.findViewById<TextInputEditText>(R.id.edt_field)
                fragment.virtualCardActivationViewModel.apply {
                    val value = ssn.value
                    val ssnValue = value
                    val lambda = socialSecurityNumberInput
                    val digitString: String
                    // On gaining focus, the stored ssn is shown dashed. On losing focus, digits
                    // from ssnDigits are saved into ssn and a masked form is shown.
                    if(hasFocus) {
                        val formatNum = AppUtils.formatDashed(ssnValue ?: "")
                        val choiceNum = formatNum
                        digitString = choiceNum
                    } else {
                        val value = ssnDigits
                        // A null ssnDigits is read as empty here, as the next read also does.
                        val digitsRef = value.value ?: ""
                        // Filtering a String already yields a String, so "12-34" becomes "1234"
                        // before being stored in ssn.
                        val digitStringRef = digitsRef.filter{ it.isDigit() }.toString()
                        ssn.value = digitStringRef

                        // The masked text comes from ssnDigits rather than from the digits just
                        // stored in ssn.
                        val digits = AppUtils.maskAccountNumber((value.value ?: "").replace("//D", ""))
                        val choiceRef3 = digits
                        digitString = choiceRef3
                    }
                    val choiceRef4 = digitString
                    lambda.setText(choiceRef4)
                }
            }
        }
    }

}
