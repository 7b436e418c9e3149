/*
 * Reads the navigation arguments and device identity into the view model when the view is created,
 * then attaches twelve numbered AlertObserver instances, whose number picks the branch, and posts
 * the first session card to start loading. The amount fields, the master switch, the scroll view
 * and the save menu item feed user actions back through small helper classes that hold this
 * fragment. The save item's enabled state and colour follow isSaveEnabled and are refreshed by
 * invalidating the options menu. Leaving with unsaved changes asks for confirmation first.
 */
package com.belrarix.rapidpay.screen.alert

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.google.android.material.textfield.TextInputLayout

import alert.helpers.AlertFragmentArgs
import alert.helpers.AlertObserver
import alert.helpers.AlertScrollListener
import alert.helpers.AlertSwitchListener
import alert.helpers.AmountTextWatcher
import alert.helpers.NavigateBackAction
import alert.helpers.NoOpAction
import alert.helpers.SubmitAction
import app.alert.viewmodel.AlertSettingsViewModel
import app.alert.viewmodel.AlertSettingsViewModelFactory
import app.common.enums.NavVisibilityMode
import app.databinding.AlertFragmentBinding
import app.session.SessionState
import app.util2.AppConstants.AppUtils

import kotlin.reflect.KProperty
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Alert settings of the first recipient card: low balance and account debit thresholds, the alert
 * channels of each alert type and the master push switch. Arguments come from the alert
 * preference screen (carrier and language).
 */
class AlertFragment : BaseFragment() {

    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer

    override val isShowBackArrow: Boolean = true

    override val kodein: Kodein by closestKodein()
    private val alertSettingsViewModelFactory: AlertSettingsViewModelFactory by instance()

    lateinit var alertViewModel: AlertSettingsViewModel
    lateinit var alertFragmentBinding: AlertFragmentBinding

