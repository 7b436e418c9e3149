package com.belrarix.rapidpay.screen.cardordersummary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import forgotpassword.factory.CardOrderSummaryModel

/**
 * Builds the card order summary model; the model takes no arguments.
 */
@Suppress("UNCHECKED_CAST")
class CardOrderSummaryViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CardOrderSummaryModel() as T
    }
}
