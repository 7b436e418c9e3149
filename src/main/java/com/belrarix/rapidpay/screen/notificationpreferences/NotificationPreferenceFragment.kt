/*
 * Screen for setting email and SMS alerts and threshold amounts for two on-demand categories,
 * wages in the bottom form and tips in the top form, for each recipient organization. onCreateView
 * gets the view model and inflates the views. onActivityCreated then seeds the view model's type
 * and service lists, subscribes to its LiveData streams, wires the focus listeners and the back
 * handler, and requests the stored settings. updateCategoryVisibility fills both forms from the
 * settings of one organization. Listener and observer objects built with this fragment and a small
 * index are attached to streams, inputs and switches, and saving proceeds only while neither
 * amount field shows an error.
 */
package com.belrarix.rapidpay.screen.notificationpreferences

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.common.enums.NavVisibilityMode
import app.databinding.PasswordFormBinding
import app.databinding.ScrollListBinding
import app.notification.NotificationCategory
import app.notification.OnDemandNotificationSettings
import app.notificationpreferences.AvailableAmountWatcher
import app.notificationpreferences.NotificationPreferenceBackLambda
import app.notificationpreferences.NotificationPreferenceFocusListener
import app.notificationpreferences.NotificationPreferenceLoadLambda
import app.notificationpreferences.NotificationPreferenceObserver
import app.notificationpreferences.NotificationToggleListener
import app.notificationpreferences.OptionsMenuInvalidator
import app.util2.AppConstants
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import screen.notificationpreferences.viewmodel.NotificationPreferenceViewModel
import screen.notificationpreferences.viewmodel.NotificationPreferenceViewModelFactory
import java.util.Locale
import notification.settings.NotificationSettingsAdapter
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionState

class NotificationPreferenceFragment : BaseFragment() {

    companion object {
        /**
         * Normalizes a threshold for display: empty stays empty, a lone "." is returned unchanged,
         * and anything else is parsed as a double and printed with two decimals, so "5" gives
         * "5.00" and "3.1" gives "3.10". Locale.ENGLISH keeps the dot separator whatever the
         * device locale, and text that does not parse throws NumberFormatException.
         */
        fun formatAmount(amount: String) = if (amount.isNotEmpty()) {
            if (amount == ".") amount
            else String.format(Locale.ENGLISH, "%.2f", amount.toDouble())
        } else ""
    }

    /**
     * Dependency container taken from the nearest enclosing Kodein context; the factory below is
     * resolved lazily from it.
     */
    override val kodein: Kodein by closestKodein()

    private val notificationPreferenceViewModelFactory: NotificationPreferenceViewModelFactory by instance()

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    /**
     * Created in onCreateView, which runs before onActivityCreated and every other use here.
     */
    lateinit var notificationPreferenceViewModel: NotificationPreferenceViewModel

    lateinit var notificationSettingsAdapter: NotificationSettingsAdapter

    /**
     * Its bottomButton form holds wages and its topButton form holds tips, as bound in
     * updateCategoryVisibility.
     */
    lateinit var notificationPreferenceFragmentBinding: ScrollListBinding
    lateinit var callback: OnBackPressedCallback
    lateinit var availableWagesWatcher: AvailableAmountWatcher
    lateinit var availableTipsWatcher: AvailableAmountWatcher

