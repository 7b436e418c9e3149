/*
 * Broadcast receiver for Braze push intents. Received and deleted notifications need no work here.
 * An opened notification routes the user toward MainActivity, but only while the session holds no
 * search term.
 */
package com.belrarix.rapidpay.core.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.braze.push.BrazeNotificationUtils
import com.belrarix.rapidpay.screen.main.MainActivity

import app.session.SessionState

class BrazeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        String.format("Received intent with action %s", action)

        // Built for every action but used only in the opened case.
        val mainActivity = Intent(context, MainActivity::class.java)
        when (action) {
            "com.braze.push.intent.NOTIFICATION_RECEIVED" -> {

            }
            "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                val session = SessionState

                // The user is routed only when SessionState's search term is empty; otherwise
                // nothing is launched here.
                if(session.searchTerm.isEmpty()){
                    // context is asserted non-null here, so a null context would throw.
                    BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context!!,mainActivity)
                  }

            }
            "com.braze.push.intent.NOTIFICATION_DELETED" -> {
            }
            else -> {
                // Ignore the unsupported action.
                String.format("Ignoring intent with unsupported action %s", action)
            }
        }
    }
}
