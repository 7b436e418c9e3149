/*
 * Describes one navigation action, R.id.action_billPayOnBoard_to_billPaySearch, with a single
 * boolean argument that the navigation framework reads through getArguments. The no-argument
 * constructor passes false to the one-argument constructor, so false is the default. equals and
 * hashCode look only at the flag and never at actionId, which the constructor sets to the same
 * value in every instance.
 */
package app.billpay;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionBillPayOnBoardToBillPaySearch implements NavDirections {
	public final boolean isBillPayOnBoardFlow;
	public final int actionId;

    public ActionBillPayOnBoardToBillPaySearch() {
        this(false);
    }

	@Override
	public final Bundle getArguments() {
	   	// A new Bundle is built on each call. The key string must match the one
	   	// BillPaySearchFragmentArgs.fromBundle looks up.
	   	final Bundle bundle = new Bundle();
	    bundle.putBoolean("isBillPayOnBoardFlow", isBillPayOnBoardFlow);
	    return bundle;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionBillPayOnBoardToBillPaySearch(isBillPayOnBoardFlow=").append(isBillPayOnBoardFlow).append(')').toString();
    }

    public ActionBillPayOnBoardToBillPaySearch(final boolean isBillPayOnBoardFlow) {
        this.isBillPayOnBoardFlow = isBillPayOnBoardFlow;
        this.actionId = R.id.action_billPayOnBoard_to_billPaySearch;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof ActionBillPayOnBoardToBillPaySearch)) {
            return false;
        }
        else {
        	final ActionBillPayOnBoardToBillPaySearch other = (ActionBillPayOnBoardToBillPaySearch)o;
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
        // Maps false to 0 and true to 1, consistent with equals comparing only this flag.
        return isBillPayOnBoardFlow ? 1 : 0;
    }
}
