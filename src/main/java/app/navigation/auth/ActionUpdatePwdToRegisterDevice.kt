/*
 * Describes one navigation action, identified by a generated resource id, and packs its email,
 * password and two-factor flag into a fresh Bundle under fixed keys each time arguments is read.
 */
package app.navigation.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionUpdatePwdToRegisterDevice(
    val email: String? = "null",
    val password: String? = "null",
    val twoFactorAuthFlow: Boolean = false
) :
    NavDirections {
    override val actionId: Int = R.id.action_update_pwd_to_register_device

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("email", this@ActionUpdatePwdToRegisterDevice.email)
            putString("password", this@ActionUpdatePwdToRegisterDevice.password)
            putBoolean("twoFactorAuthFlow", this@ActionUpdatePwdToRegisterDevice.twoFactorAuthFlow)
        }
    }
}
