/*
 * Callback that clears the view model's isSmsEnabled flag; it serves as the OK action of the
 * OTP-sent dialog.
 */
package app.registerdevice

import com.belrarix.rapidpay.screen.registerdevice.RegisterDeviceFragment

class ClearOtpSentAction(private val fragment: RegisterDeviceFragment) : () -> Unit {
    override fun invoke(): Unit {
        val viewModel = fragment.registerDeviceViewModel
        viewModel.isSmsEnabled.value = false
    }
}
