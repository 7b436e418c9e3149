package com.belrarix.rapidpay.screen.splash

import android.content.Intent
import com.belrarix.rapidpay.screen.main.MainActivity

/**
 * Posted by SplashActivity after its delay: opens MainActivity and closes the splash screen, so
 * back from the main screen does not return to it.
 */
class SplashNavigator(private val activity: SplashActivity) : Runnable {
    override fun run() {
        // A splash closed during the delay does not open the main screen.
        if (activity.isFinishing) return
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
