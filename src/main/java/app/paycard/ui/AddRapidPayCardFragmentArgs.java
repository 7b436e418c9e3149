/*
 * Navigation arguments holding two activation outcome flags. fromBundle builds an instance from a
 * Bundle, falling back to false for each flag it does not find, and equals and hashCode compare
 * the flag pair so equal flags mean equal instances.
 */
package app.paycard.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class AddRapidPayCardFragmentArgs implements NavArgs {
    public final boolean activateCardSuccess;
    public final boolean activateCardFailure;

    public AddRapidPayCardFragmentArgs() {
        // Both false, the same values fromBundle produces for an empty bundle.
        this(false, false);
    }

    public AddRapidPayCardFragmentArgs(boolean activateCardSuccess, boolean activateCardFailure) {
        this.activateCardSuccess = activateCardSuccess;
        this.activateCardFailure = activateCardFailure;
    }

    public static final AddRapidPayCardFragmentArgs fromBundle(Bundle bundle) {
        // The success flag is read only when BundleArgsChecker.hasArgument returns true; otherwise
        // it stays false.
        boolean success = com.google.android.gms.internal.clearcut.BundleArgsChecker.hasArgument(bundle, "bundle", AddRapidPayCardFragmentArgs.class, "activateCardSuccess") ? bundle.getBoolean("activateCardSuccess") : false;
        // A missing failure key gives false rather than an error.
        boolean failure = bundle.containsKey("activateCardFailure") ? bundle.getBoolean("activateCardFailure") : false;
        return new AddRapidPayCardFragmentArgs(success, failure);
    }

    @Override
    public int hashCode() {
        // success*31 + failure: false/false 0, false/true 1, true/false 31, true/true 32, so the
        // four combinations never collide.
        return ((this.activateCardSuccess ? 1 : 0) * 31) + (this.activateCardFailure ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AddRapidPayCardFragmentArgs(activateCardSuccess=");
        sb.append(this.activateCardSuccess);
        sb.append(", activateCardFailure=");
        return sb.append(this.activateCardFailure).append(')').toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddRapidPayCardFragmentArgs)) {
            return false;
        }
        AddRapidPayCardFragmentArgs addRapidPayCardFragmentArgs = (AddRapidPayCardFragmentArgs) obj;
        return this.activateCardSuccess == addRapidPayCardFragmentArgs.activateCardSuccess && this.activateCardFailure == addRapidPayCardFragmentArgs.activateCardFailure;
    }
}
