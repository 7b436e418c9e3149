package com.belrarix.rapidpay.screen.biometricterms

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Directions out of the biometric terms screen. The app has no screen for creating a PIN and the
 * graph no action out of this screen, so accepting the terms goes to the biometric login screen
 * (the screen the terms are opened from) by its destination id, with the index as its "flag".
 */
class BiometricTermsFragmentDirections private constructor() {
    private data class ActionBiometricTermsToCreatePin(val flag: Int = 0) : NavDirections {
        override val actionId: Int get() = R.id.biometricLoginFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("flag", this.flag)
            return result
        }
    }

    companion object {
        fun actionBiometricTermsToCreatePin(flag: Int = 0): NavDirections = ActionBiometricTermsToCreatePin(flag)
    }
}
