/*
 * Base for fragments hosted by MainActivity. On each resume it shows or hides the bottom
 * navigation, drawer, toolbar items and action bar according to navigationVisibility and
 * isShowBackArrow. It also offers helpers for the progress dialog, keyboard, toolbar title, menu
 * titles, in-app review, storage permission and the two-factor dialog. onActivityCreated stores
 * the host activity in an instance field and in a companion field shared by every subclass, and
 * the companion functions read the latter. Calling them before any fragment has reached
 * onActivityCreated throws UninitializedPropertyAccessException. The counters kept in SessionPrefs
 * are read and written while holding a lock on SessionPrefs.prefsStore.
 */
package com.belrarix.rapidpay.core.base

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.twofactor.TwoFactorAuthDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment
import java.util.Locale
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ui.shimmer.ProgressDialogFragment
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppUtils
import app.main.viewmodel.MainViewModel

abstract class BaseFragment : NavigationFragment(), KodeinAware {

    /**
     * Resolved from the nearest Kodein container in the Android hierarchy, and twoFactorAuthDialog
     * is looked up through it.
     */
    override val kodein: Kodein by closestKodein()

    /**
     * Subclasses override this to pick the layout that onResume applies, and a fragment that
     * doesn't override it hides both the bottom navigation and the drawer.
     */
    open val navigationVisibility: NavVisibilityMode =
        NavVisibilityMode.HideBothBottomNavAndDrawer

    /**
     * Assigned in onActivityCreated, so onResume and setToolbarTitle can only run after that
     * callback.
     */
    private lateinit var mainActivity: MainActivity
    /**
     * Stays false until enableBackArrow is called, and is only read through isShowBackArrow.
     */
    private var showBackArrow = false
    /**
     * Looked up from Kodein on first access rather than at construction.
     */
    val twoFactorAuthDialog: TwoFactorAuthDialogFragment by instance()

    /**
     * Filled by onReviewFlowComplete from a successful review request.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * Assigned in requestAppReview, and onReviewFlowComplete uses it, so the request must come
     * first.
     */
    lateinit var reviewManager: ReviewManager
    /**
     * Given in dp and converted to pixels in isKeyboardVisible. With a density of 2.75 it becomes
     * 275 px.
     */
    private val KEYBOARD_VISIBLE_THRESHOLD_DP = 100

    /**
     * Open so a subclass can force a value, and onResume reads it only in the
     * ShowBothBottomNavAndDrawer mode.
     */
    open val isShowBackArrow: Boolean
        get() = showBackArrow

    /**
     * Takes effect on the next onResume, so it must be called before the fragment resumes.
     */
    fun enableBackArrow() {

        showBackArrow = true
    }

    /**
     * Shows the user info block and refreshes the header profile. When accruals are loaded, it
     * swaps both header lists for a rotating spinner, rebuilds the organization key list and
     * starts loading the first key. At the end it empties the accrual list when the session is
     * visible or accruals are not loaded.
     */
    fun updateNavigationHeader() {
        val activity = activity as MainActivity
        val navView = activity.findViewById<NavigationView>(R.id.main_navigation_view)
        val headerView = navView.getHeaderView(0)
        val userInfo = headerView.findViewById<ConstraintLayout>(R.id.userInfo)
        userInfo.visibility = View.VISIBLE
        activity.updateHeaderProfile()

        if (SessionState.accrualsLoaded) {

            val rvNavHeader = headerView.findViewById<RecyclerView>(R.id.rv_nav_header)
            val imgAnimation: ImageView = headerView.findViewById(R.id.loading)
            rvNavHeader.visibility=View.GONE
            val navView = activity.findViewById<NavigationView>(R.id.main_navigation_view)
            val headerView = navView.getHeaderView(0)
            val rvCardBalance = headerView.findViewById<RecyclerView>(R.id.rv_card_balance)
            rvCardBalance.visibility=View.GONE
            imgAnimation.visibility=View.VISIBLE
            val icEraseAnimation=
                AnimationUtils.loadAnimation(activity,
                    R.anim.ic_rotate_animation
                )
            imgAnimation.startAnimation(icEraseAnimation)
            // Fetch available wages
            val organizationKeyList = activity.mainViewModel.organizationKeys
            // Cleared first so repeated calls don't add the same keys twice.
            organizationKeyList.clear()
            // Reset to -1 together with the key list rebuilt below.
            activity.mainViewModel.accrualIndex = -1
            // A null eligibility flag counts as false because of the == true comparison. An
            // accrual with wages null and tips true is kept, and one with both null is dropped.
            val accrualList = SessionState.accruals?.filter {
                it.isOnDemandWagesEligible == true || it.isOnDemandTipsEligible == true
            }
            // map is used only for its side effect of appending each kept organizationalKey. If
            // SessionState.accruals is null, nothing is added and no load starts.
            accrualList?.map {
                organizationKeyList.add(it.organizationalKey!!)
            }
            // Only the first key is handled here. If it is active, its accrual is fetched,
            // otherwise the view model advances to the next organization.
            if (organizationKeyList.isNotEmpty()) {
                val firstKey = organizationKeyList[0]
                if (activity.mainViewModel.isAccrualActive(firstKey)) {
                    activity.mainViewModel.getAccrual(firstKey)
                } else {
                    activity.mainViewModel.advanceOrganization()
                }
            }
        }

        // When accrualsLoaded is false the block above is skipped, so this always empties the list
        // in that case.
        if (SessionState.visible || (!SessionState.accrualsLoaded)) {
            activity.mainViewModel.accrualList.setValue(emptyList())
        }
    }