    /**
     * Runs after onCreateView, so the binding and the view model already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
        setToolbarTitle(resources.getString(R.string.notification_preferences), false)
        showProgressDialog(R.string.loading)
        // Only the bottom (wages) amount input is restricted to the number keypad here.
        with(notificationPreferenceFragmentBinding.bottomButton.passwordInput) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        notificationPreferenceViewModel.run {
            // Type names come from resources, and one more is appended for each pair in
            // SessionState.pendingItems, using the pair's first value; a null pendingItems appends
            // nothing.
            notificationTypes = resources.getStringArray(R.array.notificationTypes).toMutableList() as ArrayList<String>
            notificationServices = resources.getStringArray(R.array.notificationServices).toMutableList()

            (SessionState.pendingItems)?.let { item ->
                item.forEach { notificationTypes.add(it.first) }
            }

        }

        notificationPreferenceFragmentBinding.emptyText.text = resources.getString(R.string.notificationService)
        notificationPreferenceViewModel.run {
            // Each stream is observed with viewLifecycleOwner, so delivery stops when the view is
            // destroyed; each shared observer gets its own index from 0 to 4.
            amountError.observe(viewLifecycleOwner, NotificationPreferenceObserver(this@NotificationPreferenceFragment, 0))
            loading.observe(viewLifecycleOwner, OptionsMenuInvalidator(this@NotificationPreferenceFragment))
            settingsLoaded.observe(viewLifecycleOwner, NotificationPreferenceObserver(this@NotificationPreferenceFragment, 1))
            settingsLoadError.observe(viewLifecycleOwner, NotificationPreferenceObserver(this@NotificationPreferenceFragment, 2))
            updateSucceeded.observe(viewLifecycleOwner, NotificationPreferenceObserver(this@NotificationPreferenceFragment, 3))
            updateError.observe(viewLifecycleOwner, NotificationPreferenceObserver(this@NotificationPreferenceFragment, 4))
        }

        // Focus listener index 0 goes to the bottom (wages) input and 1 to the top (tips) input.
        notificationPreferenceFragmentBinding.bottomButton.passwordInput.setOnFocusChangeListener(NotificationPreferenceFocusListener(this, 0))
        notificationPreferenceFragmentBinding.topButton.passwordInput.setOnFocusChangeListener(NotificationPreferenceFocusListener(this, 1))
        notificationPreferenceViewModel.getNotificationSettings()

        // Every notification type without services gets its own copy of the service list
        notificationPreferenceViewModel.notificationTypes.forEach {
            with(notificationPreferenceViewModel.categoryMap) {
                (get(it) as Collection<Any?>?).run {
                    // A missing key and an empty collection are treated alike; types that already
                    // have entries keep them.
                    if (this?.isEmpty() == true || this == null)
                        this@with.set(it, notificationPreferenceViewModel.notificationServices.toMutableList())
                }
            }
        }
        // Enabled from construction, so it replaces the default back behavior while it is
        // registered.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The !! throws if loading holds no value yet. When loading is true, a dialog
                // offers save or cancel through the two lambda objects; otherwise the screen is
                // popped from the back stack.
                if (notificationPreferenceViewModel.loading.value!!) {
                    AppConstants.helper.showMessageDialog(
                        requireContext(),
                        resources.getString(R.string.alert),
                        resources.getString(R.string.save_alert),
                        resources.getString(R.string.save),
                        NotificationPreferenceLoadLambda(this@NotificationPreferenceFragment),
                        resources.getString(R.string.cancel),
                        NotificationPreferenceBackLambda(this@NotificationPreferenceFragment)
                    )
                } else findNavController().popBackStack()
            }
        }
        // Tied to viewLifecycleOwner, so the dispatcher drops it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    }

    /**
     * Adds the save item whose enabled state and color are set in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment lives.
        notificationPreferenceViewModel = ViewModelProvider(this, notificationPreferenceViewModelFactory)[NotificationPreferenceViewModel::class.java]

        notificationPreferenceFragmentBinding = ScrollListBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            showEmptyState()
            onRefresh()
        }
        return notificationPreferenceFragmentBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // callback is set only once the view has been created; a second removal does nothing.
        if (::callback.isInitialized) callback.remove()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Notification Preference", NotificationPreferenceFragment::class.simpleName.toString())
    }

    /**
     * Binds both forms to the organization at position in recipientCompanies; an index outside
     * that list throws. Accrual items are matched by organization name, and the wages and tips
     * settings are kept on the view model as lastItem and selectedItem. Each form is shown only if
     * its eligibility flag is set. A null threshold becomes "" and stays empty after formatAmount,
     * while a threshold of 12 shows as "12.00".
     */
    fun updateCategoryVisibility(position: Int) {
        val adapter = notificationPreferenceViewModel.recipientCompanies[position]
        val result = notificationPreferenceViewModel.accrualItems.filter { accrual -> accrual.organizationName == adapter.organizationName }

        notificationPreferenceViewModel.lastItem = result.find { it.categoryKey == NotificationCategory.OnDemandWages.categoryKey }?.settings
        notificationPreferenceViewModel.selectedItem = result.find { it.categoryKey == NotificationCategory.OnDemandTips.categoryKey }?.settings

        // If two items share a category key, the later one ends up bound to the form, while
        // lastItem and selectedItem hold the first match.
        result.forEach {
            when (it.categoryKey) {
                NotificationCategory.OnDemandWages.categoryKey -> notificationPreferenceFragmentBinding.bottomButton.run {
                    formLayout.visibility = if (it.isAvailableWagesEligible) View.VISIBLE else View.GONE
                    bindCategory(this, it, R.string.available_wages, R.string.wages_alert_note,
                        formatAmount((notificationPreferenceViewModel.lastItem?.thresholdAmount ?: "").toString())
                    )
                }
                NotificationCategory.OnDemandTips.categoryKey -> notificationPreferenceFragmentBinding.topButton.run {
                    formLayout.visibility = if (it.isAvailableTipsEligible) View.VISIBLE else View.GONE
                    bindCategory(this, it, R.string.available_tips, R.string.tips_alert_note,
                        formatAmount((notificationPreferenceViewModel.selectedItem?.thresholdAmount ?: "").toString()))
                }
            }
        }
        // Toggle listeners are attached after bindCategory has set the switch states. Indices 0
        // and 1 are wages email and SMS, and 2 and 3 are tips email and SMS.
        notificationPreferenceFragmentBinding.bottomButton.run {
            confirmRow.rowSwitch.setOnCheckedChangeListener(NotificationToggleListener(this@NotificationPreferenceFragment,0))
            secondRow.rowSwitch.setOnCheckedChangeListener(NotificationToggleListener(this@NotificationPreferenceFragment,1))
        }
        notificationPreferenceFragmentBinding.topButton.run {
            confirmRow.rowSwitch.setOnCheckedChangeListener(NotificationToggleListener(this@NotificationPreferenceFragment,2))
            secondRow.rowSwitch.setOnCheckedChangeListener(NotificationToggleListener(this@NotificationPreferenceFragment,3))
        }
    }

