/*
 * One observer class serves five streams of the notification preferences screen, chosen by id. Id
 * 0 shows amount validation errors, and 1 builds the settings list and company picker once data
 * arrives. Id 2 reports a failure and hides the list, 3 confirms a successful save, and any other
 * id reports a plain message. Case 1 also creates the two amount watchers that the focus listener
 * later attaches and detaches.
 */
package app.notificationpreferences

import android.view.View
import android.widget.ArrayAdapter
import androidx.biometric.R
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ach.FragmentItemClickListener
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment
import notification.settings.NotificationSettingsAdapter

class NotificationPreferenceObserver(
    private val fragment: NotificationPreferenceFragment,
    private val id: Int
) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        when (id) {
            0 -> {
                val errorMsg = event as Int?
                val notificationPreferenceViewModel = fragment.notificationPreferenceViewModel
                // The error goes under the bottom (wages) field when hasUserInput is set, and
                // otherwise under the top (tips) field.
                if (notificationPreferenceViewModel.hasUserInput) {
                    val inputTip = fragment.notificationPreferenceFragmentBinding.bottomButton.passwordLayout
                    fragment.showError(inputTip, errorMsg)
                    return
                }
                fragment.showError(fragment.notificationPreferenceFragmentBinding.topButton.passwordLayout, errorMsg)
            }
            1 -> {
                fragment.dismissProgressDialog()
                val activity = fragment.notificationPreferenceFragmentBinding
                activity.listView.layoutManager = LinearLayoutManager(fragment.context)
                val mfaFragment = fragment.notificationPreferenceViewModel
                val mfaViewType = NotificationSettingsAdapter(
                    mfaFragment.displayList,
                    mfaFragment.notificationServices,
                    SetupFunctionReference(fragment),
                    UpdateSettingsFunctionReference(fragment)
                )
                fragment.notificationSettingsAdapter = mfaViewType
                activity.listView.adapter = mfaViewType
                // One company per organization key
                val distinctCompanies = SessionState.recipientCompanies?.distinctBy { it.organizationKey }
                // Example: companies with keys A, A and B keep the first A plus B. A null company
                // list, or a result that isn't an ArrayList, leaves an empty list.
                mfaFragment.recipientCompanies = (distinctCompanies as? ArrayList<RecipientCompany>) ?: ArrayList()
                val booleans14 = mfaFragment.recipientCompanies.map { it.organizationName }
                // With no companies, the content layout keeps its current visibility and no picker
                // is set up.
                if (booleans14.isNotEmpty()) {
                    val adapter = ArrayAdapter(fragment.requireContext(), R.layout.support_simple_spinner_dropdown_item, booleans14)
                    activity.contentLayout.visibility = View.VISIBLE
                    val autoCompleteInput = activity.headerView.autoCompleteInput
                    // The picker starts on the name at selectedIndex, and updateCategoryVisibility
                    // is applied for that same index.
                    autoCompleteInput.setText(booleans14.get(mfaFragment.selectedIndex))
                    autoCompleteInput.setAdapter(adapter)
                    autoCompleteInput.onItemClickListener = FragmentItemClickListener(fragment, 5)
                    val selectedIndex = mfaFragment.selectedIndex
                    fragment.updateCategoryVisibility(selectedIndex)
                }
                // The watchers are recreated on each data load, after the adapter, so the
                // fragment's watcher fields point at instances bound to this binding.
                fragment.availableWagesWatcher = AvailableAmountWatcher(activity.bottomButton, fragment, true)
                fragment.availableTipsWatcher = AvailableAmountWatcher(activity.topButton, fragment, false)
            }
            2 -> {
                // The dialog dismissal and snackbar happen only when contentIfNotHandled yields a
                // string; the list is hidden either way.
                val errorMessage = event as Event<*>
                (errorMessage.contentIfNotHandled as String?)?.let { obj ->
                    fragment.dismissProgressDialog()
                    AppConstants.showSnackbar(fragment.requireView(), obj)
                }
                fragment.notificationPreferenceFragmentBinding.listView.visibility = View.GONE
            }
            3 -> {
                val obj = event as Event<*>
                // On a save event, pressing OK on the confirmation dialog runs
                // NotificationPreferenceCloseLambda, which clears loading and leaves the screen.
                if (obj.contentIfNotHandled != null) {
                    val bottomSheetFragment = fragment
                    bottomSheetFragment.dismissProgressDialog()
                    AppConstants.showHtmlDialog(
                        bottomSheetFragment.requireContext(),
                        "",
                        bottomSheetFragment.resources.getString(com.belrarix.rapidpay.R.string.notification_settings_saved),
                        bottomSheetFragment.resources.getString(com.belrarix.rapidpay.R.string.ok),
                        NotificationPreferenceCloseLambda(bottomSheetFragment)
                    )
                }
            }
            else -> {
                // Same as case 2, except the list stays visible.
                val errorMessage = event as Event<*>
                (errorMessage.contentIfNotHandled as String?)?.let { obj ->
                    fragment.dismissProgressDialog()
                    AppConstants.showSnackbar(fragment.requireView(), obj)
                }
            }
        }
    }

}
