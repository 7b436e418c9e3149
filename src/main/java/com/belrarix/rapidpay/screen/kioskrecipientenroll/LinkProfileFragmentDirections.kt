/*
 * Navigation actions out of the link profile screen: login uses a shared action class, while the
 * recipient profile info action is a plain action with no arguments.
 */
package com.belrarix.rapidpay.screen.kioskrecipientenroll

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.melmetix.listeners.ActionLinkProfileToLoginFragment
import com.belrarix.rapidpay.R

class LinkProfileFragmentDirections private constructor() {
    companion object {
        fun actionLinkProfileFragmentToLoginFragment(): NavDirections = ActionLinkProfileToLoginFragment()

        fun actionLinkProfileFragmentToRecipientProfileInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_linkProfile_to_recipientProfileInfo)
    }
}