    /**
     * A null resource clears the message and turns error display off; otherwise the message is
     * shown. In both cases the header's input container is enabled and clickable only while
     * neither amount field has an error.
     */
    fun showError(layout: TextInputLayout, @StringRes messageResource: Int?) {
        if (messageResource == null) {
            layout.error = null
            layout.isErrorEnabled = false
        }
        else {
            layout.error = resources.getString(messageResource)
            layout.isErrorEnabled = true
        }
        notificationPreferenceFragmentBinding.headerView.inputContainer.run {
            isEnabled = !hasErrors()
            isClickable =  !hasErrors()

        }
    }

    /**
     * Fills one form with its title, note and amount text, plus the email (confirmRow) and SMS
     * (secondRow) switches, which default to off when categoryItem has no settings.
     */
    @SuppressLint("SetTextI18n")
    fun bindCategory(
      binding:PasswordFormBinding, categoryItem: OnDemandNotificationSettings, @StringRes titleResource: Int, @StringRes noteResource: Int, item: String
    ) {
        binding.run {
            errorText.text = resources.getString(titleResource)
            hintText.text = resources.getString(noteResource)
            passwordLayout.editText?.setText(item)
            confirmRow.run {
                rowLabel.text = resources.getString(R.string.email_notification)
                rowSwitch.isChecked = categoryItem.settings?.isSendEmail ?: false
            }
            secondRow.run {
                rowLabel.text = resources.getString(R.string.sms_notification)
                rowSwitch.isChecked = categoryItem.settings?.isSendSMS ?: false
            }
        }
    }

    /**
     * The save item triggers saveNotificationPreferences; the returned result always comes from
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            saveNotificationPreferences()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs whenever the menu is prepared or invalidated. The save item is enabled and its title
     * tinted brand_primary exactly when loading is true; otherwise it is disabled and tinted
     * brand_primary_disabled. The !! throws if loading holds no value.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.save).run {
            isEnabled = notificationPreferenceViewModel.loading.value!!
            val menuItemTitle =
                if (notificationPreferenceViewModel.loading.value!!)
                    R.color.brand_primary
                else
                    R.color.brand_primary_disabled

            // The span covers the whole title, so the chosen color applies to every character.
            val spanString = SpannableString(title.toString())
            spanString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), menuItemTitle)),
                0,
                spanString.length,
                0
            )

            title = spanString
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * True when either amount layout currently shows an error message.
     */
    fun hasErrors() = notificationPreferenceFragmentBinding.bottomButton.passwordLayout.error != null || notificationPreferenceFragmentBinding.topButton.passwordLayout.error != null

    /**
     * Does nothing while an amount error is shown; otherwise it shows the progress dialog and asks
     * the view model to send the update.
     */
    fun saveNotificationPreferences() {
        if (!hasErrors()) {
            showProgressDialog(R.string.loading)
            notificationPreferenceViewModel.updateNotificationPreference()
        }
    }

    /**
     * Validates the top (tips) amount text with the flag false; submitSecondaryField does the same
     * for the bottom (wages) amount with true.
     */
    fun submitPrimaryField() {
        notificationPreferenceViewModel.validateAmount(notificationPreferenceFragmentBinding.topButton.passwordInput.text.toString(), false)
    }

    fun submitSecondaryField() {
        notificationPreferenceViewModel.validateAmount(notificationPreferenceFragmentBinding.bottomButton.passwordInput.text.toString(), true)
    }


}
