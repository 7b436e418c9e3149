package app.typetokens

import app.billpay.viewmodel.BillPayPaymentsViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to BillPayPaymentsViewModelFactory.
 */
class TypeToken65 : f0_2<BillPayPaymentsViewModelFactory>() {}
