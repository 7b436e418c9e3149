/*
 * Checks the notification alert amount rules by passing strings to
 * NotificationPreferenceViewModel.validateAmount and reading amountError after each call, which
 * holds either null or the string resource of the error.
 */
package com.belrarix.rapidpay

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.notificationpreferences.viewmodel.NotificationPreferenceViewModel
import screen.notificationpreferences.viewmodel.NotificationPreferenceViewModelFactory

/** Settings: the alert amount of the notification preferences, as the screen's field feeds it. */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {

    @Test
    fun notificationAlertAmountIsAtLeastFiftyAndAtMostSevenDigits() {
        // A fresh ViewModelStore gives this test its own view model instance.
        val vm = ViewModelProvider(ViewModelStore(), containerFactory<NotificationPreferenceViewModelFactory>())[
            NotificationPreferenceViewModel::class.java]
        // Empty input clears the error rather than counting as below fifty.
        vm.validateAmount("", true)
        assertNull(vm.amountError.value)
        vm.validateAmount("49.99", true)
        assertEquals(R.string.amount_less_fifty_error, vm.amountError.value)
        // A lone decimal point is reported as below fifty, like 49.99, not as empty.
        vm.validateAmount(".", true)
        assertEquals(R.string.amount_less_fifty_error, vm.amountError.value)
        vm.validateAmount("50", true)
        assertNull(vm.amountError.value)
        // The upper bound sits between 9999999.99, accepted here, and 10000000, rejected below.
        vm.validateAmount("9999999.99", true)
        assertNull(vm.amountError.value)
        vm.validateAmount("10000000", true)
        assertEquals(R.string.amount_max_alert, vm.amountError.value)
    }
}
