package com.belrarix.rapidpay.screen.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.IntegerRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainScreenBinding
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseActivity
import app.main.actions.MainLiveDataObserver
import app.main.actions.MainMenuItemListener
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.MainViewModelFactory
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment
import common.email
import common.phone
import common.token
import common.updateLocale
import ui.shimmer.ProgressDialogFragment
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppUtils
import java.util.Locale

/**
 * Main screen of the application responsible to mange the application life cycle
 * and holds the application navigation drawer, user profile and main menu
 * Because the navigation drawer and application content is defined in main activity,
 * setup and creation of the main menu items is also defined here
 */
class MainActivity : BaseActivity(), KodeinAware {
    companion object {
        lateinit var pushContext: Context

        /**
         * Shows or hides the available wages label together with the list,
         * applying the given height to the list
         */
        fun updateAvailableWagesVisibility(@IntegerRes visibility: Int, height: Int, view: View, recyclerView: RecyclerView) {
            // The label and the list get the same visibility. The height is set through the layout
            // params so the list is laid out again with it.
            view.findViewById<TextView>(R.id.txt_available_wages).visibility = visibility
            val layoutParams = recyclerView.layoutParams
            layoutParams.height = height
            recyclerView.layoutParams = layoutParams
            recyclerView.visibility = visibility
        }

        /**
         * Resets or increments the stored app update popup count
         */
        fun updateAppUpdatePopupCount(reset: Boolean) {
            // Updates both the saved preference and the in-memory copy so they agree, e.g. a
            // stored count of 2 becomes 3, or 0 when reset.
            val currentCount = SessionPrefs.getInstance().appUpdatePopupCount
            val count = if (reset) 0 else currentCount + 1
            SessionPrefs.savePref(count, "APP_UPDATE_POPUP_COUNT")
            SessionPrefs.getInstance().appUpdatePopupCount = count
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Firebase analytics reference used to log screen views
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var navController: NavController
    lateinit var mainViewModel: MainViewModel
    private lateinit var context: Context
    override val kodein by closestKodein()

    /**
     * Holds a global reference to MainViewModelFactory to help with dependency injection
     */
    val mainViewModelFactory: MainViewModelFactory by instance()
    /**
     * Holds the data binding attributes, variables, views and bindings for this Activity
     */
    lateinit var activityMainBinding: MainScreenBinding

    lateinit var appUpdateCallBack:()->Unit

    // Onboarding state read when the activity starts
    var wasFirstLaunch: Boolean? = null

    // Receives the mobile wallet request results in onActivityResult
    lateinit var mobileWalletFragment: MobileWalletFragment


    /**
     * Runs before onCreate, so the shared preferences may not be loaded yet and are opened here.
     * The stored language, "en" when none is saved, becomes the default locale, and the activity
     * gets a context built for it. The context field keeps the unwrapped base.
     */
    override fun attachBaseContext(newBase: Context) {
        context = newBase
        if(SessionPrefs.prefs == null) {
            SessionPrefs.prefs = newBase.getSharedPreferences("RAPID_PAY_APP", Context.MODE_PRIVATE)
        }
        val defaultLanguage = SessionPrefs.prefs!!.getString("RP_LANGUAGE", "en")
        val locale = Locale(defaultLanguage!!)
        Locale.setDefault(locale)
        val config = Configuration()
        config.setLocale(locale)
        val aw = newBase.createConfigurationContext(config)
        super.attachBaseContext(aw)
    }

    /**
     * Shows a progress dialog, starts the app update check
     * and keeps the given function for later
     *
     * @property callBack - the function to execute after update is completed
     */
    fun requestAppUpdate(callBack:()->Unit) {
        // Requires onCreate to have run, since mainViewModel is used.
        val fragmentManager: FragmentManager? = supportFragmentManager
        if (fragmentManager != null) {
            val progressDialog = ProgressDialogFragment()
            progressDialog.arguments = Bundle().apply {
                putInt("EXTRA_MESSAGE_RES_ID", R.string.loading)
            }
            progressDialog.show(fragmentManager, "TAG_PROGRESS_DIALOG")
        }
        mainViewModel.getAppUpdate()
        // The callback is stored after the fetch starts. showMaintenanceDialog calls it, so that
        // method must not run before a request has been made at least once.
        appUpdateCallBack = callBack
    }

    /**
     * Hides the bottom navigation view and shows the navigation drawer.
     * When [displayBottomNav] is set the drawer is locked and the up arrow is shown,
     * otherwise the drawer is unlocked and the bottom navigation is set up
     */
    fun setupNavigation(displayBottomNav: Boolean) {
        activityMainBinding.bottomNavigation.visibility =
            View.GONE
        // Updates the navigation drawer view
        activityMainBinding.navigationView.visibility = View.VISIBLE
        activityMainBinding.navigationView.setupWithNavController(navController)

        when {
            // With the bottom flag set the drawer is locked closed and an up arrow is shown.
            // Otherwise the drawer is unlocked, the bottom navigation is wired and the toolbar's
            // back arrow and badge are hidden. The bottom bar is hidden in both cases.
            displayBottomNav -> {
                activityMainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                setupHomeAsUpIndicator()
            }

            else -> {
                activityMainBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                setupBottomNavigation()
                findCachedViewById<Toolbar>(R.id.main_toolbar)
                    .findViewById<ImageView>(R.id.back_arrow).visibility = View.GONE
                findCachedViewById<Toolbar>(R.id.main_toolbar)
                    .findViewById<FrameLayout>(R.id.badgeIcon).visibility =
                    View.GONE
            }
        }
        supportActionBar?.show()
    }

    fun hideSelleLiaMenu() {

        val nav_Menu: Menu = findCachedViewById<NavigationView>(R.id.main_navigation_view).getMenu()
        val menuItem = nav_Menu.findItem(R.id.selleLiaFragment)
        findCachedViewById<View>(R.id.menu_divider).visibility= View.GONE
        menuItem.setVisible(false) //setting it false will hide your menu item

    }

    /**
     * Utility method to log Analytics events
     * @param screenName
     * @param screenClass
     */
    fun logScreenView(screenName: String, screenClass: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Manages and caches views already used by its find method
     * @param viewId
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(viewId: Int): T {
        // Only found views are cached. An id with no view is looked up again on every call, and
        // the unchecked cast means a wrong type T fails only where the result is used.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view as T
    }

    /**
     * Function to navigate to login screen proxy for [LoginFragment]
     */
    fun navigateToLogin() {
        // Pops the whole default graph, itself included, so back from login cannot return to
        // earlier screens.
        val options: NavOptions = NavOptions.Builder().setPopUpTo(R.id.nav_default_graph, true).setLaunchSingleTop(true).build()
        navController.navigate(R.id.loginFragment, null, options)
    }

    /**
     * Method override to capture request results from MobileWalletFragment
     * @param requestCode - The integer request code originally supplied to
     *                      startActivityForResult(), allowing you to identify who this
     *                      result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                      through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                      (various data can be attached to Intent "extras").
     * @see [MobileWalletFragment]
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode) {
            // A cancelled result still reloads tokens, with null data. mobileWalletFragment must
            // be assigned before this request code can arrive.
            MobileWalletFragment.REQUEST_CODE -> when(resultCode){
                Activity.RESULT_OK -> mobileWalletFragment.loadTokens(data)
                Activity.RESULT_CANCELED -> mobileWalletFragment.loadTokens(null)
            }
            else -> data.toString()
        }
    }

    /**
     * Closes the navigation drawer when it is open, otherwise goes back
     */
    override fun onBackPressed() {
        // Back closes an open drawer first and only goes back once it is closed.
        if (activityMainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLocale(this)
    }

    /**
     * Method  to create Activity defines the activity state,
     * this is the place where most initialization should go
     * @property[savedInstanceState] - data or extras send to
     * the Activity
     */
    /** A link opened while the app runs (the reset-password link): the nav graph's deep links take it. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navController.handleDeepLink(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is kept so it outlives this activity.
        pushContext = applicationContext
        firebaseAnalytics = Firebase.analytics

        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener {
        })

        window.decorView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.white_three
            )
        )

        mainViewModel = ViewModelProvider(this, mainViewModelFactory).get(MainViewModel::class.java)
        // The view model is created before the binding so that bindings made in onBindingsReady
        // can reach it. findNavController below needs this layout to be set first.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        activityMainBinding.lifecycleOwner = this
        activityMainBinding.onBindingsReady()

        SessionPrefs.loadPrefs(this)
        navController = findNavController(R.id.main_nav_host)

        AppBarConfiguration.Builder(
            R.id.homeFragment,
            R.id.loginFragment,
            R.id.locatorFragment,
            R.id.transferFragment,
            R.id.historyFragment,
            R.id.disbursementFragment
        ).setDrawerLayout(activityMainBinding.drawerLayout).build()
        setSupportActionBar(findCachedViewById(R.id.main_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val instance = SessionPrefs.getInstance()
        // When onboarding is not pending and the graph still starts on the onboarding screen, it
        // moves to login. Any other fresh launch without saved state or a link, with onboarding off,
        // restarts the launch activity and ends the process, so nothing after this runs in that case.
        if (!instance.onBoarding && (navController.currentDestination?.id == R.id.onboardingFragment)) {
            navController.navigate(R.id.action_onboarding_to_login)
        } else {
            if(!SessionPrefs.getInstance().onBoarding && savedInstanceState == null && intent?.data == null) {
                // Restarts the app from its launch activity
                val packageManager: PackageManager = context.packageManager
                val packageName: String = context.packageName
                // Throws if the package has no launch intent.
                val intent = Intent.makeRestartActivityTask(packageManager.getLaunchIntentForPackage(packageName)!!.component)
                context.startActivity(intent)
                Runtime.getRuntime().exit(0)
            }
        }

        mainViewModel.organizationsLoaded.observe(this@MainActivity, MainLiveDataObserver(this, 6))

        mainViewModel.isLoading.observe(this@MainActivity, MainLiveDataObserver(this, 2))

        mainViewModel.divisionsLoaded.observe(this@MainActivity, MainLiveDataObserver(this, 4))

        mainViewModel.accrualList.observe(this@MainActivity, MainLiveDataObserver(this, 5))

        mainViewModel.appUpdateError.observe(this@MainActivity, MainLiveDataObserver(this, 1))

        mainViewModel.appUpdate.observe(this@MainActivity, MainLiveDataObserver(this, 0))

        mainViewModel.errorEvent.observe(this@MainActivity, MainLiveDataObserver(this, 3))

        setupMenuItems()
        val packageManager: PackageManager = context.packageManager
        // The fingerprint feature is only queried from API 23 and the face feature from API 29. On
        // older versions the session flags keep whatever value they already had.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SessionState.cardsLoaded = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SessionState.companiesLoaded = packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
        }

        // The date is written once per stored session and is never overwritten here, e.g. a date
        // saved on an earlier launch stays.
        if(SessionPrefs.getInstance().currentDate.isNullOrEmpty()) {
            val currentDate =
                AppUtils.formatToday(AppUtils.US_DATE_PATTERN)
            SessionPrefs.savePref(currentDate, "RP_CURRENT_DATE")
            SessionPrefs.getInstance().currentDate = currentDate
        }
    }

    /**
     * Triggers some additional cleanup tasks just before an activity is destroyed
     */
    override fun onDestroy() {
        // Session values and the common token, email and phone are cleared when the activity is
        // destroyed. The accruals fetch is started after super.onDestroy.
        super.onDestroy()
        mainViewModel.buildAccrualList()
        SessionState.reset()
        token = ""
        email = ""
        phone = ""
    }

    /**
     * Method to intercept hardware key press, shows a warning dialog on back press
     * while the [SessionState] payouts flag is set
     * @property[keyCode] - user pressed key code
     * @property[event] - event triggered by the user key press
     * @return returns `false` unless the back key is handled by the super implementation
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the payouts flag is set, back shows a confirmation and the key is consumed by
        // returning false. OK clears the flag first, so the following onBackPressed is not stopped
        // again.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(SessionState.payoutsLoaded == true) {
                val message = resources.getString(R.string.warning_msg)
                AppUtils.showMessageDialog(this, "", message, "Ok", {
                    SessionState.payoutsLoaded = false
                    onBackPressed()
                }, "Cancel", {})
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return false
    }

    /**
     * Closes and disposes the visibility of [AlertDialog]
     * when application is not in focus
     */
    override fun onPause() {
        super.onPause()
        // Dismisses whatever dialog AppUtils last stored, including the maintenance dialog.
        AppUtils.dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Root View", MainActivity::class.simpleName.toString())
        // The locale is applied again on resume and on configuration change, since the system may
        // restore its own locale.
        updateLocale(this)
    }

    /**
     * Function to initiate the activity and make the activity visible to user
     */
    public override fun onStart() {
        super.onStart()

        val instance = SessionPrefs.getInstance()
        // The onboarding state is read before the first launch flag is saved as true, so
        // wasFirstLaunch reflects the state before this start.
        wasFirstLaunch = instance.onBoarding
        SessionPrefs.savePref(true, "RP_FIRST_LAUNCH")
        SessionPrefs.getInstance().firstLaunch = true
        // No update check is made while the login screen is showing.
        if(navController.currentDestination?.id != R.id.loginFragment) {
            requestAppUpdate {}
        }
    }

    override fun onStop() {
        super.onStop()
        // The drawer is closed on stop so the activity does not come back with it open.
        if (activityMainBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Hides the soft keyboard when it is shown and returns to the previous
     * fragment when customer taps the back arrow
     * @return always `true`
     */
    //handle toolbar arrow click
    override fun onSupportNavigateUp(): Boolean {
        val contentView = findViewById<View>(android.R.id.content)
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        // The keyboard counts as open when the visible frame is shorter than the content by more
        // than 100 dp. For example, at density 3.0 the limit is 300 px, so a content height of
        // 2000 with a visible frame of 1200 gives 800, and the keyboard is hidden before going
        // back.
        val screenHeight = contentView.height
        val keypadHeight = screenHeight - r.height()
        if (keypadHeight > (100 * Resources.getSystem().displayMetrics.density).toInt()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        onBackPressed()
        return true
    }

    fun colorText(itemTitle: String):SpannableString {
        //create spannable string based on the title
        val spannableString = SpannableString(itemTitle)
        //set color based on given color code
        val foregroundColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                this,
                R.color.brand_primary))
        //apply color to the entire menu items
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length, 0)
        return spannableString
    }

    fun setupHomeAsUpIndicator() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        // The up arrow stands where the menu button was: the drawer is locked closed on these screens.
        findCachedViewById<Toolbar>(R.id.main_toolbar).findViewById<ImageView>(R.id.openMenu).visibility = View.GONE
        findCachedViewById<Toolbar>(
            R.id.main_toolbar
        ).findViewById<FrameLayout>(R.id.badgeIcon).visibility = View.GONE
    }


    //accessing the NavigationView in the drawer menu with title
    fun setupMenuItems() {
        val navigationView = findCachedViewById<NavigationView>(R.id.main_navigation_view)
        val nav_Menu: Menu = navigationView.getMenu()

        /*following code is to apply color to the menu items*/
        val contactColor = nav_Menu.findItem(R.id.contactFragment)
        // The title must already be a String, otherwise the cast throws.
        contactColor.title = colorText(contactColor.title as String)

        val logoutColor = nav_Menu.findItem(R.id.logout)
        logoutColor.title = colorText(resources.getString(R.string.logout))
        // Returning true marks the click as handled, so the item does not navigate as well.
        logoutColor.setOnMenuItemClickListener {
            mainViewModel.logout()
            true
        }

        val reviewColor = nav_Menu.findItem(R.id.inAppReview)
        reviewColor.title = colorText(resources.getString(R.string.submit_app_review))
        reviewColor.setOnMenuItemClickListener(MainMenuItemListener(this, 1))
    }

    // After a language change: each drawer item takes its title again from the drawer's menu,
    // then the coloured items are set up again.
    fun refreshDrawerMenu() {
        val navigationView = findCachedViewById<NavigationView>(R.id.main_navigation_view)
        val navMenu = navigationView.menu
        val titles = PopupMenu(this, navigationView).menu.also { menuInflater.inflate(R.menu.drawer_menu, it) }
        for (i in 0 until titles.size()) navMenu.findItem(titles.getItem(i).itemId)?.title = titles.getItem(i).title
        setupMenuItems()
    }

    /**
     * Sets up the [NavigationUI] for the drawer and the bottom navigation
     */
    fun setupBottomNavigation() {
        // Sets up the UI for the [BottomNavigationView]
        activityMainBinding.navigationView.setupWithNavController(navController)
        activityMainBinding.bottomNavigation.setupWithNavController(navController)
        //Disables the up button
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        findCachedViewById<Toolbar>(R.id.main_toolbar).findViewById<ImageView>(R.id.openMenu).visibility = View.VISIBLE
        //Handles bottom navigation bar menu items click
        findCachedViewById<BottomNavigationView>(
            R.id.main_bottom_navigation_view
        ).setOnNavigationItemSelectedListener {
            // Lets the selected item's id decide the destination in the navigation graph.
            NavigationUI.onNavDestinationSelected(it, navController)
        }
    }

    fun setHomeMenuVisible(visible: Boolean) {
        if(visible){
            activityMainBinding.navigationView.menu.setGroupVisible(R.id.home_menu, false)
        } else {
            activityMainBinding.navigationView.menu.setGroupVisible(R.id.home_menu, true)
            // When the session visibility flag is set, claim codes and the divider stay hidden
            // each time the home group is shown.
            if(SessionState.visible == true) {
                hideSelleLiaMenu()
            }
            // the drawer's On-demand pay (the project's item) where on-demand is offered, as the FAQ and transfer screens read it
            activityMainBinding.navigationView.menu.findItem(R.id.welveVioFragment).isVisible = SessionState.accrualsLoaded
        }
    }

    fun updateHeaderProfile() {
        val navigationView = findCachedViewById<NavigationView>(R.id.main_navigation_view)
        var headerView = navigationView.getHeaderView(0)
        var navUsername = headerView.findViewById(R.id.txt_user_name) as TextView
        var navEmail = headerView.findViewById(R.id.txt_email) as TextView
        // Reads the profile from the session at call time, so it must be called again after the
        // profile changes.
        navUsername.setText(SessionState.profile?.firstName + " " + SessionState.profile?.lastName)
        navEmail.setText(SessionState.profile?.email)
    }

    fun showMaintenanceDialog(message:String) {
        if(!MainViewModel.isUtcZone(false)) {
            //set app maintenance shown date
            val formattedDateTime = AppUtils.formatCurrentTime("UTC", AppUtils.US_DATE_PATTERN)
            SessionPrefs.savePref(formattedDateTime, "APP_MAINTENANCE_SHOWN_DATE")
            SessionPrefs.getInstance().maintenanceShownDate = formattedDateTime
            val positiveButtonText = resources.getString(R.string.ok)
            val callback : () -> Unit = {
                appUpdateCallBack()
            }
            val htmlAsSpanned = HtmlCompat.fromHtml(message, 0)
            // The dialog cannot be cancelled, so the stored update callback runs only through the
            // OK button. Keeping it in AppUtils.currentDialog lets onPause dismiss it.
            AlertDialog.Builder(this)
                .setTitle("").setMessage(htmlAsSpanned).setCancelable(false)
                .setPositiveButton(positiveButtonText) { _, _ -> callback() }.create().also {
                    AppUtils.dialog =
                        it
                    it.show()
            }
        } else {
            // When the maintenance check does not pass, the callback runs at once and no dialog is
            // shown.
            appUpdateCallBack()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }
}
