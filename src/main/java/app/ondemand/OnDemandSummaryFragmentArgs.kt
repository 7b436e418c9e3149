/*
 * Typed arguments for the on-demand summary fragment. fromBundle passes the navigation Bundle to a
 * private parser that reads four optional Boolean flags, each false when its key is absent, and
 * four required values: transferAmt, paymentTypeKey, linkToken and recAccountKey. A missing
 * required key, or a null stored for either required string, throws IllegalArgumentException
 * before any object is built, so the fragment never receives a partial argument set.
 */
package app.ondemand

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnDemandSummaryFragmentArgs(
    @JvmField
    val transferAmt: String,
    @JvmField
    val paymentTypeKey: Int,
    @JvmField
    val linkToken: String,
    @JvmField
    val recAccountKey: Int,
    @JvmField
    val isAvailableWage: Boolean = false,
    @JvmField
    val containsSameDayAchOrg: Boolean = false,
    @JvmField
    val isSameDayAch: Boolean = false,
    @JvmField
    val isNextPayPeriod: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnDemandSummaryFragmentArgs {
            return BundleParser.parseBundle(bundle)
        }
    }

    private object BundleParser {
        fun parseBundle(bundle: Bundle): OnDemandSummaryFragmentArgs {
            // The class loader is set before any read so the bundle's contents are unpacked with
            // this class's loader.
            bundle.classLoader = OnDemandSummaryFragmentArgs::class.java.classLoader
            // For the optional flags only key presence is checked; a present key returns its
            // stored Boolean.
            val __isAvailableWage : Boolean = if (bundle.containsKey("isAvailableWage")) {
                bundle.getBoolean("isAvailableWage")
            } else {
                false
            }
            val __containsSameDayAchOrg: Boolean = if (bundle.containsKey("containsSameDayAchOrg")) {
                bundle.getBoolean("containsSameDayAchOrg")
            } else {
                false
            }
            val __isSameDayAch : Boolean = if (bundle.containsKey("isSameDayAch")) {
                bundle.getBoolean("isSameDayAch")
            } else {
                false
            }
            val __isNextPayPeriod: Boolean = if (bundle.containsKey("isNextPayPeriod")) {
                bundle.getBoolean("isNextPayPeriod")
            } else {
                false
            }
            val __transferAmt: String = if (bundle.containsKey("transferAmt")) {
                // The elvis turns a key that is present but holds null into an error instead of a
                // null field.
                bundle.getString("transferAmt")?: throw IllegalArgumentException("Argument \"transferAmt\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"transferAmt\" is missing and does not have an android:defaultValue")
            }
            // Presence is checked first because getInt returns 0 for a missing key, which would
            // hide the missing argument behind a plausible value.
            val __paymentTypeKey: Int = if (bundle.containsKey("paymentTypeKey")) {
                bundle.getInt("paymentTypeKey")
            } else {
                throw IllegalArgumentException("Required argument \"paymentTypeKey\" is missing and does not have an android:defaultValue")
            }

            val __linkToken: String = if (bundle.containsKey("linkToken")) {
                bundle.getString("linkToken")?: throw IllegalArgumentException("Argument \"linkToken\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"linkToken\" is missing and does not have an android:defaultValue")
            }
            val __recAccountKey: Int = if (bundle.containsKey("recAccountKey")) {
                bundle.getInt("recAccountKey")
            } else {
                throw IllegalArgumentException("Required argument \"recAccountKey\" is missing and does not have an android:defaultValue")
            }
            // Argument order must follow the constructor: the four required values first, then the
            // flags in declaration order.
            return OnDemandSummaryFragmentArgs(__transferAmt, __paymentTypeKey, __linkToken, __recAccountKey, __isAvailableWage, __containsSameDayAchOrg,  __isSameDayAch, __isNextPayPeriod)
        }
    }
}
