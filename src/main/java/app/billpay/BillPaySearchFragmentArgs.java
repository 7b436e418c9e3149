/*
 * Wraps the single boolean argument of a destination and restores it from a Bundle with
 * fromBundle, which yields false when the key is absent, matching the no-argument constructor. The
 * key name is the one ActionBillPayOnBoardToBillPaySearch and ActionManagePayeeToBillPaySearch put
 * into their Bundles. equals and hashCode use only this flag.
 */
package app.billpay;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class BillPaySearchFragmentArgs implements NavArgs {
	public final boolean isBillPayOnBoardFlow;

    public BillPaySearchFragmentArgs() {
        this(false);
    }

    public static final BillPaySearchFragmentArgs fromBundle(Bundle bundle) {
    	// the helper prepares the bundle and reports whether the key is present
    	final boolean isBillPayOnBoardFlow = com.google.android.gms.internal.clearcut.BundleArgsChecker.hasArgument(bundle, "bundle", BillPaySearchFragmentArgs.class, "isBillPayOnBoardFlow") ? bundle.getBoolean("isBillPayOnBoardFlow") : false;
        // Always builds a new instance, even when the flag has its default value.
        return new BillPaySearchFragmentArgs(isBillPayOnBoardFlow);
    }

    @Override
    public final String toString() {
        return new StringBuilder("BillPaySearchFragmentArgs(isBillPayOnBoardFlow=").append(isBillPayOnBoardFlow).append(')').toString();
    }

    public BillPaySearchFragmentArgs(final boolean isBillPayOnBoardFlow) {
        this.isBillPayOnBoardFlow = isBillPayOnBoardFlow;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof BillPaySearchFragmentArgs)) {
            return false;
        }
        else {
        	final BillPaySearchFragmentArgs other = (BillPaySearchFragmentArgs)o;
            if (isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
    	// Returns 1 for true and 0 for false, consistent with equals.
    	return isBillPayOnBoardFlow ? 1 : 0;
    }
}
