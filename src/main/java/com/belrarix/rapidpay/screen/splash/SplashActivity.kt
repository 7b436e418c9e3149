/*
 * Shows the splash layout, loads saved session preferences and, three seconds later, runs
 * SplashNavigator with this activity. Each resume logs a screen-view event to Firebase Analytics.
 */
package com.belrarix.rapidpay.screen.splash

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.session.SessionPrefs
import com.belrarix.rapidpay.R

class SplashActivity : AppCompatActivity() {

    private val splashDelayMillis = 3000L
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        firebaseAnalytics = Firebase.analytics
        SessionPrefs.PrefsStore.loadPrefs(this)

        // Handler() uses the calling thread's looper, here the main thread, and the prefs above
        // are loaded before the navigator can run.
        Handler().postDelayed(SplashNavigator(this), splashDelayMillis)
    }

    override fun onResume() {
        super.onResume()
        val title = SplashActivity::class.simpleName.toString()
        val itemVal = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Splash Screen")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, title)
        }
        // Sent from onResume, so returning to this screen logs another screen view;
        // firebaseAnalytics is set in onCreate, which runs first.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, itemVal)
    }

    private companion object {
        const val defaultFlag = 0
    }
}
