/*
 * Navigation direction that carries one flag, isFromSettings, which is false by default, under an
 * action id fixed in the constructor. Equality and hashing use only the flag and ignore the action
 * id. Each getArguments call returns a new bundle.
 */
package home.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionHomeToRewardsMain implements NavDirections {
    public final boolean isFromSettings;
    public final int actionId;

    public ActionHomeToRewardsMain(boolean isFromSettings) {
        this.isFromSettings = isFromSettings;
        this.actionId = R.id.action_home_to_rewards_main;
    }

    public ActionHomeToRewardsMain() {
        this(false);
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ActionHomeToRewardsMain)) {
                return false;
            } else {
                ActionHomeToRewardsMain that = (ActionHomeToRewardsMain) other;
                return isFromSettings == that.isFromSettings;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so equal objects always share a hash.
        return isFromSettings ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionHomeToRewardsMain(isFromSettings=").append(isFromSettings).append(')').toString();
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Only this one key is written; the bundle holds nothing else.
        result.putBoolean("isFromSettings", this.isFromSettings);
        return result;
    }
}
