/*
 * Navigation direction that carries one flag, isBackFromAddOrActivateFlow, which is false unless
 * passed in. The action id is set once in the constructor. equals and hashCode depend on the flag
 * alone, so two directions with the same flag act as the same key. getArguments copies the flag
 * into a new bundle each time.
 */
package home.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionHomeToPayCard implements NavDirections {
    public final boolean isBackFromAddOrActivateFlow;
    public final int actionId;

    public ActionHomeToPayCard(boolean isBackFromAddOrActivateFlow) {
        this.isBackFromAddOrActivateFlow = isBackFromAddOrActivateFlow;
        this.actionId = R.id.action_home_to_payCard;
    }

    public ActionHomeToPayCard() {
        this(false);
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ActionHomeToPayCard)) {
                return false;
            } else {
                ActionHomeToPayCard that = (ActionHomeToPayCard) other;
                return isBackFromAddOrActivateFlow == that.isBackFromAddOrActivateFlow;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return isBackFromAddOrActivateFlow ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionHomeToPayCard(isBackFromAddOrActivateFlow=")
                .append(isBackFromAddOrActivateFlow).append(')').toString();
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The key is a literal string, separate from the field, so renaming the field leaves the
        // key unchanged.
        result.putBoolean("isBackFromAddOrActivateFlow", this.isBackFromAddOrActivateFlow);
        return result;
    }
}