    /**
     * There is one watcher per amount field, told apart by the flag; lazy keeps a single instance
     * per fragment once it is first read.
     */
    val lowBalanceWatcher by lazy { AmountTextWatcher(true, this) }
    val accountDebitWatcher by lazy { AmountTextWatcher(false, this) }
    /**
     * A single instance for the fragment's life, so the listener removed in onDestroyView is the
     * one added in onActivityCreated.
     */
    private val scrollListener by lazy { AlertScrollListener(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        alertViewModel = ViewModelProvider(this, alertSettingsViewModelFactory).get(AlertSettingsViewModel::class.java)
        alertFragmentBinding = AlertFragmentBinding.inflate(inflater, container, false)
        alertFragmentBinding.lifecycleOwner = viewLifecycleOwner

        // requireArguments throws when the screen is opened without arguments.
        AlertFragmentArgs.fromBundle(requireArguments()).let { args ->
            alertViewModel.selectedIndex = args.carrierType
            alertViewModel.carrierName = args.carrierName
            alertViewModel.language = args.language
        }
        alertViewModel.deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        // The device's Android ID; showDevices passes it to the device list, as an empty string if
        // it is null.
        alertViewModel.deviceId = Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
        // the notification services (e-mail, text message), then the card alerts' own push channel
        alertViewModel.alertTypes = (resources.getStringArray(R.array.notificationServices) + getString(R.string.push_notification)).toMutableList()
        return alertFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
        setToolbarTitle(resources.getString(R.string.alert), false)
        alertFragmentBinding.alertsList.layoutManager = LinearLayoutManager(requireContext())
        alertFragmentBinding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        alertViewModel.apply {
            alertTitle.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 0))
            navigateToSummary.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 1))
            navigateToCancel.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 2))
            amountError.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 3))
            isSaveEnabled.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 4))
            alerts.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 5))
            errorMessage.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 6))
            navigateToSuccess.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 7))
            navigateBack.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 8))
            navigateToConfirm.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 9))
            loading.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 10))
            recipientCard.observe(viewLifecycleOwner, AlertObserver(this@AlertFragment, 11))
            // Posted last, after all observers are attached: the card starts the dashboard load.
            if (recipientCard.value == null) {
                _recipientCard.value = SessionState.cardInfos?.firstOrNull()
            }
        }
    }

    override fun onDestroyView() {
        // Removed before super, while the binding is still usable; otherwise the listener would
        // stay on the tree observer.
        alertFragmentBinding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            SubmitAction(this).invoke()
            return true
        }
        // A null isSaveEnabled counts as no changes, so the home tap goes straight to the default
        // handling.
        if (item.itemId == android.R.id.home && alertViewModel.isSaveEnabled.value == true) {
            // Unsaved changes: ask before leaving.
            AppUtils.showMessageDialog(
                requireContext(), "", resources.getString(R.string.save_alert),
                resources.getString(R.string.ok), NavigateBackAction(this),
                resources.getString(R.string.cancel), NoOpAction
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.save)
        if (item != null) {
            // Null counts as disabled, as it does for the home tap above.
            val enabled = alertViewModel.isSaveEnabled.value == true
            item.isEnabled = enabled
            val s = SpannableString(item.title.toString())
            // The title is coloured by hand across its whole length: the brand colour when
            // enabled, the disabled shade otherwise.
            s.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), if (enabled) R.color.brand_primary else R.color.brand_primary_disabled)),
                0, s.length, 0
            )
            item.title = s
        }
        super.onPrepareOptionsMenu(menu)
    }

    fun setProgressVisibility(visibility: Int) {
        // Any value other than VISIBLE, whether GONE or INVISIBLE, hides the loader.
        if (visibility == View.VISIBLE) showLoading(R.string.loading) else hideLoading()
    }

    fun hideProgressSpinner() = hideLoading()

    /** The devices set up for this card's push alerts, each with its remove mark (DeviceSetupAdapter), or the note that there is none. */
    fun showDevices() {
        // A new adapter is built on each call from the current device list, so the list shows the
        // latest state.
        alertFragmentBinding.devicesList.adapter = app.alerts.ui.DeviceSetupAdapter(alertViewModel.devices, DeviceRemover(this), alertViewModel.deviceId.orEmpty())
        // The empty note shows exactly when there are no devices.
        alertFragmentBinding.noDeviceText.visibility = if (alertViewModel.devices.isEmpty()) View.VISIBLE else View.GONE
    }

    fun showAmountError(layout: TextInputLayout, error: Int?) {
        // Null clears the message and also turns the error area off, so the layout drops the space
        // kept for it; otherwise the id is resolved to its text.
        if (error == null) {
            layout.error = null
            layout.isErrorEnabled = false
        } else {
            layout.error = resources.getString(error)
        }
    }

    fun updateSaveButton() {
        // Makes the system call onPrepareOptionsMenu again; does nothing while the fragment has no
        // activity.
        activity?.invalidateOptionsMenu()
    }

    // Programmatic changes of the master switch must not reach the view model.
    fun disableListeners() {
        alertFragmentBinding.pushSwitch.setOnCheckedChangeListener(null)
    }

    fun enableListeners() {
        // Reattached after a programmatic change; the listener is built with -1 as its id.
        alertFragmentBinding.pushSwitch.setOnCheckedChangeListener(AlertSwitchListener(this, -1))
    }

    /**
     * True while the soft keyboard is shown, which tells the caller that cleanup is needed.
     */
    fun needsCleanup(activity: Activity): Boolean = isKeyboardVisible(activity)

    fun cleanup() {
        // Focus is cleared from both amount fields before the keyboard is hidden.
        alertFragmentBinding.lowBalView.amountEdit.clearFocus()
        alertFragmentBinding.accountDebitView.amountEdit.clearFocus()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        showAlert("Alert Settings", AlertFragment::class.simpleName.toString())
    }

    companion object {
        // The delegated properties of this screen, as the compiler lists them.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(
            AlertFragment::kodein as KProperty<Any>,
            AlertFragment::lowBalanceWatcher as KProperty<Any>,
            AlertFragment::accountDebitWatcher as KProperty<Any>
        )
    }
}
