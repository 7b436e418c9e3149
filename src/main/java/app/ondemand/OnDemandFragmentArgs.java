/*
 * Rebuilds the isAvailableWage and isNextPayPeriod flags from a Bundle, the counterpart of
 * ActionOnDemandDetailToOnDemand.getArguments, and compares and hashes instances by both flags.
 */
package app.ondemand;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class OnDemandFragmentArgs implements NavArgs {
    public final boolean isAvailableWage;
    public final boolean isNextPayPeriod;
    /**
     * Both flags default to false here and in fromBundle.
     */
    public OnDemandFragmentArgs() { this(false, false); }

    /**
     * Throws on a null bundle through the Kotlin parameter check; each key is tested on its own,
     * so a Bundle holding only isNextPayPeriod=true gives (false, true).
     */
    public static final OnDemandFragmentArgs fromBundle(Bundle paramBundle) { Intrinsics.checkNotNullParameter(paramBundle, "bundle"); paramBundle.setClassLoader(OnDemandFragmentArgs.class.getClassLoader()); return new OnDemandFragmentArgs(paramBundle.containsKey("isAvailableWage") ? paramBundle.getBoolean("isAvailableWage") : false, paramBundle.containsKey("isNextPayPeriod") ? paramBundle.getBoolean("isNextPayPeriod") : false); }

    public boolean equals(Object paramObject) { if (this == paramObject) return true; if (!(paramObject instanceof OnDemandFragmentArgs)) return false; if (this.isAvailableWage != ((OnDemandFragmentArgs)paramObject).isAvailableWage) return false; return (this.isNextPayPeriod == ((OnDemandFragmentArgs)paramObject).isNextPayPeriod); }
    /**
     * Same formula as the matching action, first*31 + second: false, true gives 1 and true, false
     * gives 31.
     */
    public int hashCode() { int i = this.isAvailableWage ? 1 : 0;
        int j = i * 31;
        int k = this.isNextPayPeriod ? 1 : 0;
        return j + k; }
    public String toString() { StringBuilder stringBuilder = new StringBuilder(); stringBuilder.append("OnDemandFragmentArgs(isAvailableWage="); stringBuilder.append(this.isAvailableWage); stringBuilder.append(", isNextPayPeriod="); stringBuilder.append(this.isNextPayPeriod); stringBuilder.append(')'); return stringBuilder.toString(); }
    public OnDemandFragmentArgs(boolean paramBoolean1, boolean paramBoolean2) { this.isAvailableWage = paramBoolean1; this.isNextPayPeriod = paramBoolean2; }
}
