/*
 * Navigation action whose single flag, isAvailableWage, goes into a new Bundle each time
 * getArguments runs; OnDemandDetailFragmentArgs.fromBundle reads that same key.
 */
package app.ondemand;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionOnDemandToOnDemandDetail implements NavDirections {
    public final int actionId;
    public final boolean isAvailableWage;
    /**
     * Defaults to false, the same value OnDemandDetailFragmentArgs.fromBundle assumes when the key
     * is absent.
     */
    public ActionOnDemandToOnDemandDetail() { this(false); }

    /**
     * Only the flag decides equality; actionId is fixed for the class.
     */
    public final boolean equals(Object obj) { if (this == obj) return true; if (!(obj instanceof ActionOnDemandToOnDemandDetail)) return false; ActionOnDemandToOnDemandDetail action_onDemand_to_onDemandDetail = (ActionOnDemandToOnDemandDetail)obj; return (this.isAvailableWage == action_onDemand_to_onDemandDetail.isAvailableWage); }
    public final int getActionId() { return this.actionId; }

    public final android.os.Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAvailableWage", this.isAvailableWage);
        return bundle;
    }

    /**
     * Returns 1 when the flag is true and 0 otherwise, matching
     * OnDemandDetailFragmentArgs.hashCode for the same value.
     */
    public int hashCode() { int i = this.isAvailableWage ? 1 : 0; if (i != 0) i = 1; return i; }
    public String toString() { StringBuilder stringBuilder = new StringBuilder(); stringBuilder.append("ActionOnDemandToOnDemandDetail(isAvailableWage="); stringBuilder.append(this.isAvailableWage); stringBuilder.append(')'); return stringBuilder.toString(); }
    public ActionOnDemandToOnDemandDetail(boolean paramBoolean) { this.isAvailableWage = paramBoolean; this.actionId = R.id.action_onDemand_to_onDemandDetail; }
}
