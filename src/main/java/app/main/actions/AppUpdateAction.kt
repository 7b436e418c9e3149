/*
 * Callable action: when mandatory, opens the maintenance dialog with updateLink as its text;
 * otherwise it invokes the activity's appUpdateCallBack.
 */
package app.main.actions

import com.belrarix.rapidpay.screen.main.MainActivity

class AppUpdateAction(val mandatory: Boolean, val activity: MainActivity, val updateLink: String): () -> Unit {
    override fun invoke() {
        if (mandatory) {
            activity.showMaintenanceDialog(updateLink)
        } else
            activity.appUpdateCallBack.invoke()
    }
}
