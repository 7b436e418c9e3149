/*
 * Returns a new StateViewModel whatever class is requested, cast unchecked to the requested type.
 */
package com.belrarix.rapidpay.screen.comingsoon.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.factory.StateViewModel

class ComingSoonViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StateViewModel() as T
}
