/*
 * Navigation direction that carries two boolean flags, given explicitly or both false by default.
 * The constructor fixes the id that getActionId returns. Each getArguments call packs the flags
 * into a fresh bundle whose keys match the field names, so callers never share a bundle.
 */
package home.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionHomeToAddRapidCard implements NavDirections {
    public final boolean activateCardSuccess;
    public final boolean activateCardFailure;
    public final int actionId;

    public ActionHomeToAddRapidCard(boolean activateCardSuccess, boolean activateCardFailure) {
        this.activateCardSuccess = activateCardSuccess;
        this.activateCardFailure = activateCardFailure;
        this.actionId = R.id.action_home_to_add_rapid_card;
    }

    public ActionHomeToAddRapidCard() {
        this(false, false);
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    /**
     * Equality compares only the two flags; actionId is the same constant for every instance, so
     * it needs no check.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActionHomeToAddRapidCard)) {
            return false;
        } else {
            ActionHomeToAddRapidCard that = (ActionHomeToAddRapidCard) other;
            if (this.activateCardSuccess == that.activateCardSuccess) {
                return this.activateCardFailure == that.activateCardFailure;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the flags as success*31 + failure, which gives 0, 1, 31 or 32; for example,
        // success true and failure false gives 31.
        int result = activateCardSuccess ? 1 : 0;
        result = result * 31;
        result += activateCardFailure ? 1 : 0;
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionHomeToAddRapidCard(activateCardSuccess=")
                .append(activateCardSuccess).append(", activateCardFailure=").append(activateCardFailure).append(')').toString();
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("activateCardSuccess", this.activateCardSuccess);
        result.putBoolean("activateCardFailure", this.activateCardFailure);
        return result;
    }
}
