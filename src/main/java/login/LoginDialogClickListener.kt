/*
 * Handles dialog button clicks on the login screen. Mode 0 only unchecks the remember switch; any
 * other mode also cancels the dialog and dismisses the progress dialog.
 */
package login

import android.content.DialogInterface
import com.belrarix.rapidpay.screen.login.LoginFragment

class LoginDialogClickListener(
    val fragment: LoginFragment,
    val mode: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (mode == 0) {
            fragment.loginFragmentBinding.rememberSwitch.isChecked = false
        } else {
            fragment.loginFragmentBinding.rememberSwitch.isChecked = false
            dialogInterface.cancel()

            fragment.dismissProgressDialog()
        }
    }
}
