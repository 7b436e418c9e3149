/*
 * Carries two booleans for the navigation action R.id.action_billPaySearch_to_addPayee and packs
 * them into a Bundle under the key names that AddPayeeFragmentArgs.fromBundle reads back. The
 * no-argument constructor gives false for the on-board flag and true for the add-payee flag. These
 * match the values AddPayeeFragmentArgs falls back to when a key is absent. equals and hashCode
 * cover both flags but not actionId.
 */
package app.billpay;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionBillPaySearchToAddPayee implements NavDirections {
	public final boolean isBillPayOnBoardFlow;
	public final boolean isAddPayeeFlow;
	public final int actionId;

    public ActionBillPaySearchToAddPayee() {
        // Argument order is (isBillPayOnBoardFlow, isAddPayeeFlow), so the defaults are false and
        // true.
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
        return new StringBuilder("ActionBillPaySearchToAddPayee(isBillPayOnBoardFlow=").append(isBillPayOnBoardFlow).append(", isAddPayeeFlow=").append(isAddPayeeFlow).append(')').toString();
    }

    public ActionBillPaySearchToAddPayee(final boolean isBillPayOnBoardFlow, final boolean isAddPayeeFlow) {
        this.isBillPayOnBoardFlow = isBillPayOnBoardFlow;
        this.isAddPayeeFlow = isAddPayeeFlow;
        this.actionId = R.id.action_billPaySearch_to_addPayee;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof ActionBillPaySearchToAddPayee)) {
            return false;
        }
        else {
        	final ActionBillPaySearchToAddPayee other = (ActionBillPaySearchToAddPayee)o;
            if (isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) {
                return false;
            }
            else {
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
    	// Computes 31 * onBoard + addPayee with each flag as 0 or 1. For example, true/false gives
    	// 31 and false/true gives 1, so the four flag pairs hash to 0, 1, 31 and 32.
    	int flagHash = isBillPayOnBoardFlow ? 1 : 0;
        int result = flagHash * 31;
        flagHash = isAddPayeeFlow ? 1 : 0;
        return result + flagHash;
    }
}
