/*
 * Describes the navigation action R.id.action_managePayee_to_updatePayee with two boolean
 * arguments. They are written under "isBillPayOnBoardFlow" and "isAddPayeeFlow", the same keys
 * AddPayeeFragmentArgs.fromBundle reads. The no-argument constructor supplies false and true.
 * Instances are compared and hashed by both flags; actionId is set once in the constructor and
 * left out of both.
 */
package app.billpay;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionManagePayeeToUpdatePayee implements NavDirections {
	public final boolean isBillPayOnBoardFlow;
	public final boolean isAddPayeeFlow;
	public final int actionId;

    public ActionManagePayeeToUpdatePayee() {
        // The default pair is on-board false and add-payee true; any other combination needs the
        // two-argument constructor.
        this(false, true);
    }

	@Override
	public final Bundle getArguments() {
	   	final Bundle bundle = new Bundle();
	    bundle.putBoolean("isBillPayOnBoardFlow", isBillPayOnBoardFlow);
	    bundle.putBoolean("isAddPayeeFlow", isAddPayeeFlow);
	    return bundle;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionManagePayeeToUpdatePayee(isBillPayOnBoardFlow=").append(isBillPayOnBoardFlow).append(", isAddPayeeFlow=").append(isAddPayeeFlow).append(')').toString();
    }

    public ActionManagePayeeToUpdatePayee(final boolean isBillPayOnBoardFlow, final boolean isAddPayeeFlow) {
        this.isBillPayOnBoardFlow = isBillPayOnBoardFlow;
        this.isAddPayeeFlow = isAddPayeeFlow;
        this.actionId = R.id.action_managePayee_to_updatePayee;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof ActionManagePayeeToUpdatePayee)) {
            return false;
        }
        else {
        	final ActionManagePayeeToUpdatePayee other = (ActionManagePayeeToUpdatePayee)o;
            if (isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) {
                return false;
            }
            else {
                // This branch is reached only when the first flags agree, so the second flag alone
                // decides the result.
                return isAddPayeeFlow == other.isAddPayeeFlow;
            }
        }
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final int hashCode() {
    	// The hash is 31 * onBoard + addPayee with each flag as 0 or 1, so the four combinations
    	// map to 0, 1, 31 and 32.
    	int flagHash = isBillPayOnBoardFlow ? 1 : 0;
        int result = flagHash * 31;
        flagHash = isAddPayeeFlow ? 1 : 0;
        return result + flagHash;
    }
}
