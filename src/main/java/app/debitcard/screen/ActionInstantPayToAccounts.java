/*
 * Carries two int arguments for the navigation action R.id.action_instant_pay_to_accounts and
 * writes them into a Bundle under "paymentTypeKey" and "accountTypeId". There is no no-argument
 * constructor, so both values must be supplied. getActionId returns the resource id directly
 * rather than from a field. equals and hashCode compare both ints.
 */
package app.debitcard.screen;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionInstantPayToAccounts implements NavDirections {
	public final int paymentTypeKey;

	public final int accountTypeId;

    public ActionInstantPayToAccounts(final int paymentTypeKey, final int accountTypeId) {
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
        return new StringBuilder("ActionInstantPayToAccounts(paymentTypeKey=").append(paymentTypeKey).append(", accountTypeId=").append(accountTypeId).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof ActionInstantPayToAccounts)) {
            return false;
        }
        else {
        	final ActionInstantPayToAccounts arguments = (ActionInstantPayToAccounts)o;
            if (paymentTypeKey != arguments.paymentTypeKey) {
                return false;
            }
            return accountTypeId == arguments.accountTypeId;
        }
    }

    @Override
    public final int getActionId() {
        return R.id.action_instant_pay_to_accounts;
    }

    @Override
    public final int hashCode() {
    	final int keyHash = paymentTypeKey;
    	// Example: paymentTypeKey 2 and accountTypeId 5 give 31 * 2 + 5 = 67. Large values wrap
    	// around silently in int arithmetic.
    	return 31 * keyHash + accountTypeId;
    }
}
