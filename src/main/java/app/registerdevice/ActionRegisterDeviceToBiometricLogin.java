/*
 * Navigation action carrying an int flag and a boolean isOnBoard; getArguments writes them into a
 * new Bundle under the keys "flag" and "isOnBoard".
 */
package app.registerdevice;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionRegisterDeviceToBiometricLogin implements NavDirections {
    public final int actionId;
    public final int flag;
    public final boolean isOnBoard;
    /**
     * The no-argument form uses flag 0 and isOnBoard true.
     */
    public ActionRegisterDeviceToBiometricLogin() { this(0, true); }

    /**
     * Equality checks flag first, then isOnBoard; actionId is the same for each instance and is
     * not compared.
     */
    public final boolean equals(Object obj) { if (this == obj) return true; if (!(obj instanceof ActionRegisterDeviceToBiometricLogin)) return false; ActionRegisterDeviceToBiometricLogin action_registerDevice_to_biometricLogin = (ActionRegisterDeviceToBiometricLogin)obj; if (this.flag != action_registerDevice_to_biometricLogin.flag) return false; return (this.isOnBoard == action_registerDevice_to_biometricLogin.isOnBoard); }
    public final int getActionId() { return this.actionId; }

    public final android.os.Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", this.flag);
        bundle.putBoolean("isOnBoard", this.isOnBoard);
        return bundle;
    }

    /**
     * Computes flag*31 plus 1 or 0 for isOnBoard; flag 2 with true gives 63, and very large flags
     * wrap around in int arithmetic.
     */
    public int hashCode() { int i = this.flag; int j = this.isOnBoard ? 1 : 0; if (j != 0) j = 1; return i * 31 + j; }
    public String toString() { StringBuilder stringBuilder = new StringBuilder(); stringBuilder.append("ActionRegisterDeviceToBiometricLogin(flag="); stringBuilder.append(this.flag); stringBuilder.append(", isOnBoard="); stringBuilder.append(this.isOnBoard); stringBuilder.append(')'); return stringBuilder.toString(); }
    public ActionRegisterDeviceToBiometricLogin(int paramInt, boolean paramBoolean) { this.flag = paramInt; this.isOnBoard = paramBoolean; this.actionId = R.id.action_registerDevice_to_biometricLogin; }
}
