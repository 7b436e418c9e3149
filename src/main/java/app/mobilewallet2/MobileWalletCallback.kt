/*
 * Handles two tasks for MobileWalletFragment, chosen by kind. With kind 0, a successful result
 * becomes deviceId, dashboard details are loaded, and a kind 1 callback is chained onto the
 * stableHardwareId task. That second result becomes accountId. A failed first task still loads
 * dashboard details, and status 15002 also shows the prompt text with the card state changed.
 */
package app.mobilewallet2

import android.view.View
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment

class MobileWalletCallback(private val fragment: MobileWalletFragment,private val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (kind == 0) {
            if (task.isSuccessful) {
                fragment.mobileWalletViewModel.isSelected = true
                fragment.mobileWalletViewModel.deviceId  =  task.result as String
                fragment.mobileWalletViewModel.loadDashBoardDetails()
                // The second lookup starts only after the first succeeds, and a null
                // tapAndPayClient leaves accountId unset.
                fragment.tapAndPayClient?.stableHardwareId?.addOnCompleteListener(MobileWalletCallback(fragment,1))
            } else {
                // A failure that carries no ApiException changes nothing: isSelected, the screen
                // and the dashboard load are all skipped.
                val apiException = task.exception as ApiException?
                if (apiException != null) {
                    // No active wallet on the device
                    if (apiException.statusCode == 15002) {
                        fragment.mobileWalletViewModel.loadDashBoardDetails()
                        fragment.mobileWalletViewModel.isSelected = false
                        val walletTxt = fragment.resources.getString(R.string.txt_open_gpay_app)
                        fragment.mobileWalletFragmentBinding.priceText.setText(walletTxt)
                        fragment.updateCardState(View.GONE,View.VISIBLE,View.GONE)
                    } else {
                        fragment.mobileWalletViewModel.isSelected = false
                        fragment.mobileWalletViewModel.loadDashBoardDetails()
                    }
                }
            }
        } else {
            if (task.isSuccessful) {
                fragment.mobileWalletViewModel.accountId = task.result as String
            }
        }
    }
}
