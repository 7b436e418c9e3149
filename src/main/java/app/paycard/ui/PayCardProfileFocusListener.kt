package app.paycard.ui

import android.view.View
import app.util2.AppConstants.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment

/** Focus listener for [PayCardProfileFragment].
 *
 *  index 0: on focus formats the stored digits with [AppUtils.formatDashed];
 *  on blur stores the digits of the value and shows it masked with [AppUtils.maskAccountNumber].
 *
 *  any other index (DOB field): on focus hides the keyboard and shows the date picker.
 */
class PayCardProfileFocusListener(
    private val fragment: PayCardProfileFragment,
    private val index: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (index) {
            0 -> {
                val binding = fragment.payCardProfileFragmentBinding
                val vm = fragment.payCardProfileViewModel
                binding.phoneInput.setText(
                    if (hasFocus)
                        AppUtils.formatDashed(vm.taxIdDigits.value ?: "")
                    else {
                        // ssn.value!! throws if ssn has never been set; only the digits are kept
                        // in taxIdDigits.
                        vm.taxIdDigits.value = vm.ssn.value!!.filter { it.isDigit() }
                        // The value is masked on blur so the full number is shown only while the
                        // field has focus.
                        AppUtils.maskAccountNumber((vm.ssn.value ?: "").replace("//D", ""))
                    }
                )
            }
            else -> {
                // Acts only on gaining focus; losing focus on the date field does nothing.
                if (hasFocus) {
                    // The keyboard is hidden so it does not cover the date picker.
                    fragment.hideKeyboard()
                    AppUtils.showMaxDatePicker(
                        fragment.requireView().findViewById<TextInputEditText>(R.id.edt_dob),
                        fragment.requireContext(),
                        fragment.payCardProfileViewModel.dateOfBirth.value ?: ""
                    )
                }
            }
        }
    }
}
