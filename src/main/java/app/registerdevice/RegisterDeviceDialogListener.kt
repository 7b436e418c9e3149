/*
 * Click handler for the multiple-session dialog, whose behaviour is fixed by the mode given at
 * construction. Mode 0, the confirm button, reopens login with the view model's otpCode and
 * pendingValue as email and password and isMultipleSession set to true. Any other mode, the cancel
 * button, reopens login with default arguments and then cancels the dialog.
 */
package app.registerdevice

import android.content.DialogInterface
import com.belrarix.rapidpay.screen.registerdevice.RegisterDeviceFragment

class RegisterDeviceDialogListener(private val fragment: RegisterDeviceFragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The which argument is ignored; only the constructor mode picks the branch.
        when (mode) {
            0 -> {
                val viewModel = fragment.registerDeviceViewModel
                fragment.navigateTo(
                    ActionRegisterDeviceToLogin(
                        viewModel.otpCode.value,
                        viewModel.pendingValue.value,
                        isMultipleSession = true
                    )
                )
            }
            else -> {
                fragment.navigateTo(
                    ActionRegisterDeviceToLogin(
                        email = "null", password = "null", isMultipleSession = false
                    )
                )
                // Requires a non-null dialog; it is cancelled only after navigation has been
                // requested.
                dialog!!.cancel()
            }
        }
    }
}