    /**
     * Dismisses any snackbar, then returns silently if the fragment has no host. Otherwise it adds
     * a new ProgressDialogFragment to the child fragment manager under TAG_PROGRESS_DIALOG, the
     * tag dismissProgressDialog looks for. The string resource id travels in the arguments under
     * EXTRA_MESSAGE_RES_ID.
     */
    fun showProgressDialog(@StringRes message: Int) {
        AppUtils.dismissSnackbar()
        if (host == null) {
            return
        }

        val fm: FragmentManager = childFragmentManager
            ?: return

        val progressDialog = ProgressDialogFragment()
        // Messages like Loading...
        val bundle = Bundle()
        bundle.putInt("EXTRA_MESSAGE_RES_ID", message)
        progressDialog.arguments = bundle

        progressDialog.show(fm, "TAG_PROGRESS_DIALOG")
    }

    companion object {

        /**
         * One reference shared by all BaseFragment instances, overwritten by every
         * onActivityCreated.
         */
        private lateinit var activityMain: MainActivity

        /**
         * Builds a non-cancelable alert whose only button dismisses it, using the shared activity
         * as context.
         */
        fun showMultipleSessionDialog() {
            val builder = AlertDialog.Builder(activityMain)
            builder.setMessage(activityMain.resources.getString(R.string.invalid_multiple_session))
                .setCancelable(false)
                .setPositiveButton(
                    activityMain.resources.getString(R.string.ok)
                ) { dialog, _ -> dialog.dismiss() }
            val alert = builder.create()
            alert.setTitle(activityMain.resources.getString(R.string.error))
            alert.show()
        }

        fun setMobileWalletFragment(mobileWalletFragment: MobileWalletFragment) {
            activityMain.mobileWalletFragment = mobileWalletFragment
        }

        fun validatePayCardProfile(payCardProfileFragment: PayCardProfileFragment) {
            // Fails when the main activity has not been attached yet
            activityMain
        }

        /**
         * Stores 0 when reset is true, otherwise the current count plus one (4 becomes 5). The
         * lock keeps two callers from reading the same current value and both writing 5.
         */
        fun updateLoginCount(reset: Boolean) {
            synchronized(SessionPrefs.prefsStore) {
                val current = SessionPrefs.instance.loginCount
                val newValue = if (reset) 0 else current + 1
                SessionPrefs.PrefsStore.savePref(
                    newValue,
                    "LOGIN_COUNT"
                )
                // The stored value is committed before the in-memory copy changes.
                SessionPrefs.prefsStore.commit()
                SessionPrefs.instance.loginCount = newValue
            }
        }

        /**
         * Same steps as updateLoginCount, applied to the transaction count under
         * TRANSACTION_COUNT.
         */
        fun updateTransactionCount(reset: Boolean) {
            synchronized(SessionPrefs.prefsStore) {
                val current = SessionPrefs.instance.transactionCount
                val newValue = if (reset) 0 else current + 1
                SessionPrefs.PrefsStore.savePref(
                    newValue,
                    "TRANSACTION_COUNT"
                )
                SessionPrefs.prefsStore.commit()
                SessionPrefs.instance.transactionCount = newValue
            }
        }

        /**
         * Clears fsvLoaded so showSessionDialogIfNeeded can fire again. It then builds the accrual
         * list directly when touch ID is off, or raises the touch ID prompt when it is on.
         */
        fun refreshMainState() {
            SessionState.fsvLoaded = false;
            var mainViewModel = activityMain.mainViewModel;
            synchronized(SessionPrefs.prefsStore) {
                if (!SessionPrefs.instance.touchIdEnabled) {
                    mainViewModel.buildAccrualList()
                } else {
                    mainViewModel.touchIdPrompt.setValue(true)
                }
            };
        }

        /**
         * Read under the same lock the update functions hold, so it never sees a count in the
         * middle of an update.
         */
        fun getTransactionCount(): Int {
            synchronized(SessionPrefs.prefsStore) {
                return SessionPrefs.instance.transactionCount
            }
        }
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and blocks swipe opening, and
     * LOCK_MODE_UNLOCKED restores both.
     */
    fun setDrawerLocked(locked: Boolean) {
        val activity = activity as MainActivity
        if (locked) {
            activity.activityMainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            activity.activityMainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * Acts only while neither the profile nor the fsv flag is loaded. Setting fsvLoaded first
     * makes later calls skip until refreshMainState clears it again.
     */
    private fun showSessionDialogIfNeeded() {
        if (!SessionState.profileLoaded && !SessionState.fsvLoaded) {
            SessionState.fsvLoaded = true
            // Skipped while the activity is finishing. BadTokenException covers a window that is
            // gone by the time the dialog shows.
            if (!activityMain.isFinishing) {
                try {
                    showMultipleSessionDialog()
                } catch (e: WindowManager.BadTokenException) {
                    e.toString()
                }
            }
        }
    }

    /**
     * Re-applies each drawer title, each bottom navigation title and the wages label from the
     * string resources active at call time. The drawer is refreshed after its titles change.
     */
    fun updateMenuTitles() {
        val activity = activity as MainActivity
        val menu = activity.findViewById<NavigationView>(R.id.main_navigation_view).menu
        menu.findItem(R.id.contactFragment).setTitle(activity.resources.getString(R.string.contact_us))
        menu.findItem(R.id.settingsFragment).setTitle(activity.resources.getString(R.string.settings))
        menu.findItem(R.id.selleLiaFragment).setTitle(activity.resources.getString(R.string.cash_pickup))
        activity.refreshDrawerMenu()
        val bottomMenu = activity.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view).menu
        bottomMenu.findItem(R.id.homeFragment).setTitle(activity.resources.getString(R.string.home))
        bottomMenu.findItem(R.id.transferFragment).setTitle(activity.resources.getString(R.string.payAndTransfer))
        bottomMenu.findItem(R.id.locatorMainFragment).setTitle(activity.resources.getString(R.string.locators))
        bottomMenu.findItem(R.id.historyFragment).setTitle(activity.resources.getString(R.string.history))
        activity.findViewById<TextView>(R.id.txt_available_wages)
            .setText(activity.resources.getString(R.string.available_wages))
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED. With no focused
     * view the token passed is null.
     */
    fun hideKeyboard() {
        val imm = (activity as MainActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view: View? = (activity as MainActivity).getCurrentFocus()
        imm.hideSoftInputFromWindow(view?.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Builds one division key per organization and then starts loading details for the first one.
     * If SessionState.companies is null, the list stays empty and nothing loads.
     */
    fun loadDivisionKeys() {
        var mainViewModel = (activity as MainActivity).mainViewModel;
        // Collect the division key of each organization
        val divisionMap =
            SessionState.companies?.let { it.groupBy { company -> company.organizationKey } }
        // Keys are rebuilt from scratch each time, as the organization keys are, so a load
        // started before the last one ran through does not add the same keys again.
        val divisionKeyList = mainViewModel.divisionKeys
        divisionKeyList.clear()
        divisionMap?.forEach {
            divisionKeyList.add(
                it.value[0].divisionKey!!
            )
        }
        // Both counters return to 0 before the first detail request starts.
        SessionState.retryCount = 0
        mainViewModel.totalCount = 0
        if (divisionKeyList.isNotEmpty()) {
            val firstKey = divisionKeyList[0]
            mainViewModel.getSelleLiaDetail(firstKey)
        }
    }

    /**
     * Stores the host in both the instance and companion fields and makes the toolbar's openMenu
     * button open the drawer from the start edge. The casts throw ClassCastException if the host
     * is not MainActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityMain = activity as MainActivity
        mainActivity = activity as MainActivity
        val mainToolbar = mainActivity.findViewById<Toolbar>(R.id.main_toolbar)
        val mainDrawerLayout = mainActivity.findViewById<DrawerLayout>(R.id.main_drawer_layout)
        val openMenuBtn = mainToolbar.findViewById<ImageView>(R.id.openMenu)
        openMenuBtn.setOnClickListener { v ->
            mainDrawerLayout.openDrawer(Gravity.START)
        }
    }

    override fun onDestroy() {
        // Any snackbar is dismissed before the fragment is torn down.
        AppUtils.dismissSnackbar()
        super.onDestroy()
    }

    /**
     * Hides the home menu first, then applies the layout for the current navigationVisibility.
     * Modes not listed leave the views as they are.
     */
    override fun onResume() {
        super.onResume()

        val activity = mainActivity
        val navVisibility = navigationVisibility
        val showBackArrow = isShowBackArrow
        activity.setHomeMenuVisible(false)

        when (navVisibility) {

            // Hides both navigation views, locks the drawer closed, shows the up indicator and
            // hides the action bar.
            NavVisibilityMode.HideBothBottomNavAndDrawer -> {
                activity.activityMainBinding.apply {
                    bottomNavigation.visibility = View.GONE
                    navigationView.visibility = View.GONE
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
                activity.setupHomeAsUpIndicator()

                val actionBar = activity.supportActionBar
                if (actionBar != null) {
                    actionBar.hide()
                }
            }

            NavVisibilityMode.ShowBothBottomNavAndDrawer -> {
                activity.activityMainBinding.apply {
                    bottomNavigation.visibility = View.VISIBLE
                    navigationView.visibility = View.VISIBLE
                    // With a back arrow the drawer is locked and the up indicator shown. Otherwise
                    // the drawer is unlocked, the bottom navigation is set up, the toolbar back
                    // arrow is hidden and the badge is shown.
                    if (showBackArrow) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        activity.setupHomeAsUpIndicator()
                    } else {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                        activity.setupBottomNavigation()
                        activity.findViewById<Toolbar>(R.id.main_toolbar)
                            .findViewById<ImageView>(R.id.back_arrow)
                            .visibility = View.GONE

                        activity.findViewById<Toolbar>(R.id.main_toolbar)
                            .findViewById<FrameLayout>(R.id.badgeIcon).visibility = View.VISIBLE

                    }
                }

                val actionBar = activity.supportActionBar
                if (actionBar != null) {
                    actionBar.show()
                }
            }

            // Both drawer-only modes delegate to setupNavigation, passing true here and false for
            // the title variant.
            NavVisibilityMode.ShowOnlyDrawer -> {
                activity.setupNavigation(true)
            }

            NavVisibilityMode.ShowOnlyDrawerTitle -> {
                activity.setupNavigation(false)
            }

            else -> {}
        }
    }

    /** showProgressDialog under the name several screens call it by. */
    fun showLoading(@StringRes message: Int) = showProgressDialog(message)

    /** dismissProgressDialog under the name several screens call it by. */
    fun hideLoading() = dismissProgressDialog()

    /** The view with [viewId] in this fragment's layout, or null before the view exists. */
    fun findCachedViewById(viewId: Int): View? = view?.findViewById(viewId)

    /**
     * Does nothing when the fragment is detached or no dialog with the tag is found.
     */
    fun dismissProgressDialog() {
        if (host == null) {
            return
        }

        val fm: FragmentManager = childFragmentManager
            ?: return

        val progressFragmentDialog =
            fm.findFragmentByTag("TAG_PROGRESS_DIALOG") as ProgressDialogFragment?
        progressFragmentDialog?.dismiss()
    }

    /**
     * Treats the keyboard as open when the window's visible frame is shorter than the content root
     * by more than the threshold. With a root of 2000 px, a frame of 1200 px and a threshold of
     * 275 px, the gap of 800 gives true. Density comes from system resources, not from the
     * activity.
     */
    fun isKeyboardVisible(activity: Activity): Boolean {
        val rootView = activity.findViewById<View>(android.R.id.content)
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val heightDiff = rootView.height - r.height()
        val density = Resources.getSystem().displayMetrics.density
        val thresholdPx = KEYBOARD_VISIBLE_THRESHOLD_DP * density
        return heightDiff > thresholdPx.toInt()
    }

    fun showRateAppFallbackDialog() {

        // The title is upper-cased with the default locale.
        val title: String = resources.getString(R.string.rate_app).uppercase(Locale.getDefault())
        val body= resources.getString(R.string.rate_app_notes)
        val btnYes: String = resources.getString(R.string.rate_now)

        AppUtils.showHtmlDialog(
            requireContext(),
            title,
            body,
            btnYes
        ) {
            // The analytics event name is itself a string resource.
            val fromActivity = resources.getString(R.string.event_review_popup_rate_now)
            val actionText = resources.getString(R.string.rate_now_action_text)
            val hostActivity = activity as MainActivity
            val bundle = Bundle()
            bundle.putString(
                "popup_name",
                hostActivity.resources.getString(R.string.custom_review_popup)
            )
            bundle.putString("action_text", actionText)
            hostActivity.firebaseAnalytics.logEvent(fromActivity, bundle)

            // Opens the store app's page for this package. If no app handles the market scheme, it
            // falls back to the store's web page.
            val uri = Uri.parse("market://details?id=" + requireContext().packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext().packageName)
                    )
                )
            }

        }

    }

    /**
     * Checks permissions only on API 23 through 28, and every other level returns true without
     * checking. If either storage permission is missing, it asks for both with request code 1 and
     * returns false, and the answer arrives later through the fragment's permission result
     * callback.
     */
    fun checkStoragePermission(context: Context): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        return if (sdkInt >= 23 && sdkInt < 29) {
            val write = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val read = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (write != PackageManager.PERMISSION_GRANTED ||
                read != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 1
                )
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * Only forwards a screen view to the activity's logging; it shows no alert.
     */
    fun showAlert(screenName: String, screenClass:String) {
       val activity = activity as MainActivity
       activity.logScreenView(screenName,screenClass)
    }

    /** showAlert under the name several screens call it by: logs a screen view. */
    fun logScreenView(screenName: String, screenClass: String) = showAlert(screenName, screenClass)

    /**
     * Shows the shared dialog on the activity's fragment manager. When it is dismissed with
     * pendingRetry set, the page number resets to 1, the dialog is removed and callback runs.
     * Otherwise onClose runs if it was given.
     */
    fun openTwoFactorAuthDialog(
        onClose: (() -> Unit)?,
        emailHint: Boolean,
        callback: () -> Unit
    ) {
        val activity = activity as MainActivity
        // Setting the listener again replaces the one from any earlier call.
        twoFactorAuthDialog.setOnDismissListener {
            if (twoFactorAuthDialog.pendingRetry) {

                SessionState.pageNumber = 1
                val fm =
                    (this@BaseFragment.activity as MainActivity).supportFragmentManager
                val fragmentTransaction = fm.beginTransaction()
                fragmentTransaction.remove(twoFactorAuthDialog)
                fragmentTransaction.commit()
                callback()
            } else {
                onClose?.invoke()
            }
        }

        // Non-cancelable, so back presses and outside touches don't close it, and it closes only
        // by being dismissed, which goes through the listener above.
        twoFactorAuthDialog.isCancelable = false
        twoFactorAuthDialog.showEmailHint = emailHint
        twoFactorAuthDialog.show(activity.supportFragmentManager, "twoFactorAuthDialog")
    }

    // In-app review methods

    fun requestAppReview() {
        // Creates a fresh manager and requests review info asynchronously, and the result goes to
        // onReviewFlowComplete.
        reviewManager = ReviewManagerFactory.create(requireContext())
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            onReviewFlowComplete(task)
        }   }

    /**
     * A failed request is ignored. On success the review flow is launched over the host activity.
     */
    fun onReviewFlowComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewInfo = task.result
            val flow =
                reviewInfo?.let {
                    reviewManager.launchReviewFlow(
                        activity as MainActivity,
                        it
                    )
                }
            flow?.addOnCompleteListener { _ ->
                // The flow has finished. The API does not indicate whether the user
                // reviewed or not, or even whether the review dialog was shown. Thus, no
                // matter the result, we continue our app flow.
            }
        }
    }

    /**
     * Shows either the toolbar image or the title text, never both, and title is only applied in
     * the text case. If the toolbar is not found, the safe calls make this do nothing.
     */
    fun setToolbarTitle(title: String, toSetImageOrNot: Boolean) {

        //Find toolbar view
        val mainToolBar = mainActivity.findViewById<Toolbar>(R.id.main_toolbar)
        //Find view in toolbar layout
        val toolbarTitleTxtView = mainToolBar?.findViewById<TextView>(R.id.toolbar_title)
        val toolbarImage = mainToolBar?.findViewById<ImageView>(R.id.toolbar_img)

        if (toSetImageOrNot) {
            //Set title invisible
            toolbarTitleTxtView?.visibility = View.GONE
            //Set image visible
            toolbarImage?.visibility = View.VISIBLE

        } else {
            //Set title visible
            toolbarTitleTxtView?.visibility = View.VISIBLE
            //Set image invisible
            toolbarImage?.visibility = View.GONE
            //Set title text
            toolbarTitleTxtView?.setText(title)
        }
    }

    /**
     * Shows the multiple-session dialog on the UI thread, at most once.
     */
    fun postUiUpdate() {
        // Runs the check on the UI thread, so callers on background threads can reach the dialog.
        activityMain.runOnUiThread { showSessionDialogIfNeeded() }
    }

}
