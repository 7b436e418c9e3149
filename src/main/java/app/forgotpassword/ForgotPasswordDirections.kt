/*
 * Packs an email address and two notification flags into a navigation action whose Bundle holds
 * them under the keys isSendEmail, isSendSMS and email. Equality and hashing cover all three
 * fields, so two actions with the same values compare and hash alike.
 */
package app.forgotpassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class ForgotPasswordDirections(
    val email: String,
    val sendEmail: Boolean,
    val sendSms: Boolean
) : NavDirections {
    /**
     * The no-argument form gives an empty email with both flags false.
     */
    constructor() : this("", false, false)

    override val actionId = R.id.action_forgotpwd_to_telsarel

    /**
     * Every read of this property builds a new Bundle from the current field values.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("isSendEmail", sendEmail)
            putBoolean("isSendSMS", sendSms)
            putString("email", email)
        }

    override fun toString() =
        "ActionForgotpwdToTelsarel(isSendEmail=$sendEmail, isSendSMS=$sendSms, email=$email)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ForgotPasswordDirections

        if (sendEmail != other.sendEmail) return false
        if (sendSms != other.sendSms) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (sendEmail) 1 else 0
        result = 31 * result + if (sendSms) 1 else 0
        result = 31 * result + email.hashCode()
        return result
    }
}
