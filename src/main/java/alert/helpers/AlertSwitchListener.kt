/*
 * Keeps the alert view model in step with the enrollment switches on the alert screen. Each
 * listener is bound to one switchId. Ids 0 to 2 toggle email, text or push on the low balance
 * alert, and ids 3 to 5 do the same on the account debit alert; each also calls updatePushFlag,
 * enables save and calls the matching change handler. Any other id acts as a master switch: it
 * applies the checked state to every alert in the setup list, to both single alerts and to all six
 * row switches, then rebuilds the alert items.
 */
package alert.helpers

import android.widget.CompoundButton
import com.belrarix.rapidpay.screen.alert.AlertFragment

class AlertSwitchListener(private val alertFragment: AlertFragment, private val switchId: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        with(alertFragment) {
            with(alertViewModel) {
                // The id is fixed at construction, so one class serves every switch, and the
                // comments below give what each id controls.
                when (switchId) {
                    // low balance e-mail switch
                    0 -> {
                        with(lowBalanceAlert) {
                            enrolledEmail = isChecked
                            // updatePushFlag gets the new checked state for all six ids, whichever
                            // channel changed.
                            updatePushFlag(isChecked)
                            isSaveEnabled.value = true
                            onLowBalanceAlertChanged()
                        }
                    }
                    // low balance text switch
                    1 -> {
                        with(lowBalanceAlert) {
                            enrolledText = isChecked
                            updatePushFlag(isChecked)
                            isSaveEnabled.value = true
                            onLowBalanceAlertChanged()
                        }
                    }
                    // low balance push switch
                    2 -> {
                        with(lowBalanceAlert) {
                            enrolledPushNotification = isChecked
                            updatePushFlag(isChecked)
                            isSaveEnabled.value = true
                            onLowBalanceAlertChanged()
                        }
                    }
                    // account debit e-mail switch
                    3 -> {
                        with(accDebitAlert) {
                            enrolledEmail = isChecked
                            updatePushFlag(isChecked)
                            isSaveEnabled.value = true
                            onAccountDebitAlertChanged()
                        }
                    }
                    // account debit text switch
                    4 -> {
                        with(accDebitAlert) {
                            enrolledText = isChecked
                            updatePushFlag(isChecked)
                            isSaveEnabled.value = true
                            onAccountDebitAlertChanged()
                        }
                    }
                    // account debit push switch
                    5 -> {
                        with(accDebitAlert) {
                            enrolledPushNotification = isChecked
                            updatePushFlag(isChecked)
                            isSaveEnabled.value = true
                            onAccountDebitAlertChanged()
                        }
                    }
                    else -> {
                        // Here save is enabled only when isDirty is false, while ids 0 to 5 enable
                        // it every time.
                        if (!isDirty) isSaveEnabled.value = true
                        keepPushAlerts = isChecked
                        // When alerts is null this loop is skipped, and only the two single alerts
                        // and the switches below change.
                        alertSetup.alerts?.forEach {
                            with(it) {
                                enrolledText = isChecked
                                // Turning on enrolls push only where the alert's own pushEnabled
                                // is true, so an alert with pushEnabled false stays off; turning
                                // off clears push on every alert.
                                enrolledPushNotification = if (isChecked) pushEnabled else false
                                enrolledEmail = isChecked
                            }
                        }
                        // Unlike the list alerts above, both single alerts get push straight from
                        // isChecked with no pushEnabled check.
                        with(lowBalanceAlert) {
                            enrolledText = isChecked
                            enrolledEmail = isChecked
                            enrolledPushNotification = isChecked
                        }
                        with(alertFragmentBinding) {
                            with(lowBalView) {
                                // The rows are updated after the model so the screen matches the
                                // new flags; CompoundButton calls a row's own checked-change
                                // listener only when its state actually changes.
                                this.thirdAlertItem.rowSwitch.isChecked = isChecked
                                this.firstAlertItem.rowSwitch.isChecked = isChecked
                                this.secondAlertItem.rowSwitch.isChecked = isChecked
                            }
                        }
                        with(accDebitAlert) {
                            enrolledText = isChecked
                            enrolledEmail = isChecked
                            enrolledPushNotification = isChecked
                        }
                        with(alertFragmentBinding) {
                            with(accountDebitView) {
                                this.thirdAlertItem.rowSwitch.isChecked = isChecked
                                this.firstAlertItem.rowSwitch.isChecked = isChecked
                                this.secondAlertItem.rowSwitch.isChecked = isChecked
                            }
                        }
                        // This is called last so the rebuilt items see every flag set above.
                        buildAlertItems()
                    }
                }
            }
        }
    }

}
