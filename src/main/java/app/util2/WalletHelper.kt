package app.util2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.Manifest
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.session.SessionState

/**
 * Helper class for wallet related operations.
 *
 * This is a singleton object that provides utility functions for:
 * - Checking if Google Pay is available
 * - Showing an allow/deny prompt
 * - Getting company and division information
 *
 */
internal object WalletHelper {
    /** Whether the wallets' state was refreshed since the last check. */
    var walletsUpdated = false

    /**
     * Builder for creating alert dialogs
     */
    private var alertDialog: MaterialAlertDialogBuilder? = null

    /**
     * Flag to track if an alert is currently shown
     */
    internal var alertShown = false

    /**
     * Client for interacting with Samsung Pay
     */
    internal var samsungPay: SamsungPay? = null

    /**
     * Partner information for Samsung Pay
     */
    internal var partnerInfo: PartnerInfo? = null

    /**
     * Client for interacting with Google Pay tap and pay functionality
     */
    internal var tapAndPayClient: TapAndPayClient? = null

    /**
     * Not read or written anywhere in this object.
     */
    internal var activeWalletId: String? = null

    internal var allCompaniesFlagged = false

    /**
     * Flag to track if the wallet is available
     */
    internal var walletAvailable = false

    /**
     * Checks if Google Pay is available on the device.
     *
     * @param context The context to use for checking
     * @return Boolean indicating if Google Pay is available
     */
    suspend fun isGooglePayAvailable(context: Context): Boolean {
        // Reset first so a missing package or a failed query reports false rather than a stale
        // true.
        walletAvailable = false
        tapAndPayClient = TapAndPay.getClient(context)
        var pass = true

        // Query the active wallet only if the com.google.android.apps.nbu.paisa.user package is installed.
        context.packageManager?.let {
            try {
                // Throws NameNotFoundException when the package is absent, which skips the wallet
                // query.
                it.getPackageInfo("com.google.android.apps.nbu.paisa.user", 0)
            } catch (exception: PackageManager.NameNotFoundException) {
                // Package is not installed.
                pass = false
            }
        }
        if (pass) {
            try {
                // Suspends until the wallet id task completes; if the client or task is null the
                // listener is never added and this never resumes unless cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    tapAndPayClient?.activeWalletId?.addOnCompleteListener {
                        // Set on any completion, including a failed task, since the task result is
                        // not checked.
                        walletAvailable = true
                        continuation.resume(Unit)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // Ignored; walletAvailable is returned as it stands.
            }
        }
        return walletAvailable
    }

    /**
     * Shows an allow/deny prompt with the locator message.
     *
     * @param activity The context to use for showing the prompt
     * @param onAllow Callback passed to the allow button
     * @param onDeny Callback invoked when the user denies the prompt
     */
    fun showPrompt(
        activity: Context,
        onAllow: (Intent) -> Unit,
        onDeny: () -> Unit,
    ) {
        // Show dialog only if not already shown
        @Suppress("KotlinConstantConditions")
        if (!alertShown) {
            // Create the MaterialAlertDialog builder with the current context
            alertDialog = MaterialAlertDialogBuilder(activity)
            // Set before building the dialog so a repeated call cannot show a second prompt until
            // a listener clears the flag.
            alertShown = true

            // The builder is created on each call with the given context and released after
            // showing.
            alertDialog
                ?.setCancelable(false)
                ?.setMessage(
                    activity.resources.getString(R.string.locatorSuccess),
                )?.setPositiveButton(
                    activity.resources.getString(R.string.allow),
                    DialogClickListener2(
                        onAllow,
                        0,
                    ),
                )?.setNegativeButton(
                    activity.resources.getString(R.string.deny),
                    DialogClickListener(
                        onDeny,
                        9,
                    ),
                )?.setBackground(activity.resources.getDrawable(R.drawable.alert_dialog, null))
                ?.show()
            alertDialog = null
        }
    }

