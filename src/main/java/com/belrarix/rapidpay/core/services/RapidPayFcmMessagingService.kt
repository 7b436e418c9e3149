/*
 * Firebase messaging service that sends each incoming push to one of three handlers. Braze
 * messages go to Braze, and Marketing Cloud messages go to that SDK once it is ready. Every other
 * message becomes a local high-importance notification that opens MainActivity. New FCM tokens are
 * handed to DeviceTokenUtils to register the device.
 */
package com.belrarix.rapidpay.core.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.main.MainActivity
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager

import java.util.ArrayList
import java.util.Random

import app.util2.DeviceTokenUtils

class RapidPayFcmMessagingService: FirebaseMessagingService() {
    companion object {
        /**
         * Every notification uses the same request code with the same MainActivity intent, so all
         * taps resolve to one PendingIntent.
         */
        private val requestCode = 0
    }
    /**
     * The same id both creates the channel and builds each notification, and the two must match
     * for Android 8.0 and later to show it.
     */
    private val channelId = "1000"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        //braze push
        if (BrazeFirebaseMessagingService.isBrazePushNotification(remoteMessage)) {
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)

            // MCE Push
        } else if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            // The SDK receives the message through a callback, which may run after this method has
            // returned.
            MarketingCloudSdk.requestSdk { sdk ->
                sdk.pushMessageManager.handleMessage(remoteMessage)
            }
            // RapidPay Push
        } else {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26 on; creating one with an id that already exists
            // keeps the settings it was first created with.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channelId, "RpChannel", importance)
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // A missing title or body falls back to placeholder text, and the big-text style shows
            // the full body, or nothing when the body is absent.
            val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_home_logo)
                .setColor(ContextCompat.getColor(this, R.color.brand_primary_dark))
                .setContentTitle(remoteMessage.notification?.title ?: "Content Title")
                .setContentText(remoteMessage.notification?.body ?: "Content Body")
                .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body ?: ""))
                .setContentIntent(PendingIntent.getActivity(this, requestCode, Intent(this, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)

            //generate a random number so each message is different
            val random = Random(System.currentTimeMillis())
            // Ids fall in 0..99999, so separate messages usually show as separate notifications
            // instead of replacing one another.
            val m = random.nextInt(100000)
            notificationManager.notify(m, builder.build())
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        //update/register the token
        val recipientCards: ArrayList<RecipientCardInfo> = DeviceTokenUtils.recipientCards
        val context: Context = getApplicationContext()
        // Registers the device with the new token under the application context.
        DeviceTokenUtils.registerDevice(context,token)
    }
}
