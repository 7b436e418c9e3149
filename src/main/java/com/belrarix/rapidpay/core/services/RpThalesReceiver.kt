/*
 * Broadcast receiver for a chooser's selection broadcast; it shows a short toast and then runs a
 * callback that other code must assign first.
 */
package com.belrarix.rapidpay.core.services

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import androidx.annotation.RequiresApi

class RpThalesReceiver : BroadcastReceiver() {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun onReceive(context: Context?, intent: Intent?) {

        val clickedComponent = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        Toast.makeText(context!!,"Clicked",Toast.LENGTH_SHORT).show()
        // Throws if onReceiveCallBackCalled was never assigned, since it is lateinit.
        onReceiveCallBackCalled()

    }

    companion object {
        // Callback run after a chooser target was clicked
        lateinit var onReceiveCallBackCalled: () -> Unit
    }

}
