/*
 * Typed holder for one flag, isAvailableWage, built directly or read through fromBundle. Both the
 * no-argument constructor and fromBundle fall back to true, so a missing value and the default
 * agree.
 */
package home.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class HomeFragmentArgs implements NavArgs {
    public final boolean isAvailableWage;

    public HomeFragmentArgs(boolean isAvailableWage) {
        this.isAvailableWage = isAvailableWage;
    }

    // Reads the arguments from a bundle; the flag defaults to true when the key is absent
    public static final HomeFragmentArgs fromBundle(Bundle bundle) {
        boolean isAvailableWage;
        // The helper check decides presence before any read. getBoolean is reached only when the
        // check reports the key, so an absent key never yields getBoolean's own false default.
        if (com.google.android.gms.internal.clearcut.BundleArgsChecker.hasArgument(bundle, "bundle", HomeFragmentArgs.class, "isAvailableWage")) {
            isAvailableWage = bundle.getBoolean("isAvailableWage");
        } else {
            isAvailableWage = true;
        }
        return new HomeFragmentArgs(isAvailableWage);
    }

    public HomeFragmentArgs() {
        this(true);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HomeFragmentArgs)) {
            return false;
        } else {
            HomeFragmentArgs that = (HomeFragmentArgs)other;
            return this.isAvailableWage == that.isAvailableWage;
        }
    }

    @Override
    public final int hashCode() {
        // One for true and zero for false, consistent with equals.
        return isAvailableWage ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("HomeFragmentArgs(isAvailableWage=").append(isAvailableWage).append(')').toString();
    }
}
