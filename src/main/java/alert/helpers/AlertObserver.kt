/*
 * One observer type serves several LiveData streams of the alert screen. The classIndex value
 * chosen at construction picks which branch of onChanged runs, so each index must be paired with a
 * source whose value matches the cast in that branch. The branches read and write flags on the
 * fragment's alertViewModel, such as isLoading, isDirty and isRequestPending, and drive the
 * fragment's progress views, switches and dialogs. Index 9 fills the low-balance and account-debit
 * panels from the view model and then attaches their listeners, while index 7 resets the screen
 * after a successful save. Any unmatched index handles the selected recipient card.
 */
package alert.helpers

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.alert.AlertFragment
import app.alert.viewmodel.loadDashBoardDetails
import app.util2.AppConstants.AppUtils
import app.alerts.ui.AlertAdapter
import app.alert.model.AlertType
import app.alert.AlertSetting
import kotlinx.coroutines.launch

class AlertObserver(
    private val fragment: AlertFragment,
    private val classIndex: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (classIndex) {

            0 -> {
                // The cast throws ClassCastException if the stream wired to index 0 sends anything
                // but an Int, which is resolved as a string resource id.
                data as Int
                fragment.alertViewModel
                    .alertName = fragment.resources.getString(data)
            }

            1 -> {
                data as Event<*>
                // The event content is not read here; only isSaving and pushEnabled decide between
                // ending the load, dropping an alert type before a refresh, or a plain refresh
                // with progress shown.
                fragment.alertViewModel.also { alertViewModel ->
                    if (!alertViewModel.isSaving) {
                        alertViewModel.isLoading = false
                        fragment.setProgressVisibility(View.GONE)
                    } else if (alertViewModel.isSaving &&
                        !alertViewModel.pushEnabled
                    ) {
                        // drop the last saved alert type before refreshing
                        val index = alertViewModel.alertTypes.size
                        // With alertTypes holding 3 entries, index is 3 and the entry at position
                        // 2 is removed.
                        alertViewModel.alertTypes.removeAt(index - 1)
                        fragment.setProgressVisibility(View.VISIBLE)
                        alertViewModel.refreshAlerts()
                    } else {
                        fragment.setProgressVisibility(View.VISIBLE)
                        alertViewModel.refreshAlerts()
                    }
                }
            }

            2 -> {
                data as Event<*>
                fragment.alertViewModel.isLoading = false
            }

            3 -> {
                // A null value is passed on to showAmountError unchanged, and lowBalanceMode
                // decides whether the low-balance or the account-debit amount field receives it.
                data as Int?
                fragment.alertViewModel.let { alertViewModel ->
                    if (alertViewModel.lowBalanceMode) {
                        fragment.alertFragmentBinding.lowBalView.amountLayout.apply {
                            fragment.showAmountError(this, data)
                        }
                    } else {
                        fragment.alertFragmentBinding.accountDebitView.amountLayout.apply {
                            fragment.showAmountError(this, data)
                        }
                    }
                }
            }

            4 -> {
                data as Boolean
                // The Boolean itself is not read; any emission makes the activity rebuild its
                // options menu.
                fragment.activity?.invalidateOptionsMenu()
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                data as List<AlertSetting>
                // Each emission builds a new adapter over the whole list. The cast is unchecked,
                // so element types are only checked when the adapter reads the items.
                fragment.alertFragmentBinding.alertsList.adapter = AlertAdapter(
                    data,
                    AlertSettingHandler(fragment)
                )
                fragment.alertViewModel.isLoading = false
            }

            6 -> {
                // Only a non-null String content leads to the snackbar, and that same path also
                // clears isLoading and isRequestPending and hides both progress indicators.
                data as Event<*>
                (data.contentIfNotHandled as String?)?.let { errorMsg ->
                    fragment.setProgressVisibility(View.GONE)
                    fragment.hideProgressSpinner()
                    fragment.alertViewModel.isLoading = false
                    fragment.alertViewModel.isRequestPending = false
                    AppUtils.showSnackbar(fragment.requireView(), errorMsg)
                }
            }

            7 -> {
                data as Event<*>
                data.contentIfNotHandled?.let {
                    fragment.alertViewModel.also { alertViewModel ->
                        alertViewModel.isDirty = false
                        // When push alerts are off, listeners are disabled before the push switch
                        // is set, and enableListeners below turns them back on after the save
                        // button updates.
                        if (!alertViewModel.keepPushAlerts) {
                            fragment.disableListeners()
                            fragment.alertFragmentBinding.pushSwitch.isChecked = fragment.alertViewModel.keepPushAlerts
                            fragment.hideProgressSpinner()
                        } else {
                            fragment.hideProgressSpinner()
                            fragment.alertFragmentBinding.pushSwitch.isChecked = fragment.alertViewModel.keepPushAlerts
                        }
                        fragment.updateSaveButton()
                        fragment.enableListeners()
                        alertViewModel.buildAlertItems()
                        fragment.showDevices()
                    }
                    // The success dialog appears only after the screen has been reset from the
                    // view model, and its OK button runs DismissAction.
                    AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.success),
                        fragment.resources.getString(R.string.alert_settings_saved),
                        positiveButtonTitle = fragment.resources.getString(R.string.ok),
                        positiveAction = DismissAction(fragment)
                    )
                }
            }

            8 -> {
                data as Event<*>
                data.contentIfNotHandled?.let {
                    fragment.updateSaveButton()
                    fragment.alertViewModel.isLoading = false
                }
            }

            9 -> {
                data as Event<*>
                data.contentIfNotHandled?.let {
                    // Each panel is shown only if the view model holds its alert type code.
                    fragment.alertFragmentBinding.also { binding ->
                        binding.lowBalView.rootLayout.visibility = if (fragment.alertViewModel.containsAlertType(AlertType.LOW_BAL.code)) View.VISIBLE else View.GONE
                        binding.accountDebitView.rootLayout.visibility = if (fragment.alertViewModel.containsAlertType(AlertType.ACCOUNT_DEBIT.code)) View.VISIBLE else View.GONE
                        // Each threshold alert is named by its type, and its switches, as the listeners
                        // below take them, by channel: e-mail, text (the notification services), push.
                        binding.lowBalView.alertNameText.setText(AlertType.LOW_BAL.title)
                        binding.accountDebitView.alertNameText.setText(AlertType.ACCOUNT_DEBIT.title)
                        // Row labels come from the notificationServices array with the push label
                        // appended, indexed by row; with a two-entry array, the third row takes
                        // the push label.
                        listOf(binding.lowBalView, binding.accountDebitView).forEach { view ->
                            listOf(view.firstAlertItem, view.secondAlertItem, view.thirdAlertItem).forEachIndexed { channel, row ->
                                row.rowLabel.text = (fragment.resources.getStringArray(R.array.notificationServices) + fragment.getString(R.string.push_notification))[channel]
                            }
                        }
                        // Each threshold alert shows its saved channels and amount, as saveLowBalanceAlert and
                        // saveAccDebitAlert send them back.
                        listOf(binding.lowBalView to fragment.alertViewModel.lowBalanceAlert, binding.accountDebitView to fragment.alertViewModel.accDebitAlert).forEach { (view, alert) ->
                            view.firstAlertItem.rowSwitch.isChecked = alert.enrolledEmail == true
                            view.secondAlertItem.rowSwitch.isChecked = alert.enrolledText == true
                            view.thirdAlertItem.rowSwitch.isChecked = alert.enrolledPushNotification == true
                            // push only for a card with the push feature, as the other alerts build their rows
                            view.thirdAlertItem.root.visibility = if (fragment.alertViewModel.pushEnabled) View.VISIBLE else View.GONE
                            // With no saved threshold, the amount field keeps whatever text it
                            // already had.
                            alert.alertThreshold?.let { view.amountEdit.setText(AppUtils.formatCurrency(it, false, true)) }
                        }
                        // isDirty is raised while switches and listeners are set and lowered at
                        // the end, so this branch leaves the screen marked clean, as index 7 does
                        // after a save.
                        fragment.alertViewModel.also { alertViewModel ->
                            alertViewModel.isDirty = true
                            if (!alertViewModel.keepPushAlerts) {
                                fragment.disableListeners()
                                binding.pushSwitch.isChecked = alertViewModel.keepPushAlerts
                                fragment.hideProgressSpinner()
                            } else {
                                fragment.hideProgressSpinner()
                                binding.pushSwitch.isChecked = alertViewModel.keepPushAlerts
                            }
                            fragment.updateSaveButton()
                            binding.contentView.visibility = View.VISIBLE
                            fragment.enableListeners()
                            alertViewModel.buildAlertItems()
                            fragment.showDevices()
                            // Switch listeners are attached only after the switches hold their
                            // saved values, so those assignments never reach the listeners created
                            // here. Indices 0 to 2 are the low-balance e-mail, text and push rows,
                            // 3 to 5 are the same rows for account debit, and focus listeners 0
                            // and 1 belong to the two amount fields.
                            binding.lowBalView.firstAlertItem.rowSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 0))
                            binding.lowBalView.secondAlertItem.rowSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 1))
                            binding.lowBalView.thirdAlertItem.rowSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 2))
                            binding.lowBalView.amountEdit.onFocusChangeListener = AmountFocusListener(fragment, 0)
                            binding.accountDebitView.firstAlertItem.rowSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 3))
                            binding.accountDebitView.secondAlertItem.rowSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 4))
                            binding.accountDebitView.thirdAlertItem.rowSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 5))
                            binding.accountDebitView.amountEdit.onFocusChangeListener = AmountFocusListener(fragment, 1)
                            alertViewModel.isDirty = false
                        }
                    }
                }
            }

            10 -> {
                data as Boolean
                if (data) {
                    // True shows the loading overlay with the generic loading text; false hides
                    // it.
                    fragment.showLoading(R.string.loading)
                } else {
                    fragment.hideLoading()
                }
            }

            else -> {
                // A null card still sets isLoading and still triggers the dashboard load below,
                // which reads recipientCard from the view model rather than this value.
                data as RecipientCardInfo?
                fragment.alertViewModel.also { alertViewModel ->
                    alertViewModel.isLoading = true
                    // show recipient account card ui
                    if (data != null) {
                        fragment.alertFragmentBinding.recipientInfo.run {
                            this.contentLayout.visibility = View.GONE
                            this.detailsLayout.visibility = View.VISIBLE
                            this.bankIcon.visibility = View.VISIBLE
                            this.statusIcon.setImageResource(R.drawable.ic_rapid_card_icon)
                            this.bankIcon.setImageResource(R.drawable.ic_dropdown_menu)
                            this.numberText.text = data.toString()
                            // The detail string receives the card's accountLast4 as its only
                            // format argument.
                            this.nameText.text = java.lang.String.format(fragment.resources.getString(R.string.account_detail_2), *arrayOf(data.accountLast4))
                        }
                    }
                    // load details for the selected recipient card
                    alertViewModel.recipientCard.value?.cardExternalID?.let { cardExternalID ->
                        alertViewModel.viewModelScope.launch { alertViewModel.loadDashBoardDetails(cardExternalID) }
                    }
                }
            }
        }
    }

}
