/*
 * Navigation directions for a fixed action id with one argument, isBackFromAddOrActivateFlow,
 * false by default. getArguments places the flag in a new Bundle under the same key
 * PayCardFragmentArgs.fromBundle reads, and equals and hashCode depend on the flag alone.
 */
package app.paycard.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class PaycardProfileToPayCardDirections implements NavDirections {
    public final boolean isBackFromAddOrActivateFlow;
    public final int actionId = R.id.action_paycardprofile_to_payCard;

    public PaycardProfileToPayCardDirections() {
        // Default false matches the fallback PayCardFragmentArgs.fromBundle uses for a missing
        // key.
        this(false);
    }

    public PaycardProfileToPayCardDirections(boolean isBackFromAddOrActivateFlow) {
        this.isBackFromAddOrActivateFlow = isBackFromAddOrActivateFlow;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new Bundle on each call; changing it does not change this object.
        bundle.putBoolean("isBackFromAddOrActivateFlow", this.isBackFromAddOrActivateFlow);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Returns 1 for true and 0 for false.
        boolean value = this.isBackFromAddOrActivateFlow;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionPaycardprofileToPayCard(isBackFromAddOrActivateFlow=").append(this.isBackFromAddOrActivateFlow).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the same class can be equal.
        if (!(obj instanceof PaycardProfileToPayCardDirections)) {
            return false;
        }
        PaycardProfileToPayCardDirections paycardProfileToPayCardDirections = (PaycardProfileToPayCardDirections) obj;
        return this.isBackFromAddOrActivateFlow == paycardProfileToPayCardDirections.isBackFromAddOrActivateFlow;
    }
}
