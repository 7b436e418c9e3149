/*
 * Navigation directions for a fixed action id with one argument, isVirtualFlow, false when not
 * given. getArguments places it in a new Bundle under the key isVirtualFlow, and equality, hashing
 * and the string form all depend on the flag only.
 */
package app.paycard.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class VirtualCardSuccessToMobileWalletDirections implements NavDirections {
    public final boolean isVirtualFlow;
    public final int actionId = R.id.virtualCardSuccessFragment_to_mobileWalletFragment;

    public VirtualCardSuccessToMobileWalletDirections() {
        // Defaults to false, so a caller wanting true must pass it.
        this(false);
    }

    public VirtualCardSuccessToMobileWalletDirections(boolean isVirtualFlow) {
        this.isVirtualFlow = isVirtualFlow;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Written even when false, so the Bundle always carries the key.
        bundle.putBoolean("isVirtualFlow", this.isVirtualFlow);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Yields 1 for true and 0 for false.
        boolean value = this.isVirtualFlow;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("VirtualCardSuccessFragmentToMobileWalletFragment(isVirtualFlow=").append(this.isVirtualFlow).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null and other classes before comparing.
        if (!(obj instanceof VirtualCardSuccessToMobileWalletDirections)) {
            return false;
        }
        VirtualCardSuccessToMobileWalletDirections virtualCardSuccessToMobileWalletDirections = (VirtualCardSuccessToMobileWalletDirections) obj;
        return this.isVirtualFlow == virtualCardSuccessToMobileWalletDirections.isVirtualFlow;
    }
}
