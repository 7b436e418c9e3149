package com.belrarix.rapidpay.screen.transfer.viewmodel

import androidx.lifecycle.ViewModel
import app.transfer.model.SavingsTransferResult

/**
 * Holds the caller flag from the navigation args and the confirmation handed over by the
 * transfer screen.
 */
class TransConfirmationViewModel : ViewModel() {
    var callerFlag: String? = null
    lateinit var confirmation: SavingsTransferResult
}
