/*
 * Navigation directions for a fixed action id with one argument, isAvailableWage, set to true when
 * no value is given. getArguments copies it into a new Bundle, and equals, hashCode and toString
 * reflect that flag only.
 */
package app.paycard.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class VirtualCardSuccessToHomeDirections implements NavDirections {
    public final boolean isAvailableWage;
    /**
     * Same id for every instance, so it takes no part in equals or hashCode.
     */
    public final int actionId = R.id.virtualCardSuccessFragment_to_homeFragment;

    public VirtualCardSuccessToHomeDirections() {
        this(true);
    }

    public VirtualCardSuccessToHomeDirections(boolean isAvailableWage) {
        this.isAvailableWage = isAvailableWage;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each call builds its own Bundle, so the caller may modify it freely.
        bundle.putBoolean("isAvailableWage", this.isAvailableWage);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // true gives 1 and false gives 0 through either return.
        boolean value = this.isAvailableWage;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("VirtualCardSuccessFragmentToHomeFragment(isAvailableWage=").append(this.isAvailableWage).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null.
        if (!(obj instanceof VirtualCardSuccessToHomeDirections)) {
            return false;
        }
        VirtualCardSuccessToHomeDirections virtualCardSuccessToHomeDirections = (VirtualCardSuccessToHomeDirections) obj;
        return this.isAvailableWage == virtualCardSuccessToHomeDirections.isAvailableWage;
    }
}
