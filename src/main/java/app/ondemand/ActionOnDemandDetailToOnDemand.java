/*
 * Describes one navigation step as an action id plus two boolean arguments; getArguments puts them
 * into a Bundle under the same keys that OnDemandFragmentArgs.fromBundle reads back.
 */
package app.ondemand;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionOnDemandDetailToOnDemand implements NavDirections {
    public final int actionId;
    public final boolean isAvailableWage;
    public final boolean isNextPayPeriod;
    /**
     * With no arguments both flags are false, the same defaults OnDemandFragmentArgs uses for a
     * missing key.
     */
    public ActionOnDemandDetailToOnDemand() { this(false, false); }

    /**
     * Equality compares only the two flags, because actionId is the same resource id for every
     * instance.
     */
    public final boolean equals(Object obj) { if (this == obj) return true; if (!(obj instanceof ActionOnDemandDetailToOnDemand)) return false; ActionOnDemandDetailToOnDemand action_onDemandDetail_to_onDemand = (ActionOnDemandDetailToOnDemand)obj; if (this.isAvailableWage != action_onDemandDetail_to_onDemand.isAvailableWage) return false; return (this.isNextPayPeriod == action_onDemandDetail_to_onDemand.isNextPayPeriod); }
    public final int getActionId() { return this.actionId; }

    /**
     * A new Bundle is built on each call, so a caller changing it does not alter this action.
     */
    public final android.os.Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAvailableWage", this.isAvailableWage);
        bundle.putBoolean("isNextPayPeriod", this.isNextPayPeriod);
        return bundle;
    }

    /**
     * Combines the flags as first*31 + second, each counted as 0 or 1; true, false gives 31 and
     * both true give 32.
     */
    public int hashCode() { int i = this.isAvailableWage ? 1 : 0; if (i != 0) i = 1; int j = i * 31; i = this.isNextPayPeriod ? 1 : 0; if (i != 0) i = 1; return j + i; }
    public String toString() { StringBuilder stringBuilder = new StringBuilder(); stringBuilder.append("ActionOnDemandDetailToOnDemand(isAvailableWage="); stringBuilder.append(this.isAvailableWage); stringBuilder.append(", isNextPayPeriod="); stringBuilder.append(this.isNextPayPeriod); stringBuilder.append(')'); return stringBuilder.toString(); }
    public ActionOnDemandDetailToOnDemand(boolean paramBoolean1, boolean paramBoolean2) { this.isAvailableWage = paramBoolean1; this.isNextPayPeriod = paramBoolean2; this.actionId = R.id.action_onDemandDetail_to_onDemand; }
}
