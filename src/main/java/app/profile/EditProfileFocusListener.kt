/*
 * Handles focus changes on edit-profile inputs, and itemPositionType picks the behaviour: 0
 * rewrites cityInput's text on every focus change, and any other value opens a date picker when
 * focus arrives.
 */
package app.profile

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.profile.EditProfileFragment
import app.util2.AppConstants

class EditProfileFocusListener(
    val fragment: EditProfileFragment,
    private val itemPositionType: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (itemPositionType) {
            0 -> {
                fragment.editProfileFragmentBinding.cityInput.setText(
                    if (hasFocus) AppConstants.AppUtils.formatDashed(
                        fragment.editProfileViewModel.addressLine1.value ?: ""
                    )
                    else {
                        // When focus leaves, the digits of ssn are copied into addressLine1 before
                        // the masked text is built, so the next focus shows those digits dashed;
                        // ssn.value must be non-null here or the !! throws.
                        val ssn =
                            fragment.editProfileViewModel.ssn.value!!.filter { it.isDigit() }
                        fragment.editProfileViewModel.addressLine1.value = ssn
                        AppConstants
                            .AppUtils
                            .maskAccountNumber(
                                (fragment.editProfileViewModel.ssn.value ?: "").replace("//D", "")
                            )
                    }
                )
            }
            else -> {
                // Losing focus does nothing; on focus the keyboard is hidden first, then the
                // picker opens on edt_dob seeded with birthDate.
                if (hasFocus) {
                    fragment.hideKeyboard()
                    AppConstants.AppUtils.showMaxDatePicker(
                        fragment.requireView().findViewById<TextInputEditText>(R.id.edt_dob),
                        fragment.requireContext(),
                        fragment.editProfileViewModel.birthDate.value ?: ""
                    )
                }
            }
        }
    }
}
