package alert.helpers

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.alert.AlertFragment
import app.alert.viewmodel.DashBoardDetailsLoader
import app.util2.AppConstants.AppUtils
import app.alerts.ui.AlertAdapter
import app.alert.model.AlertType
import kotlinx.coroutines.launch

/**
 * One observer class for many LiveData sources; classIndex picks the branch, and each branch casts
 * data to the type it expects, so a wrong pairing throws ClassCastException.
 */
class AlertObserver(
    private val fragment: AlertFragment,
    private val classIndex: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (classIndex) {

            0 -> {
                data as Int
                fragment.getAlertViewModel()
                    .setAlertName(fragment.resources.getString(data))
            }

            1 -> {
                data as Event<*>
                fragment.getAlertViewModel().also { alertViewModel ->
                    if (!alertViewModel.isSaving) {
                        alertViewModel.setIsLoading(false)
                        fragment.setProgressVisibility(View.GONE)
                    } else if (alertViewModel.isSaving &&
                        !alertViewModel.pushEnabled()
                    ) {
                        // drop the last saved alert type before refreshing
                        val index = alertViewModel.getAlertTypes().size
                        // Throws IndexOutOfBoundsException when the alert type list is empty,
                        // since index - 1 is then -1.
                        alertViewModel.getAlertTypes().removeAt(index - 1)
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
                fragment.getAlertViewModel().setIsLoading(false)
            }

            3 -> {
                data as Int?
                fragment.getAlertViewModel().let { alertViewModel ->
                    if (alertViewModel.isLowBalanceMode()) {
                        fragment.getAlertFragmentBinding().lowBalView.txtInputAmount.apply {
                            // The error goes on the amount input for whichever mode is active;
                            // data may be null.
                            fragment.showAmountError(this, data)
                        }
                    } else {
                        fragment.getAlertFragmentBinding().accountDebitView.txtInputAmount.apply {
                            fragment.showAmountError(this, data)
                        }
                    }
                }
            }

            4 -> {
                data as Boolean
                fragment.activity?.invalidateOptionsMenu()
            }

            5 -> {
                // A new adapter is built for each list emission, not updated in place.
                data as List<*>
                fragment.getAlertFragmentBinding().alertsList.adapter = AlertAdapter(
                    data,
                    AlertSettingHandler(fragment)
                )
                fragment.getAlertViewModel().setIsLoading(false)
            }

            6 -> {
                data as Event<*>
                (data.contentIfNotHandled as String?)?.let { errorMsg ->
                    fragment.getAlertFragmentBinding().loadingIndicator.visibility = View.GONE
                    fragment.hideProgressSpinner()
                    fragment.getAlertViewModel().setIsLoading(false)
                    fragment.getAlertViewModel().setIsRequestPending(false)
                    AppUtils.showSnackbar(fragment.requireView(), errorMsg)
                }
            }

            7 -> {
                data as Event<*>
                data.contentIfNotHandled?.let {
                    fragment.getAlertViewModel().also { alertViewModel ->
                        alertViewModel.setIsDirty(false)
                        // Listeners are disabled before the switch is set so that setting it does
                        // not fire the switch handler again; the other branch sets it with
                        // listeners still active.
                        if (!alertViewModel.keepPushAlerts()) {
                            fragment.disableListeners()
                            fragment.getAlertFragmentBinding().pushSwitch.isChecked = fragment.getAlertViewModel().keepPushAlerts()
                            fragment.hideProgressSpinner()
                        } else {
                            fragment.hideProgressSpinner()
                            fragment.getAlertFragmentBinding().pushSwitch.isChecked = fragment.getAlertViewModel().keepPushAlerts()
                        }
                        fragment.updateSaveButton()
                        // This must come after the switch state is set, or that programmatic
                        // change would be treated as user input.
                        fragment.enableListeners()
                        alertViewModel.buildAlertItems()
                    }
                    AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.success),
                        fragment.resources.getString(R.string.alert_settings_saved),
                        positiveBtnTitle = fragment.resources.getString(R.string.ok),
                        onPositiveBtnClickListener = DismissAction(fragment = fragment)
                    )
                }
            }

            8 -> {
                data as Event<*>
                data.contentIfNotHandled?.let {
                    fragment.updateSaveButton()
                    fragment.getAlertViewModel().setIsLoading(false)
                }
            }

            9 -> {
                data as Event<*>
                data.contentIfNotHandled?.let {
                    fragment.getAlertFragmentBinding().also { binding ->
                        binding.lowBalView.lowBalCard.visibility = if (fragment.getAlertViewModel().containsAlertType(AlertType.LOW_BAL.code)) View.VISIBLE else View.GONE
                        binding.accountDebitView.accDebitCard.visibility = if (fragment.getAlertViewModel().containsAlertType(AlertType.ACCOUNT_DEBIT.code)) View.VISIBLE else View.GONE
                        fragment.getAlertViewModel().also { alertViewModel ->
                            alertViewModel.setIsDirty(true)
                            if (!alertViewModel.keepPushAlerts()) {
                                fragment.disableListeners()
                                binding.pushSwitch.isChecked = alertViewModel.keepPushAlerts()
                                fragment.hideProgressSpinner()
                            } else {
                                fragment.hideProgressSpinner()
                                binding.pushSwitch.isChecked = alertViewModel.keepPushAlerts()
                            }
                            fragment.updateSaveButton()
                            binding.contentView.visibility = View.VISIBLE
                            fragment.enableListeners()
                            alertViewModel.buildAlertItems()
                            // Switch indices 0 to 2 belong to the low balance view and 3 to 5 to
                            // the account debit view; the focus listeners use 0 for low balance
                            // and 1 for account debit.
                            binding.lowBalView.pushRow.pushSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 0))
                            binding.lowBalView.emailRow.emailSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 1))
                            binding.lowBalView.smsRow.smsSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 2))
                            binding.lowBalView.amountEdit.onFocusChangeListener = AmountFocusListener(fragment, 0)
                            binding.accountDebitView.pushRow.pushSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 3))
                            binding.accountDebitView.emailRow.emailSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 4))
                            binding.accountDebitView.smsRow.smsSwitch.setOnCheckedChangeListener(AlertSwitchListener(fragment, 5))
                            binding.accountDebitView.amountEdit.onFocusChangeListener = AmountFocusListener(fragment, 1)
                            // Reset last, after every listener is attached, so the screen starts
                            // unchanged.
                            alertViewModel.setIsDirty(false)
                        }
                    }
                }
            }

            10 -> {
                data as Boolean
                if (data) {
                    fragment.showLoading(R.string.loading)
                } else {
                    fragment.hideLoading()
                }
            }

            else -> {
                // A null card skips the card UI but still sets loading and may start the details
                // load.
                data as RecipientCardInfo?
                fragment.getAlertViewModel().also { alertViewModel ->
                    alertViewModel.setIsLoading(true)
                    // show recipient account card ui
                    if (data != null) {
                        fragment.getAlertFragmentBinding().recipientAccount.run {
                            this.topContainer.visibility = View.GONE
                            this.detailsContainer.visibility = View.VISIBLE
                            this.avatarImage.visibility = View.VISIBLE
                            this.statusImage.setImageResource(R.drawable.ic_rapid_card_icon)
                            this.avatarImage.setImageResource(R.drawable.ic_dropdown_menu)
                            this.numberText.text = data.toString()
                            // The format string receives the card's last four digits as its only
                            // argument.
                            this.nameText.text = java.lang.String.format(fragment.resources.getString(R.string.account_detail_2), *arrayOf(data.accountLast4))
                        }
                    }
                    // load details for the selected recipient card
                    alertViewModel.recipientCard.value?.cardExternalID?.let { cardExternalID ->
                        alertViewModel.viewModelScope.launch(block = DashBoardDetailsLoader(alertViewModel, cardExternalID))
                    }
                }
            }
        }
    }

}
