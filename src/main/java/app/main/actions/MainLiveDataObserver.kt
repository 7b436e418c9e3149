/*
 * Routes values from several LiveData sources into the main screen, one observer per source, with
 * the constructor's kind number picking which branch of onChanged runs. Kinds 0, 1 and 3 unwrap
 * Event content, so an already consumed value yields null and is ignored. Kind 2 and kind 5 use
 * the raw value, and kind 4 and any other kind ignore it. Most branches first dismiss the progress
 * dialog found by the tag TAG_PROGRESS_DIALOG, then update the drawer, toolbar, snackbar or
 * dialogs on the activity. The app-update branch reads and writes SessionPrefs to limit how often
 * the update popup appears.
 */
package app.main.actions

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.navigation.NavigationView
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.appupdate.AppUpdateData
import com.belrarix.rapidpay.screen.main.MainActivity

import ui.shimmer.ProgressDialogFragment

import app.util2.AppConstants
import app.util2.DialogClickListener

import app.session.SessionPrefs
import app.session.SessionState

import app.wallet.adapter.NavHeaderAdapter
import app.main.viewmodel.MainViewModel
import lorsavel.LorsaVel

/**
 * kind must match the source being observed, since each branch casts the value to that source's
 * type.
 */
class MainLiveDataObserver(val activity: MainActivity, val kind: Int): Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // The Triple holds whether an update is available (a Boolean that may be null),
                // whether it is mandatory, and the AppUpdateData carrying version and maintenance
                // text.
                val c = (it as Event<*>).getContentIfNotHandled() as Triple<*, *, *>?
                c?.let {triple->
                    (activity.supportFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") as ProgressDialogFragment?)?.dismiss()
                    // There are three outcomes. True goes to the popup logic. False and null both
                    // take the else path, but only false calls updateAppUpdatePopupCount(true).
                    val updateAvailable = triple.first as Boolean?
                    if (updateAvailable == true) {
                        val data = triple.third as AppUpdateData
                        val playStoreVersion = data.version?.androidVersionNumber ?: ""
                        // An empty store version skips this step. If the stored version is 1.2 and
                        // 1.3 arrives, updateAppUpdatePopupCount(true) is called and 1.3 is
                        // stored, so seeing 1.3 again does not repeat the call.
                        if (playStoreVersion.isNotEmpty()) {
                            if (SessionPrefs.instance.playStoreAppVersion != playStoreVersion) {
                                MainActivity.updateAppUpdatePopupCount(true)
                                SessionPrefs.instance.playStoreAppVersion = playStoreVersion
                            }
                        }
                        val message = data.version?.androidVerbiage ?: ""
                        val isMandatory: Boolean = triple.second as Boolean
                        val maintenanceInfo = data.maintenance?.verbiage ?: ""
                        val count = SessionPrefs.instance.appUpdatePopupCount
                        // The popup shows only while the stored count is below five (count 4 shows
                        // it, count 5 skips it) and isUtcZone(true) returns false. Otherwise the
                        // mandatory flag is acted on at once, with no dialog.
                        if (count < 5 && !MainViewModel.isUtcZone(true)) {
                            MainActivity.updateAppUpdatePopupCount(false)
                            // Popup
                            val dateTime = AppConstants.helper.formatCurrentTime(
                                "UTC",
                                AppConstants.US_DATE_PATTERN
                            )
                            // Records the current UTC time, formatted with US_DATE_PATTERN, as the
                            // date the popup was shown.
                            SessionPrefs.instance.appUpdateShownDate = dateTime
                            // The dialog is not cancelable, so the user must pick a button. Update
                            // runs UpdateAppAction; Cancel runs AppUpdateAction, which for a
                            // mandatory update still opens the maintenance dialog with the
                            // maintenance verbiage. The created dialog is kept in
                            // AppConstants.dialog before it is shown.
                            AlertDialog.Builder(activity).setTitle(activity.resources.getString(R.string.update_app))
                                .setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
                                .setCancelable(false)
                                .setPositiveButton(
                                    activity.resources.getString(R.string.update), DialogClickListener(
                                        UpdateAppAction(activity), 6
                                    )
                                )
                                .setNegativeButton(
                                    activity.resources.getString(R.string.cancel), DialogClickListener(
                                        AppUpdateAction(
                                            isMandatory,
                                            activity,
                                            maintenanceInfo
                                        ), 7
                                    )
                                ).create().also {dialog-> AppConstants.dialog = dialog; dialog?.show() }
                        } else {
                            // Check for mandatory update immediately
                            if (isMandatory) {
                                activity.showMaintenanceDialog(maintenanceInfo)
                            } else {
                                activity.appUpdateCallBack.invoke()
                            }
                        }
                    } else {
                        // False calls updateAppUpdatePopupCount(true), while null skips that call.
                        if (updateAvailable == false) {
                            MainActivity.updateAppUpdatePopupCount(true)
                        }
                        // With no update offered, the mandatory flag alone decides between the
                        // maintenance dialog and the update callback.
                        if (triple.second as Boolean) {
                            val maintenanceInfo = (triple.third as AppUpdateData).maintenance?.verbiage ?: ""
                            activity.showMaintenanceDialog(maintenanceInfo)
                        } else {
                            activity.appUpdateCallBack.invoke()
                        }
                    }
                }
            }
            1 -> {
                // Only a non-null, unconsumed String closes the progress dialog; its text is not
                // used.
                val c = (it as Event<*>).getContentIfNotHandled() as String?
                c?.let {
                    (activity.supportFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") as ProgressDialogFragment?)?.dismiss()
                }
            }
            2 -> {
                // This is a plain Boolean, not an Event, so false does nothing. True closes the
                // progress dialog, sets isLoading to false and then calls navigateToLogin.
                val isLogout = it as Boolean
                if (isLogout) {
                    (activity.supportFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") as ProgressDialogFragment?)?.dismiss()
                    activity.mainViewModel.isLoading.value = false
                    activity.navigateToLogin()
                }
            }
            3 -> {
                val c = (it as Event<*>).getContentIfNotHandled() as String?
                c?.let {message->
                    (activity.supportFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") as ProgressDialogFragment?)?.dismiss()
                    // The unconsumed message appears as a snackbar on the root layout.
                    AppConstants.helper.showSnackbar(activity.activityMainBinding.rootLayout, message)
                }
            }
            // Ignores the delivered value and rebuilds the drawer from SessionState.retryCount,
            // first showing the user info header and the selleLiaFragment menu item.
            4 -> {
                activity.findViewById<NavigationView>(R.id.main_navigation_view).getHeaderView(0)
                    .findViewById<ConstraintLayout>(R.id.userInfo).visibility =
                    View.VISIBLE
                val menuItem =
                    activity.activityMainBinding.navigationView.menu.findItem(R.id.selleLiaFragment)
                menuItem.isVisible = true
                // A count above zero, e.g. 3, shows the counter layout with the text 3 and the
                // toolbar badge. Zero or less hides both, leaving the old counter text in place.
                if (SessionState.retryCount > 0) {
                    (menuItem.actionView?.findViewById<LinearLayout>(R.id.layout_counter))?.visibility =
                        View.VISIBLE
                    menuItem.actionView?.findViewById<TextView>(R.id.counterView)?.text =
                        SessionState.retryCount.toString()
                    activity.findViewById<Toolbar>(R.id.main_toolbar)
                        .findViewById<TextView>(R.id.badger).visibility =
                        View.VISIBLE
                } else {
                    (menuItem.actionView?.findViewById<LinearLayout>(R.id.layout_counter))?.visibility =
                        View.GONE
                    activity.findViewById<Toolbar>(R.id.main_toolbar)
                        .findViewById<TextView>(R.id.badger).visibility = View.GONE
                }
            }
            5 -> {
                // Unchecked cast, so this source must deliver a List of LorsaVel.
                @Suppress("UNCHECKED_CAST") val wagesList = it as List<LorsaVel>
                val headerView =
                    activity.findViewById<NavigationView>(R.id.main_navigation_view).getHeaderView(0)
                val rvAccounts: RecyclerView = headerView.findViewById(R.id.rv_nav_header)
                // The card balance list is hidden on every update.
                headerView.findViewById<RecyclerView>(R.id.rv_card_balance)
                    .apply {
                        visibility = View.GONE
                    }
                // A non-empty list passes VISIBLE and -2 to updateAvailableWagesVisibility; an
                // empty one passes GONE and 0.
                if (wagesList.isNotEmpty()) {
                    MainActivity.updateAvailableWagesVisibility(View.VISIBLE, -2, headerView, rvAccounts)
                } else {
                    MainActivity.updateAvailableWagesVisibility(View.GONE, 0, headerView, rvAccounts)
                }
                rvAccounts.layoutManager = LinearLayoutManager(activity)
                headerView.findViewById<TextView>(R.id.txt_available_wages).text =
                    activity.resources.getString(R.string.available_wages)
                // Each update builds a new layout manager and NavHeaderAdapter. Row selections go
                // to OrganizationSelectedHandler, which opens recent transactions for the chosen
                // organization.
                rvAccounts.adapter =
                    NavHeaderAdapter(wagesList, OrganizationSelectedHandler(activity))
                rvAccounts.isNestedScrollingEnabled = false
            }
            else -> {
                // Any other kind ignores the value. It hides the header's loading image, clears
                // its animation, then asks the view model to build the accrual list.
                activity.findViewById<NavigationView>(R.id.main_navigation_view).getHeaderView(0)
                    .findViewById<ImageView>(R.id.loading).apply {
                        visibility = View.GONE
                        clearAnimation()
                    }
                activity.mainViewModel.buildAccrualList()
            }
        }
    }
}
