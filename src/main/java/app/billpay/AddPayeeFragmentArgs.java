/*
 * Holds the two boolean arguments a destination receives and rebuilds them from a Bundle through
 * fromBundle. A missing key falls back to false for isBillPayOnBoardFlow and true for
 * isAddPayeeFlow, the same values the no-argument constructor uses. As a result, a Bundle with
 * neither key yields an object equal to new AddPayeeFragmentArgs(). equals and hashCode use both
 * flags.
 */
package app.billpay;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class AddPayeeFragmentArgs implements NavArgs {
	public final boolean isBillPayOnBoardFlow;

	public final boolean isAddPayeeFlow;

    public AddPayeeFragmentArgs() {
        this(false, true);
    }

    public static final AddPayeeFragmentArgs fromBundle(Bundle bundle) {
    	// the helper prepares the bundle and reports whether the key is present
    	final boolean isBillPayOnBoardFlow = com.google.android.gms.internal.clearcut.BundleArgsChecker.hasArgument(bundle, "bundle", AddPayeeFragmentArgs.class, "isBillPayOnBoardFlow") ? bundle.getBoolean("isBillPayOnBoardFlow") : false;
    	// This key is checked with containsKey directly. An absent key yields true rather than the
    	// false that Bundle.getBoolean returns by default.
    	final boolean isAddPayeeFlow = bundle.containsKey("isAddPayeeFlow") ? bundle.getBoolean("isAddPayeeFlow") : true;
        return new AddPayeeFragmentArgs(isBillPayOnBoardFlow, isAddPayeeFlow);
    }

    @Override
    public final String toString() {
        return new StringBuilder("AddPayeeFragmentArgs(isBillPayOnBoardFlow=").append(isBillPayOnBoardFlow).append(", isAddPayeeFlow=").append(isAddPayeeFlow).append(')').toString();
    }

    public AddPayeeFragmentArgs(final boolean isBillPayOnBoardFlow, final boolean isAddPayeeFlow) {
        this.isBillPayOnBoardFlow = isBillPayOnBoardFlow;
        this.isAddPayeeFlow = isAddPayeeFlow;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof AddPayeeFragmentArgs)) {
            return false;
        }
        else {
        	final AddPayeeFragmentArgs other = (AddPayeeFragmentArgs)o;
            // Compares the first flag, then the second, so two instances with the same pair are
            // interchangeable as arguments.
            if (isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) {
                return false;
            }
            else {
                return isAddPayeeFlow == other.isAddPayeeFlow;
            }
        }
    }

    @Override
    public final int hashCode() {
    	// Example: (false, true) hashes to 0 * 31 + 1 = 1.
    	int flagHash = isBillPayOnBoardFlow ? 1 : 0;
        int result = flagHash * 31;
        flagHash = isAddPayeeFlow ? 1 : 0;
        return result + flagHash;
    }
}
