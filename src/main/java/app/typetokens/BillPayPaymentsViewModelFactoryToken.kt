package app.typetokens

import app.billpay.viewmodel.BillPayPaymentsViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to BillPayPaymentsViewModelFactory.
 */
class BillPayPaymentsViewModelFactoryToken : TypeReference<BillPayPaymentsViewModelFactory>() {}
