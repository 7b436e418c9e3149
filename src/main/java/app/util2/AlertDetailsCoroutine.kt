/*
 * Fetches the alert settings for one recipient card and stores them by card position. When this
 * device appears among that card's push addresses, it writes the saved device token onto that
 * entry and starts an alert subscription in the background. Nothing is stored or started unless
 * the response succeeds with both result codes equal to 0.
 */
package app.util2

import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.session.SessionPrefs

/**
 * The index is used both as the position in recipientCards and as the key into alertSetups, so
 * both must refer to the same card. It must be a valid position in recipientCards.
 */
suspend fun alertDetailsCoroutine(index: Int) {
    val response =
        DeviceTokenUtils
            .repository
            .getAlertDetails(
                alertDetailsRequest =
                    AlertDetailsRequest()
                        .apply {
                            this.identifier =
                                Identifier().apply {
                                    // The card's cardExternalID is the only field set on the
                                    // request identifier.
                                    this.cardId =
                                        DeviceTokenUtils
                                            .recipientCards[index]
                                            .cardExternalID
                                }
                        },
            ).also { response ->
                if (response.isSuccessful && response.responseCode == 0 && response.responseDetailCode == 0) {
                    // A null data or alertsSetup on a successful response throws
                    // NullPointerException from the !! instead of storing null.
                    DeviceTokenUtils
                        .alertSetups
                        .set(
                            key = index,
                            value =
                                response
                                    .data
                                    ?.alertsSetup!!,
                        )
                    // A device matches only when both the id and the model are equal. indexOfFirst
                    // gives -1 when no address matches, and a null entry or address list skips the
                    // block.
                    DeviceTokenUtils
                        .alertSetups[index]
                        ?.pushNotificationAddresses
                        ?.indexOfFirst { pushNotificationAddress ->
                            pushNotificationAddress.deviceId == DeviceTokenUtils.androidId &&
                                pushNotificationAddress.deviceName == DeviceTokenUtils.deviceModel
                        }?.run {
                            // A result of -1 leaves the stored setup as it is and starts no
                            // subscription.
                            if (this != -1) {
                                DeviceTokenUtils
                                    .alertSetups[index]
                                    ?.pushNotificationAddresses
                                    ?.get(this)!!
                                    .let {
                                        // Acquire and release the preferences lock before reading the token.
                                        synchronized(SessionPrefs.prefsStore) {}
                                        // The token is written into the address object held inside
                                        // alertSetups, so later reads of alertSetups[index] see
                                        // it.
                                        it.deviceToken =
                                            SessionPrefs
                                                .getInstance()
                                                .deviceToken
                                        // GlobalScope does not tie subscribeAlerts to this
                                        // coroutine. This function returns without waiting for it,
                                        // and a failure there does not reach this caller.
                                        GlobalScope.launch {
                                            subscribeAlerts(index)
                                        }
                                    }
                            }
                        }
                }
            }
}
