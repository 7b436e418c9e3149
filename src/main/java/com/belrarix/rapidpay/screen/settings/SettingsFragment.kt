/*
 * Fills the fragment-scoped settings view model with four titled sections of numbered items, then
 * turns taps on those items into navigation actions. onCreateView must run first, because it
 * creates the view model and binding that onActivityCreated reads through the lateinit fields.
 * onActivityCreated reads session state to decide which optional items appear. It then sets
 * dataReady and observes it with a SettingsChangeHandler tied to the view lifecycle.
 */
package com.belrarix.rapidpay.screen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import app.common.enums.NavVisibilityMode
import app.databinding.BaseSettingsBinding
import app.session.SessionState
import app.settings.SettingsAdapter
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import settings.SettingsData
import settings.SettingsViewModelFactory
import items.ItemDetails
import items.SettingsSection
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import settings.ActionSettingsToBiometricLogin
import settings.ActionSettingsToPassword
import settings.ActionSettingsToRewardsMain
import settings.SettingsChangeHandler
import util.PayCardUtils

/**
 * Registered as SettingsAdapter.SettingsListener, so item taps arrive in onSettingSelected.
 */
class SettingsFragment : BaseFragment(), SettingsAdapter.SettingsListener {

    /**
     * Returned by navigationVisibility, so this screen shows only the drawer.
     */
    private val drawerMode = NavVisibilityMode.ShowOnlyDrawer

    override val navigationVisibility: NavVisibilityMode
        get() = drawerMode

    override val kodein by kodein()

    private val settingsViewModelFactory: SettingsViewModelFactory by instance()

    lateinit var settingsFragmentBinding: BaseSettingsBinding
    /**
     * Both are set in onCreateView; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsViewModel: SettingsData

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Header indexes 0 to 3 and item indexes 0 to 9 are read below, so settingheader needs at
        // least four entries and resolvedItems() at least ten, or an IndexOutOfBoundsException is
        // thrown.
        settingsViewModel.headerTypes = resources.getStringArray(R.array.settingheader).toList()
        settingsViewModel.settingItems = resources.getStringArray(R.array.settingItems).toList()
        // True when any company has a pay card associated; a null companies list gives false.
        settingsViewModel.hasCompany = SessionState.companies?.firstOrNull { it.isPayCardAssociated } != null
        // The view model outlives the view, so without this clear a recreated view would append a
        // second copy of every section.
        settingsViewModel.sections.clear()
        val list1 = arrayListOf<ItemDetails>(
            ItemDetails(1, R.drawable.ic_profile, settingsViewModel.resolvedItems()[0]),
            ItemDetails(2, R.drawable.ic_password, settingsViewModel.resolvedItems()[1])
        )
        val isFirstRun = SessionState.firstRun

        // Item 3 is added only when such a company exists. For example, with no company and no
        // eligible card, the first two sections hold two items each.
        if (settingsViewModel.hasCompany) {
            list1.add( ItemDetails(3, R.drawable.ic_update_pin, settingsViewModel.resolvedItems()[2]))
        }

        settingsViewModel.sections.add(SettingsSection(settingsViewModel.headerTypes[0], list1))

        val list2 = arrayListOf<ItemDetails>(
            ItemDetails(4, R.drawable.ic_language, settingsViewModel.resolvedItems()[3]),
            ItemDetails(5, R.drawable.ic_biometric_fingerprint, settingsViewModel.resolvedItems()[4])
        )
        // Also stores the card availability in SessionState
        val hasCard =  PayCardUtils.isPayCardEligible(SessionState.cardInfos?.firstOrNull())

        // Items 6 and 7 depend on the first card in the session passing the eligibility check; a
        // null card list passes null to it.
        if(hasCard) {
            list2.add( ItemDetails(6, R.drawable.ic_accounts, settingsViewModel.resolvedItems()[5]))
            list2.add( ItemDetails(7, R.drawable.ic_rewards, settingsViewModel.resolvedItems()[6]))
        }

        settingsViewModel.sections.add(SettingsSection(settingsViewModel.headerTypes[1], list2))

        val list3 = arrayListOf<ItemDetails>(
            ItemDetails(8, R.drawable.ic_notifications,
                settingsViewModel.resolvedItems()[7]),
            ItemDetails(9, R.drawable.ic_alert,
                settingsViewModel.resolvedItems()[8])
        )
        settingsViewModel.sections.add(SettingsSection(settingsViewModel.headerTypes[2], list3))


        val list4 = arrayListOf<ItemDetails>(
            ItemDetails(10, R.drawable.ic_help,
                settingsViewModel.resolvedItems()[9])
        )
        settingsViewModel.sections.add(SettingsSection(settingsViewModel.headerTypes[3], list4))

        settingsViewModel.dataReady.value = true

        // The observer is bound to this view's lifecycle, so it is removed when the view is destroyed.
        setToolbarTitle( " ", false).also {
            // listModel is the view model set in onCreateView, so the non-null assertion holds
            // once the view exists.
            settingsFragmentBinding.listModel!!.dataReady.observe(viewLifecycleOwner, SettingsChangeHandler(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment, so a recreated view gets the same SettingsData instance and its
        // existing sections.
        settingsViewModel = ViewModelProvider(this, settingsViewModelFactory).get(SettingsData::class.java)
        settingsFragmentBinding = BaseSettingsBinding.inflate(inflater, container, false)
        // Bound data in the layout follows the view's lifecycle rather than the fragment's.
        settingsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        settingsFragmentBinding.setListModel(settingsViewModel)
        // Applies the bindings at once instead of on the next frame, so the returned root is
        // already bound.
        settingsFragmentBinding.executePendingBindings()

        return settingsFragmentBinding.root
    }


    /**
     * The cases use the same numbers 1 to 10 as the ItemDetails ids built in onActivityCreated;
     * any other value does nothing.
     */
    override fun onSettingSelected(position: Int) {
        when(position) {
            1 ->
                navigateTo(ActionOnlyNavDirections(R.id.action_settings_to_profile))
            2 ->
            {
                val userName = SessionState.normalizedValue
                // Passes the session's normalizedValue as the user name, along with the fixed
                // argument 1.
                navigateTo(ActionSettingsToPassword(userName, 1))
            }
            3 ->
                navigateTo(ActionOnlyNavDirections(R.id.action_settings_to_update_pin))
            4 ->
                navigateTo(ActionOnlyNavDirections(R.id.action_setting_to_language))
            5 ->
                navigateTo(ActionSettingsToBiometricLogin(0, true))
            6 ->
                navigateTo(ActionOnlyNavDirections(R.id.action_setting_to_pellaTor))
            7 ->
                navigateTo(ActionSettingsToRewardsMain(true))
            8 ->
                navigateTo(ActionOnlyNavDirections(R.id.action_setting_to_notification_preference))
            9 ->
                navigateTo(ActionOnlyNavDirections(R.id.action_settings_to_alerts_pref))
            10 ->
                navigateTo(ActionOnlyNavDirections(R.id.action_setting_to_faq))

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // simpleName resolves to "SettingsFragment" here and is passed to showAlert on every
        // resume.
        val title = SettingsFragment::class.simpleName.toString()
        showAlert("Settings", title)
    }
    override fun onDestroyView() {
        super.onDestroyView()    }
}
