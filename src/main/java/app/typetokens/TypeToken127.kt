package app.typetokens

import app.billpay.viewmodel.ScheduledPaymentViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to ScheduledPaymentViewModelFactory.
 */
class TypeToken127 : f0_2<ScheduledPaymentViewModelFactory>() {}
