/*
 * Navigation direction that carries one flag, isVirtualFlow, which defaults to false. The
 * constructor fixes the action id. Equality and hashing depend on the flag alone, and every
 * getArguments call builds a new bundle holding the flag under its field name.
 */
package home.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionHomeToMobileWallet implements NavDirections {
    public final boolean isVirtualFlow;
    public final int actionId;

    public ActionHomeToMobileWallet(boolean isVirtualFlow) {
        this.isVirtualFlow = isVirtualFlow;
        this.actionId = R.id.action_home_to_mobile_wallet;
    }

    public ActionHomeToMobileWallet() {
        this(false);
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ActionHomeToMobileWallet)) {
                return false;
            } else {
                ActionHomeToMobileWallet that = (ActionHomeToMobileWallet) other;
                return this.isVirtualFlow == that.isVirtualFlow;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Yields 1 for true and 0 for false, matching equals, which also compares only this flag.
        return isVirtualFlow ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionHomeToMobileWallet(isVirtualFlow=").append(isVirtualFlow).append(')').toString();
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("isVirtualFlow", this.isVirtualFlow);
        return result;
    }

}
