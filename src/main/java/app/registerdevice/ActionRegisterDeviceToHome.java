/*
 * Navigation action with one boolean, isAvailableWage, written into a fresh Bundle under that key
 * each time getArguments is called.
 */
package app.registerdevice;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionRegisterDeviceToHome implements NavDirections {
    public final int actionId;
    public final boolean isAvailableWage;
    /**
     * Default is true, so building it without arguments passes isAvailableWage=true.
     */
    public ActionRegisterDeviceToHome() { this(true); }

    /**
     * Compares only the flag since every instance shares the same actionId.
     */
    public final boolean equals(Object obj) { if (this == obj) return true; if (!(obj instanceof ActionRegisterDeviceToHome)) return false; ActionRegisterDeviceToHome action_registerDevice_to_home = (ActionRegisterDeviceToHome)obj; return (this.isAvailableWage == action_registerDevice_to_home.isAvailableWage); }
    public final int getActionId() { return this.actionId; }

    public final android.os.Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAvailableWage", this.isAvailableWage);
        return bundle;
    }

    /**
     * Yields 1 for true and 0 for false, consistent with equals.
     */
    public int hashCode() { int i = this.isAvailableWage ? 1 : 0; if (i != 0) i = 1; return i; }
    public String toString() { StringBuilder stringBuilder = new StringBuilder(); stringBuilder.append("ActionRegisterDeviceToHome(isAvailableWage="); stringBuilder.append(this.isAvailableWage); stringBuilder.append(')'); return stringBuilder.toString(); }
    /**
     * actionId is taken from the generated resource id, not from the caller.
     */
    public ActionRegisterDeviceToHome(boolean paramBoolean) { this.isAvailableWage = paramBoolean; this.actionId = R.id.action_registerDevice_to_home; }
}
