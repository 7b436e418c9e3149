/*
 * Holds the arguments handed to the biometric login screen, an integer flag and an isOnBoard
 * boolean, and rebuilds them from a navigation Bundle. fromBundle gives any missing entry the same
 * default as the no-argument constructor: flag 0 and isOnBoard true.
 */
package app.biometric.login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class BiometricLoginArgs implements NavArgs {
    public final int flag;
    public final boolean isOnBoard;

    public BiometricLoginArgs(int flag, boolean isOnBoard) {
        this.flag = flag;
        this.isOnBoard = isOnBoard;
    }

    public BiometricLoginArgs() {
        this(0, true);
    }

    /**
     * The bundle must not be null, since containsKey is called on it directly. An empty bundle
     * yields flag 0 and isOnBoard true.
     */
    public static final BiometricLoginArgs fromBundle(Bundle bundle) {
        int flag;
        // true when the bundle carries a "flag" entry
        if (com.google.android.gms.internal.clearcut.BundleArgsChecker.hasArgument(bundle, "bundle", BiometricLoginArgs.class, "flag")) {
            flag = bundle.getInt("flag");
        } else {
            flag = 0;
        }

        boolean isOnBoard;
        if (bundle.containsKey("isOnBoard")) {
            isOnBoard = bundle.getBoolean("isOnBoard");
        } else {
            isOnBoard = true;
        }

        return new BiometricLoginArgs(flag, isOnBoard);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BiometricLoginFragmentArgs(flag=");
        builder.append(this.flag);
        builder.append(", isOnBoard=");
        builder.append(this.isOnBoard);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        int flag = this.flag;
        int onBoard = this.isOnBoard ? 1 : 0;

        // Combines both fields with the usual multiplier of 31. For example, flag 2 with isOnBoard
        // true gives 2*31+1 = 63; large flags simply wrap on int overflow.
        return flag * 31 + onBoard;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BiometricLoginArgs)) {
            return false;
        } else {
            BiometricLoginArgs args = (BiometricLoginArgs)other;
            if (this.flag != args.flag) {
                return false;
            } else {
                return this.isOnBoard == args.isOnBoard;
            }
        }
    }
}
