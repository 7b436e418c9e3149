/*
 * Navigation action whose one boolean, isFromSettings, is put into a new Bundle under that key on
 * each getArguments call.
 */
package settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.belrarix.rapidpay.R;

public final class ActionSettingsToRewardsMain implements NavDirections {
    public final int actionId;
    public final boolean isFromSettings;
    /**
     * Defaults to false when built without arguments.
     */
    public ActionSettingsToRewardsMain() { this(false); }

    /**
     * Only isFromSettings counts for equality, as actionId never differs between instances.
     */
    public final boolean equals(Object obj) { if (this == obj) return true; if (!(obj instanceof ActionSettingsToRewardsMain)) return false; ActionSettingsToRewardsMain action_settings_to_rewards_main = (ActionSettingsToRewardsMain)obj; return (this.isFromSettings == action_settings_to_rewards_main.isFromSettings); }
    public final int getActionId() { return this.actionId; }

    public final android.os.Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromSettings", this.isFromSettings);
        return bundle;
    }

    /**
     * Returns 1 for true and 0 for false, in line with equals.
     */
    public int hashCode() { int i = this.isFromSettings ? 1 : 0; if (i != 0) i = 1; return i; }
    public String toString() { StringBuilder stringBuilder = new StringBuilder(); stringBuilder.append("ActionSettingsToRewardsMain(isFromSettings="); stringBuilder.append(this.isFromSettings); stringBuilder.append(')'); return stringBuilder.toString(); }
    /**
     * actionId always comes from the generated resource id, whatever the caller passes.
     */
    public ActionSettingsToRewardsMain(boolean paramBoolean) { this.isFromSettings = paramBoolean; this.actionId = R.id.action_settings_to_rewards_main; }
}
