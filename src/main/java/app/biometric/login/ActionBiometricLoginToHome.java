/*
 * Navigation request from biometric login to home that carries one boolean argument,
 * isAvailableWage. getActionId and getArguments supply the id and the bundle the navigation
 * component needs. Only the boolean takes part in equals and hashCode, because actionId is fixed
 * to the same resource id for all instances.
 */
package app.biometric.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionBiometricLoginToHome implements NavDirections {
    public final boolean isAvailableWage;
    public final int actionId;

    public ActionBiometricLoginToHome(boolean isAvailableWage) {
        this.isAvailableWage = isAvailableWage;
        this.actionId = R.id.action_biometricLogin_to_home;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    /**
     * Without an argument the flag is true.
     */
    public ActionBiometricLoginToHome() {
        this(true);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each call returns a fresh Bundle holding just this one entry.
        bundle.putBoolean("isAvailableWage", this.isAvailableWage);
        return bundle;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActionBiometricLoginToHome(isAvailableWage=");
        builder.append(this.isAvailableWage);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        int availableWage;
        // True hashes to 1 and false to 0, matching equals.
        if (this.isAvailableWage) {
            availableWage = 1;
        } else {
            availableWage = 0;
        }

        return availableWage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActionBiometricLoginToHome)) {
            return false;
        } else {
            ActionBiometricLoginToHome action = (ActionBiometricLoginToHome)other;
            return this.isAvailableWage == action.isAvailableWage;
        }
    }
}
