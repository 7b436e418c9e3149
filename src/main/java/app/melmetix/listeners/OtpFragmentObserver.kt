/*
 * One Observer class reacts to several OTP screen LiveData streams, and type selects how the value
 * is cast and handled. Types 0 and 2 take Booleans, for validation and the progress dialog, and
 * type 1 takes a nullable status code. The other types take Event wrappers whose content is read
 * through getContentIfNotHandled, and they act only when that returns non-null. Each event branch
 * first sets otpViewModel.statusResult to false. It then shows a snackbar, updates the title,
 * navigates or shows a toast.
 */
package app.melmetix.listeners

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.kioskrecipientenroll.OtpFragment
import app.util2.AppConstants.AppUtils

class OtpFragmentObserver(private val fragment: OtpFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 ->{
                // The cast is to a non-null Boolean, so a null value throws here; false does
                // nothing.
                if (t as Boolean) {
                    fragment.otpFragmentBinding.otpView.buttonPressed.value = true
                    fragment.otpViewModel.resendTimer.value = fragment.otpFragmentBinding.otpView.validate()
                }
            }
            1 ->{
                // Unlike the other branches, this one allows null and passes it straight through.
                fragment.showStatusMessage(t as Int?)
            }
            2 -> {
                if (t as Boolean) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
            3 -> {
                val event = t as Event<*>
                (event.getContentIfNotHandled() as String?)?.let {
                    fragment.otpViewModel.statusResult.value = false
                    var msg = it

                    // Only this exact text is handled specially: it is converted with toInt,
                    // resolved with getString and formatted with displayPhone. Any other text is
                    // shown unchanged as the snackbar message.
                    if (it == "2131952203") {
                        fragment.otpFragmentBinding.secondaryButton.isEnabled = false
                        fragment.styleDisabledButton(fragment.otpFragmentBinding.secondaryButton)

                        val msgString = fragment.resources.getString(it.toInt())
                        msg = String.format(msgString, fragment.otpViewModel.displayPhone.value)
                    }
                    AppUtils.showSnackbar(
                        fragment.requireView(),
                        msg
                    )
                }
            }
            4 -> {
                val event = t as Event<*>
                (event.getContentIfNotHandled() as String?)?.let {
                    fragment.otpViewModel.statusResult.value = false
                    var msg: String

                    // For this exact text, the title is hidden and both buttons get the disabled
                    // style. Any other text goes into the title, followed by a space and the
                    // please_retry string, and msg stays empty, so no snackbar appears.
                    if (it == "2131952206") {
                        fragment.otpFragmentBinding.titleView.visibility = View.GONE
                        fragment.styleDisabledButton(fragment.otpFragmentBinding.secondaryButton)
                        fragment.styleDisabledButton(fragment.otpFragmentBinding.primaryButton)

                        val msgString = fragment.resources.getString(it.toInt())
                        msg = String.format(msgString, fragment.otpViewModel.displayPhone.value)
                    } else {
                        fragment.otpFragmentBinding.titleView.visibility = View.VISIBLE
                        fragment.otpFragmentBinding.titleView.text =
                            it + " " + fragment.resources.getString(R.string.please_retry)
                        msg = ""
                    }
                    if (msg.isNotEmpty()) {
                        AppUtils.showSnackbar(
                            fragment.requireView(),
                            msg
                        )
                    }
                }
            }
            5 -> {
                val event = t as Event<*>
                // Any non-null content triggers navigation; the content itself is not used, only
                // otpViewModel.code.
                event.getContentIfNotHandled()?.let {
                    fragment.otpViewModel.statusResult.value = false
                    fragment.otpFragmentBinding.titleView.visibility = View.GONE
                    val action = AuthenticationToEmployerSearchDirections(
                        fragment.otpViewModel.code.value
                    )
                    fragment.navigateTo(action)
                }
            }
            else -> {
                val event = t as Event<*>
                // Shows the fixed txt_otp_sent toast whatever the event content is.
                event.getContentIfNotHandled()?.let {
                    fragment.otpViewModel.statusResult.value = false
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.txt_otp_sent),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

}
