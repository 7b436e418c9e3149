/*
 * Makes a new TransConfirmationViewModel for each request and ignores modelClass, so callers must
 * ask for exactly that class.
 */
package com.belrarix.rapidpay.screen.transfer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TransConfirmationViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransConfirmationViewModel() as T
    }
}
