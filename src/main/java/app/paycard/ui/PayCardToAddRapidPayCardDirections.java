/*
 * Navigation directions for a fixed action id with two flags, activateCardSuccess and
 * activateCardFailure, both false by default. The flags are the whole variable state: getArguments
 * copies them into a new Bundle, toString prints both, and equals and hashCode are built from them
 * alone.
 */
package app.paycard.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class PayCardToAddRapidPayCardDirections implements NavDirections {
    public final boolean activateCardSuccess;
    public final boolean activateCardFailure;
    public final int actionId = R.id.action_payCard_to_addRapidPayCard;

    public PayCardToAddRapidPayCardDirections() {
        // Defaults both flags to false.
        this(false, false);
    }

    public PayCardToAddRapidPayCardDirections(boolean activateCardSuccess, boolean activateCardFailure) {
        this.activateCardSuccess = activateCardSuccess;
        this.activateCardFailure = activateCardFailure;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return this.actionId;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        // A fresh Bundle per call, so changes to the returned Bundle never reach this object.
        Bundle bundle = new Bundle();
        bundle.putBoolean("activateCardSuccess", this.activateCardSuccess);
        bundle.putBoolean("activateCardFailure", this.activateCardFailure);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // true/false gives 1*31+0 = 31 and false/true gives 1, so swapped flags hash differently.
        return ((this.activateCardSuccess ? 1 : 0) * 31) + (this.activateCardFailure ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionPayCardToAddRapidPayCard(activateCardSuccess=");
        sb.append(this.activateCardSuccess);
        sb.append(", activateCardFailure=");
        return sb.append(this.activateCardFailure).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Same-flag instances of another directions class are still unequal here.
        if (!(obj instanceof PayCardToAddRapidPayCardDirections)) {
            return false;
        }
        PayCardToAddRapidPayCardDirections payCardToAddRapidPayCardDirections = (PayCardToAddRapidPayCardDirections) obj;
        return this.activateCardSuccess == payCardToAddRapidPayCardDirections.activateCardSuccess && this.activateCardFailure == payCardToAddRapidPayCardDirections.activateCardFailure;
    }
}
