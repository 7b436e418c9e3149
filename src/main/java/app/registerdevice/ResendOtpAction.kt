/*
 * Callback that marks the device token as pending and then resubmits verification, so anything
 * that reads isDeviceTokenPending after submitting sees true.
 */
package app.registerdevice

import com.belrarix.rapidpay.screen.registerdevice.RegisterDeviceFragment

class ResendOtpAction(private val fragment: RegisterDeviceFragment) : () -> Unit {
    override fun invoke(): Unit {
        val viewModel = fragment.registerDeviceViewModel
        viewModel.isDeviceTokenPending.value = true
        viewModel.submitVerification()
    }
}
