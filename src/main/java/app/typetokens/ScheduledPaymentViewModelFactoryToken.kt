package app.typetokens

import app.billpay.viewmodel.ScheduledPaymentViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to ScheduledPaymentViewModelFactory.
 */
class ScheduledPaymentViewModelFactoryToken : TypeReference<ScheduledPaymentViewModelFactory>() {}
