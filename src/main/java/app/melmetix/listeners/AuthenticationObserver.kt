package app.melmetix.listeners

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.kioskrecipientenroll.AuthenticationFragment

class AuthenticationObserver(
    private val fragment: AuthenticationFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            /**
             * Observes the validation of number and highlight the error accordingly
             */
            0 -> {
                // A null value clears the error and hides the error area.
                val errorString = (value as Int?)?.let { fragment.resources.getString(it) }
                with(fragment)
                {
                    authenticationFragmentBinding.inputLayout.run {
                        error = errorString
                        isErrorEnabled = errorString != null
                    }
                }
            }
            /**
             * Observes whether the loading dialog has to be shown or dismiss
             */
            1 -> {
                val isShow = value as Boolean
                with(fragment) {
                    if (isShow) showProgressDialog(R.string.loading)
                    else dismissProgressDialog()
                }
            }
            /**
             * Observes the success of sending otp to the number.
             */
            2 -> {
                // Navigate once the sending otp is succeeded. Passing on the formatted phone number
                val sent = (value as Event<*>).getContentIfNotHandled() as Unit?
                if (sent != null) {
                    with(fragment) {
                        authenticationViewModel.apply {
                            isSending.value = false
                            navigateTo(
                                ActionAuthenticationToOtp(
                                    PhoneNumberUtils.formatNumber(phoneNumberInput.value, "US"),
                                    this.verificationId
                                )
                            )
                        }
                    }
                }
            }
            /**
             * Observes the error on sending otp. Shows the error on UI
             */
            else -> {
                // Shows error message once the otp fails
                val error = (value as Event<*>).getContentIfNotHandled() as String?
                if (error != null) {
                    with(fragment) {
                        authenticationViewModel.isSending.value = false
						// This message is a string resource id written as text and gets the formatted date
						val res = if (error == "2131952203") {
							val resTmp = resources.getString(error.toInt())
							val date = authenticationViewModel.verificationId.toString()
									.let { AppConstants.convertDateOrDefault(it, AppConstants.US_DATE_TIME_SECONDS_AM_PM_PATTERN) }
							resTmp.format(date)
						} else error
                        AppConstants.showSnackbar(requireView(), res)
                    }
                }
            }
        }
    }
}
