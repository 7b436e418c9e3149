/*
 * Navigation action from settings that carries an int flag and a boolean isOnBoard, written by
 * getArguments into a new Bundle under the keys "flag" and "isOnBoard".
 */
package settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionSettingsToBiometricLogin implements NavDirections {
    public final int actionId;
    public final int flag;
    public final boolean isOnBoard;
    /**
     * Without arguments, flag is 0 and isOnBoard true, the same defaults as
     * ActionRegisterDeviceToBiometricLogin.
     */
    public ActionSettingsToBiometricLogin() { this(0, true); }

    /**
     * Compares flag, then isOnBoard; actionId is constant for the class and left out.
     */
    public final boolean equals(Object obj) { if (this == obj) return true; if (!(obj instanceof ActionSettingsToBiometricLogin)) return false; ActionSettingsToBiometricLogin action_settings_to_biometricLogin = (ActionSettingsToBiometricLogin)obj; if (this.flag != action_settings_to_biometricLogin.flag) return false; return (this.isOnBoard == action_settings_to_biometricLogin.isOnBoard); }
    public final int getActionId() { return this.actionId; }

    public final android.os.Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", this.flag);
        bundle.putBoolean("isOnBoard", this.isOnBoard);
        return bundle;
    }

    /**
     * Hash is flag*31 plus 1 or 0; flag 1 with false gives 31, and flag 0 with true gives 1.
     */
    public int hashCode() { int i = this.flag; int j = this.isOnBoard ? 1 : 0; if (j != 0) j = 1; return i * 31 + j; }
    public String toString() { StringBuilder stringBuilder = new StringBuilder(); stringBuilder.append("ActionSettingsToBiometricLogin(flag="); stringBuilder.append(this.flag); stringBuilder.append(", isOnBoard="); stringBuilder.append(this.isOnBoard); stringBuilder.append(')'); return stringBuilder.toString(); }
    public ActionSettingsToBiometricLogin(int paramInt, boolean paramBoolean) { this.flag = paramInt; this.isOnBoard = paramBoolean; this.actionId = R.id.action_settings_to_biometricLogin; }
}
