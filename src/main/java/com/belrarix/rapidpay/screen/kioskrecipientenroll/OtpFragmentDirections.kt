/*
 * Navigation actions that leave the OTP screen. Each is an ActionOnlyNavDirections, which carries
 * only an action id and no arguments.
 */
package com.belrarix.rapidpay.screen.kioskrecipientenroll

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * With a private constructor, only the companion's factory functions are used.
 */
class OtpFragmentDirections private constructor() {
    companion object {
        fun actionOtpFragmentToAuthenticationCompleteFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_otp_to_authenticationComplete)

        fun actionOtpFragmentToAuthenticationSentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_otp_to_authenticationSent)
    }
}
