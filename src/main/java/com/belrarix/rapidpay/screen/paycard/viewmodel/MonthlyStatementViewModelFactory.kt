/*
 * Builds a MonthlyStatementViewModel around the GatewayRepository it was given, for use with
 * ViewModelProvider.
 */
package com.belrarix.rapidpay.screen.paycard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import viewmodel.MonthlyStatementViewModel

class MonthlyStatementViewModelFactory(private val gatewayRepository: GatewayRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Whatever class modelClass names, a MonthlyStatementViewModel comes back, so the cast is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MonthlyStatementViewModel(gatewayRepository) as T
}