    /**
     * With GPS on, asks for the location permissions through onRequest when either is missing;
     * otherwise marks location as usable and calls onGranted. With GPS off nothing happens.
     */
    fun checkPermission(locationManager: LocationManager, context: Context, onRequest: () -> Unit, onGranted: () -> Unit) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                onRequest()
            } else {
                SessionState.refreshing = true
                SessionState.submitting = true
                onGranted()
            }
        }
    }

    /** A new card can be requested when some company is eligible for new card issuance. */
    fun isCardRequestEnabled(): Boolean = hasEligibleCompanies()

    /**
     * Checks if the user's default division matches the first pay-card associated company.
     *
     * @return Boolean indicating if the user is in that company
     */
    fun isUserInRecipientCompany(): Boolean {
        SessionState.companies
            ?.find { it.isPayCardAssociated }
            ?.run {
                // True only when the first pay-card associated company has the same divisionKey as
                // the profile default division; false if either is missing.
                if (SessionState.profile?.defaultDivision?.divisionKey == this.divisionKey) {
                    return true
                }
            }
        return false
    }

    /**
     * Gets the company or division ID to use based on the user's context.
     *
     * @return The company or division ID
     */
    fun getCompanyOrDivisionId(): Int =
        if (isUserInRecipientCompany() && !hasNoUnassociatedCompanies()) {
            // first throws if no company is unassociated, but the hasNoUnassociatedCompanies check
            // rules that out; a null result is then rejected by !!.
            SessionState.companies
                ?.first { !it.isPayCardAssociated }
                ?.divisionKey
        } else {
            // Falls back to the profile default division; throws if profile, division or key is
            // null.
            SessionState.profile
                ?.defaultDivision
                ?.divisionKey
        }!!

    /**
     * Gets the company or division code to use based on the user's context.
     *
     * @return The company or division code
     */
    fun getCompanyOrDivisionCode(): Int =
        if (isUserInRecipientCompany() && !hasNoUnassociatedCompanies()) {
            // Same choice as getCompanyOrDivisionId, but returns the organization key instead of
            // the division key.
            SessionState.companies
                ?.first { !it.isPayCardAssociated }
                ?.organizationKey
        } else {
            // Throws if no default division organization key exists.
            SessionState.profile
                ?.defaultDivision
                ?.organizationKey
        }!!

    /**
     * Gets the recipient company ID.
     *
     * @return The recipient company ID, or null if not found
     */
    fun getRecipientCompanyId(): Int? =
        SessionState.companies
            ?.find { it.isPayCardAssociated }
            ?.divisionKey

    /**
     * Checks if there are companies eligible for new card issuance.
     *
     * @return Boolean indicating if there is at least one eligible company
     */
    fun hasEligibleCompanies(): Boolean =
        SessionState.companies
            ?.filter {
                (
                    it.organizationInfo?.isSelfAcquisitionEnabled == true &&
                        it.organizationInfo?.isNewRapidPayCardEligible!! &&
                        it.organizationInfo?.selfAcquisitionTermName != null &&
                        it.organizationInfo?.isDirectProvisioningEnabled!! &&
                        it.organizationInfo?.isCardInventoryAvailable!! &&
                        it.divisionKey != getRecipientCompanyId()
                )
            }?.isEmpty() == false

    /**
     * Checks if all companies are already associated with cards.
     *
     * @return Boolean indicating if all companies are associated with cards
     */
    fun hasNoUnassociatedCompanies(): Boolean =
        SessionState.companies
            ?.all { it.isPayCardAssociated } != false

    /**
     * Checks if there are eligible companies without direct provisioning.
     *
     * @return Boolean indicating if there is at least one such company
     */
    fun hasUnapprovedCompanies(): Boolean =
        SessionState.companies
            ?.filter {
                (
                    it.organizationInfo?.isSelfAcquisitionEnabled == true &&
                        it.organizationInfo?.isNewRapidPayCardEligible!! &&
                        it.organizationInfo?.selfAcquisitionTermName != null &&
                        !it.organizationInfo?.isDirectProvisioningEnabled!! &&
                        it.divisionKey != getRecipientCompanyId()
                )
            }?.isEmpty() == false
}
