/*
 * Reads the rewards main screen's navigation argument out of a Bundle.
 */
package com.belrarix.rapidpay.screen.rewards

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of rewardsMainFragment: isFromSettings defaults to false. */
data class RewardsMainFragmentArgs(val isFromSettings: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsMainFragmentArgs {
            bundle.setClassLoader(RewardsMainFragmentArgs::class.java.classLoader)
            // If the bundle has no isFromSettings entry, the result is false, the same as the
            // constructor default.
            return RewardsMainFragmentArgs(bundle.getBoolean("isFromSettings", false))
        }
    }
}
