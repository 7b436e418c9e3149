/*
 * Carries the update-password screen's navigation arguments, an email and an integer callerFlag,
 * which fromBundle reads from a Bundle with per-key defaults; equality and hashing use both
 * fields.
 */
package app.navigation.auth

import android.os.Bundle
import androidx.navigation.NavArgs

class UpdatePwdFragmentArgs(
    val email: String? = "null",
    val callerFlag: Int = 0
) : NavArgs {

    override fun toString(): String = "UpdatePwdFragmentArgs(email=$email, callerFlag=$callerFlag)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdatePwdFragmentArgs {
            bundle.setClassLoader(UpdatePwdFragmentArgs::class.java.classLoader)
            // A missing email key gives the text "null", not a null reference, and a missing
            // callerFlag gives 0.
            return UpdatePwdFragmentArgs(
                if (bundle.containsKey("email"))
                    bundle.getString("email") else "null",
                if (bundle.containsKey("callerFlag")) bundle.getInt("callerFlag") else 0
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatePwdFragmentArgs) return false

        if (email != other.email) return false
        if (callerFlag != other.callerFlag) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: a null email hashes as 0, so with callerFlag 2 the result is 31*0+2 = 2.
        var result = email?.hashCode() ?: 0
        result = 31 * result + callerFlag
        return result
    }
}
