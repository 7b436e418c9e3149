/*
 * Represents navigation along R.id.action_managePayee_to_billPaySearch with one boolean argument,
 * stored under the key that BillPaySearchFragmentArgs.fromBundle looks up. The no-argument
 * constructor passes false. equals and hashCode depend only on the flag, so two instances are
 * equal whenever their flags match.
 */
package app.billpay;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionManagePayeeToBillPaySearch implements NavDirections {
	public final boolean isBillPayOnBoardFlow;
	public final int actionId;

    public ActionManagePayeeToBillPaySearch() {
        this(false);
    }

	@Override
	public final Bundle getArguments() {
	   	// Each call returns a new Bundle that holds only this key, taken from the final field.
	   	final Bundle bundle = new Bundle();
	    bundle.putBoolean("isBillPayOnBoardFlow", isBillPayOnBoardFlow);
	    return bundle;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionManagePayeeToBillPaySearch(isBillPayOnBoardFlow=").append(isBillPayOnBoardFlow).append(')').toString();
    }

    public ActionManagePayeeToBillPaySearch(final boolean isBillPayOnBoardFlow) {
        this.isBillPayOnBoardFlow = isBillPayOnBoardFlow;
        this.actionId = R.id.action_managePayee_to_billPaySearch;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof ActionManagePayeeToBillPaySearch)) {
            return false;
        }
        else {
        	final ActionManagePayeeToBillPaySearch other = (ActionManagePayeeToBillPaySearch)o;
            if (isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) {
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
        // Returns 1 for true and 0 for false, so equal objects share a hash.
        return isBillPayOnBoardFlow ? 1 : 0;
    }
}
