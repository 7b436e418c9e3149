/*
 * Describes a navigation action from onboarding to login and carries an email, a password and a
 * multiple-session flag. When navigation runs, `arguments` turns these values into a Bundle for
 * the login destination.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class OnboardingToLoginDirections(
  val email: String?,
  val password: String?,
  val multipleSession: Boolean) : NavDirections {
  /**
   * With no arguments, both strings are set to the four-character text "null", not to a null
   * reference, and the flag is set to false.
   */
  constructor() : this("null", "null", false)

  override val actionId: Int get() {
    return R.id.action_onboarding_to_login
  }

  override val arguments: Bundle get() {
    val __result = Bundle()
    __result.putString("email", this.email)
    __result.putString("password", this.password)
    // The Bundle key is "isMultipleSession", not the property name, so the login destination must
    // read it under this key.
    __result.putBoolean("isMultipleSession", this.multipleSession)
    return __result
  }

  override fun toString(): String {
    return "ActionOnboardingToLogin(email=$email, password=$password, isMultipleSession=$multipleSession)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other?.javaClass != this.javaClass) {
      return false
    }
    other as OnboardingToLoginDirections
    if (this.email != other.email) {
      return false
    }
    if (this.password != other.password) {
      return false
    }
    if (this.multipleSession != other.multipleSession) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // A null string counts as 0 and the flag counts as 1 or 0. For example, with both strings null
    // and the flag true, the result is 31*(31*0+0)+1 = 1.
    var __result = email?.hashCode() ?: 0
    __result = 31 * __result + (password?.hashCode() ?: 0)
    __result = 31 * __result + (if (multipleSession) 1 else 0)
    return __result
  }
}
