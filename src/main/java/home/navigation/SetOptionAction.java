/*
 * Navigation direction that carries two flags, isAvailableWage and isNextPayPeriod, both false by
 * default, under an action id fixed in the constructor. getArguments writes each flag into a new
 * bundle under its field name, and equals, hashCode and toString use only the flags.
 */
package home.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class SetOptionAction implements NavDirections {
    public final boolean isAvailableWage;
    public final boolean isNextPayPeriod;
    public final int actionId;

    public SetOptionAction(boolean isAvailableWage, boolean isNextPayPeriod) {
        this.isAvailableWage = isAvailableWage;
        this.isNextPayPeriod = isNextPayPeriod;
        this.actionId = R.id.action_homeFragment_to_onDemandFragment;
    }

    public SetOptionAction() {
        this(false, false);
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetOptionAction)) {
            return false;
        } else {
            SetOptionAction that = (SetOptionAction) other;
            if (this.isAvailableWage == that.isAvailableWage) {
                return this.isNextPayPeriod == that.isNextPayPeriod;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is availableWage*31 + nextPayPeriod, so the four flag pairs map to 0, 1, 31 and
        // 32; for example, true and true gives 32.
        int result = isAvailableWage ? 1 : 0;
        result = result * 31;
        result += isNextPayPeriod ? 1 : 0;
        return result;
    }

    @Override
    public final String toString() {
        // The text form is labelled ActionHomeFragmentToOnDemandFragment, not with the class's own
        // name.
        return new StringBuilder("ActionHomeFragmentToOnDemandFragment(isAvailableWage=")
                .append(isAvailableWage).append(", isNextPayPeriod=").append(isNextPayPeriod).append(')').toString();
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("isAvailableWage", this.isAvailableWage);
        result.putBoolean("isNextPayPeriod", this.isNextPayPeriod);
        return result;
    }
}
