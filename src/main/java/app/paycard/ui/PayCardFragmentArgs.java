/*
 * Navigation arguments holding one flag, isBackFromAddOrActivateFlow. fromBundle builds an
 * instance from a Bundle with false as the fallback, and equals and hashCode depend on the flag
 * alone.
 */
package app.paycard.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PayCardFragmentArgs implements NavArgs {
    public final boolean isBackFromAddOrActivateFlow;

    public PayCardFragmentArgs() {
        // False, the same value fromBundle yields when the flag is not found.
        this(false);
    }

    public PayCardFragmentArgs(boolean isBackFromAddOrActivateFlow) {
        this.isBackFromAddOrActivateFlow = isBackFromAddOrActivateFlow;
    }

    public static final PayCardFragmentArgs fromBundle(Bundle bundle) {
        // The flag is read only when BundleArgsChecker.hasArgument returns true; otherwise false
        // is used.
        boolean value = com.google.android.gms.internal.clearcut.BundleArgsChecker.hasArgument(bundle, "bundle", PayCardFragmentArgs.class, "isBackFromAddOrActivateFlow") ? bundle.getBoolean("isBackFromAddOrActivateFlow") : false;
        return new PayCardFragmentArgs(value);
    }

    @Override
    public int hashCode() {
        // true hashes to 1 and false to 0, matching equals.
        return this.isBackFromAddOrActivateFlow ? 1 : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PayCardFragmentArgs(isBackFromAddOrActivateFlow=");
        return sb.append(this.isBackFromAddOrActivateFlow).append(')').toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayCardFragmentArgs)) {
            return false;
        }
        PayCardFragmentArgs payCardFragmentArgs = (PayCardFragmentArgs) obj;
        return this.isBackFromAddOrActivateFlow == payCardFragmentArgs.isBackFromAddOrActivateFlow;
    }
}
