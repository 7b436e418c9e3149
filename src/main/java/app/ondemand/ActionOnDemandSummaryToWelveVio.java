/*
 * Navigation action carrying one boolean argument, isAvailableWage, which getArguments puts into a
 * fresh Bundle under that same key name.
 */
package app.ondemand;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionOnDemandSummaryToWelveVio implements NavDirections {
    public final int actionId;
    public final boolean isAvailableWage;
    /**
     * Unlike the other on-demand actions, the no-argument form sets isAvailableWage to true.
     */
    public ActionOnDemandSummaryToWelveVio() { this(true); }

    /**
     * actionId is left out of equality since each instance gets the same resource id.
     */
    public final boolean equals(Object obj) { if (this == obj) return true; if (!(obj instanceof ActionOnDemandSummaryToWelveVio)) return false; ActionOnDemandSummaryToWelveVio action_onDemandSummary_to_welveVio = (ActionOnDemandSummaryToWelveVio)obj; return (this.isAvailableWage == action_onDemandSummary_to_welveVio.isAvailableWage); }
    public final int getActionId() { return this.actionId; }

    public final android.os.Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAvailableWage", this.isAvailableWage);
        return bundle;
    }

    /**
     * The hash is 1 for true and 0 for false, so it agrees with equals.
     */
    public int hashCode() { int i = this.isAvailableWage ? 1 : 0; if (i != 0) i = 1; return i; }
    public String toString() { StringBuilder stringBuilder = new StringBuilder(); stringBuilder.append("ActionOnDemandSummaryToWelveVio(isAvailableWage="); stringBuilder.append(this.isAvailableWage); stringBuilder.append(')'); return stringBuilder.toString(); }
    public ActionOnDemandSummaryToWelveVio(boolean paramBoolean) { this.isAvailableWage = paramBoolean; this.actionId = R.id.action_onDemandSummary_to_welveVio; }
}
