/*
 * Kodein type token for resolving the pay card view model factory.
 */
package com.belrarix.rapidpay.screen.paycard

import app.paycard.viewmodel.PayCardViewModelFactory
import org.kodein.di.TypeReference

class PayCardViewModelFactoryToken : TypeReference<PayCardViewModelFactory>()
