/*
 * Handles several LiveData streams on the profile screen, and `index` picks which one this
 * instance serves. Index 0 moves on to the address screen when the view model's loading value is
 * true. Other indexes pass the value as an optional Int to showFieldError for a matching input.
 */
package app.profile

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.profile.AddProfileFragment

class ProfileFieldObserver(
  private val fragment: AddProfileFragment,
  private val index: Int,
) : Observer<Any?> {

  override fun onChanged(value: Any?) {
    when (index) {
      0 -> {
        // The `!!` throws if loading has no value yet.
        if (fragment.addProfileViewModel.loading.value!!) {
          fragment.navigateTo(ActionOnlyNavDirections(R.id.action_add_profile_to_address))
        }
      }
      1 -> {
        fragment.showFieldError(fragment.profileFragmentBinding.txtInputEmail, value as Int?)
      }
      2 -> {
        fragment.showFieldError(fragment.profileFragmentBinding.txtInputConfirmEmail, value as Int?)
      }
      3 -> {
        fragment.showFieldError(fragment.profileFragmentBinding.txtInputPhoneNumber, value as Int?)
      }
      4 -> {
        fragment.showFieldError(fragment.profileFragmentBinding.txtInputDob, value as Int?)
      }
      else -> {
        fragment.showFieldError(fragment.profileFragmentBinding.txtInputSsn, value as Int?)
      }
    }
  }
}
