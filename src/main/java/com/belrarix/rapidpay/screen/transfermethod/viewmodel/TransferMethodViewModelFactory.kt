package com.belrarix.rapidpay.screen.transfermethod.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the TransferMethodViewModel of the transfer method sheet.
 */
class TransferMethodViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransferMethodViewModel() as T
    }
}
