/*
 * Reads back the isAvailableWage flag that navigation actions put in a Bundle, giving a value
 * object with equality and hashing on that flag.
 */
package app.ondemand;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class OnDemandDetailFragmentArgs implements NavArgs {
    public final boolean isAvailableWage;
    public OnDemandDetailFragmentArgs() { this(false); }

    /**
     * A null bundle fails the Kotlin parameter check with an exception; the class loader is set
     * before any read, and a missing key yields false rather than an error.
     */
    public static final OnDemandDetailFragmentArgs fromBundle(Bundle paramBundle) { Intrinsics.checkNotNullParameter(paramBundle, "bundle"); paramBundle.setClassLoader(OnDemandDetailFragmentArgs.class.getClassLoader()); return new OnDemandDetailFragmentArgs(paramBundle.containsKey("isAvailableWage") ? paramBundle.getBoolean("isAvailableWage") : false); }

    public boolean equals(Object paramObject) { if (this == paramObject) return true; if (!(paramObject instanceof OnDemandDetailFragmentArgs)) return false; return (this.isAvailableWage == ((OnDemandDetailFragmentArgs)paramObject).isAvailableWage); }
    /**
     * Hash is 1 for true and 0 for false.
     */
    public int hashCode() { boolean bool = this.isAvailableWage;
        return bool ? 1 : 0; }
    public String toString() { StringBuilder stringBuilder = new StringBuilder(); stringBuilder.append("OnDemandDetailFragmentArgs(isAvailableWage="); stringBuilder.append(this.isAvailableWage); stringBuilder.append(')'); return stringBuilder.toString(); }
    public OnDemandDetailFragmentArgs(boolean paramBoolean) { this.isAvailableWage = paramBoolean; }
}
