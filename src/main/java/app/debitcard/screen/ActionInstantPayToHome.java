/*
 * Describes the navigation action R.id.action_instant_pay_to_home with one boolean argument,
 * written to the Bundle under "isAvailableWage". The no-argument constructor sets the flag to true
 * by default. equals and hashCode depend only on the flag.
 */
package app.debitcard.screen;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionInstantPayToHome implements NavDirections {
	public final boolean isAvailableWage;
	public final int actionId;

    public ActionInstantPayToHome() {
        // Because true is passed here, a plain constructor call sends isAvailableWage = true.
        this(true);
    }

	@Override
	public final Bundle getArguments() {
	   	final Bundle bundle = new Bundle();
	    bundle.putBoolean("isAvailableWage", isAvailableWage);
	    return bundle;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionInstantPayToHome(isAvailableWage=").append(isAvailableWage).append(')').toString();
    }

    public ActionInstantPayToHome(final boolean isAvailableWage) {
        this.isAvailableWage = isAvailableWage;
        this.actionId = R.id.action_instant_pay_to_home;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof ActionInstantPayToHome)) {
            return false;
        }
        else {
        	final ActionInstantPayToHome arguments = (ActionInstantPayToHome)o;
            if (isAvailableWage != arguments.isAvailableWage) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, matching equals.
        return isAvailableWage ? 1 : 0;
    }
}
