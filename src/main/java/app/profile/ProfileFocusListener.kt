/*
 * Handles focus changes on the profile screen, and `index` picks the behaviour. For index 0, the
 * SSN box shows the dashed value from `address` while it has focus. When it loses focus, the box
 * shows a masked value. For any other index, gaining focus hides the keyboard and opens a date
 * picker on edt_dob.
 */
package app.profile

import android.view.View
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.profile.AddProfileFragment
import app.util2.AppConstants.AppUtils

class ProfileFocusListener(
  private val fragment: AddProfileFragment,
  private val index: Int,
) : View.OnFocusChangeListener {

  override fun onFocusChange(view: View?, hasFocus: Boolean) {
    when (index) {
      0 -> {
        val formattedText = if (hasFocus) {
          AppUtils.formatDashed(fragment.addProfileViewModel.address.value ?: "")
        } else {
          // On blur, only the digits of `ssn` are copied into `address`. The `!!` throws if `ssn`
          // is null.
          fragment.addProfileViewModel.address.value =
            fragment.addProfileViewModel.ssn.value!!.filter { it.isDigit() }
          AppUtils.maskAccountNumber(fragment.addProfileViewModel.ssn.value?.replace("\\D".toRegex(),"") ?: "")
        }

        fragment.profileFragmentBinding.edtSsn.setText(formattedText)
      }
      else -> {
        // Losing focus does nothing for this index.
        if (hasFocus) {
          fragment.hideKeyboard()
          AppUtils.showMaxDatePicker(
            fragment.requireView().findViewById(R.id.edt_dob),
            fragment.requireContext(),
            fragment.addProfileViewModel.middleName.value
          )
        }
      }
    }
  }
}
