/*
 * Packs two int arguments for the navigation action R.id.action_rapid_pay_to_accounts into a
 * Bundle under "paymentTypeKey" and "accountTypeId". The layout is the same as
 * ActionInstantPayToAccounts, but the action id differs. The only constructor requires both
 * values. Equality and hashing use both ints and ignore the action id, which getActionId returns
 * as a constant.
 */
package app.debitcard.screen;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionRapidPayToAccounts implements NavDirections {
	public final int paymentTypeKey;

	public final int accountTypeId;

    public ActionRapidPayToAccounts(final int paymentTypeKey, final int accountTypeId) {
    	this.paymentTypeKey = paymentTypeKey;
    	this.accountTypeId = accountTypeId;
    }

	@Override
	public final Bundle getArguments() {
	   	final Bundle bundle = new Bundle();
    	bundle.putInt("paymentTypeKey", paymentTypeKey);
    	bundle.putInt("accountTypeId", accountTypeId);
	    return bundle;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionRapidPayToAccounts(paymentTypeKey=").append(paymentTypeKey).append(", accountTypeId=").append(accountTypeId).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof ActionRapidPayToAccounts)) {
            return false;
        }
        else {
        	final ActionRapidPayToAccounts arguments = (ActionRapidPayToAccounts)o;
            // paymentTypeKey is compared first; accountTypeId decides only when the keys match.
            if (paymentTypeKey != arguments.paymentTypeKey) {
                return false;
            }
            return accountTypeId == arguments.accountTypeId;
        }
    }

    @Override
    public final int getActionId() {
        return R.id.action_rapid_pay_to_accounts;
    }

    @Override
    public final int hashCode() {
    	final int keyHash = paymentTypeKey;
    	// Example: (1, 0) gives 31, and (0, 31) also gives 31. Distinct objects can share a hash,
    	// and equals then tells them apart.
    	return 31 * keyHash + accountTypeId;
    }
}
