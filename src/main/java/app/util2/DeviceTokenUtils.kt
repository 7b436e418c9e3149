/*
 * Records a push token and device identity, then starts per-card alert work. registerDevice saves
 * the token to preferences and SessionPrefs, captures the manufacturer-and-model string and the
 * Android ID, copies SessionState.cardInfos into recipientCards (left empty when that is null) and
 * replaces alertSetups with an empty map. It then launches one GlobalScope coroutine per card with
 * that card's list index, the same index subscribeAlerts uses to read both recipientCards and
 * alertSetups.
 */
package app.util2

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.session.SessionPrefs
import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSetup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DeviceTokenUtils {

    val repository = GatewayRepository()
    val recipientCards = ArrayList<RecipientCardInfo>()
    var alertSetups = LinkedHashMap<Int, AlertSetup>()

    lateinit var deviceModel: String
    lateinit var androidId: String

    public fun registerDevice(context: Context, token: String) {

        SessionPrefs.prefsStore.savePref(token, "DEVICE_TOKEN")
        SessionPrefs.instance.deviceToken = token
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)


        recipientCards.clear()
        if (SessionState.cardInfos != null) recipientCards.addAll(SessionState.cardInfos!!)

        alertSetups = LinkedHashMap()

        for ((index, recipientCard) in recipientCards.withIndex()) {

            GlobalScope.launch {
                alertDetailsCoroutine(index)
            }
        }
    }

}
