/*
 * Describes the navigation from the address screen to home, with one boolean argument. The
 * navigation component reads the destination id from getActionId and the argument from
 * getArguments. Equality and hashing look only at isAvailableWage, since actionId is the same for
 * every instance.
 */
package app.address.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionAddressToHome implements NavDirections {
    public final boolean isAvailableWage;
    public final int actionId;

    public ActionAddressToHome(boolean isAvailableWage) {
        this.isAvailableWage = isAvailableWage;
        this.actionId = R.id.action_address_to_home;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    /**
     * Defaults isAvailableWage to true when no value is given.
     */
    public ActionAddressToHome() {
        this(true);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The bundle key matches the field name, and a new Bundle is built on each call.
        bundle.putBoolean("isAvailableWage", this.isAvailableWage);
        return bundle;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActionAddressToHome(isAvailableWage=");
        builder.append(this.isAvailableWage);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        int availableWage;
        // Maps true to 1 and false to 0, so equal objects share a hash.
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
        } else if (!(other instanceof ActionAddressToHome)) {
            return false;
        } else {
            ActionAddressToHome action = (ActionAddressToHome)other;
            return this.isAvailableWage == action.isAvailableWage;
        }
    }
}
