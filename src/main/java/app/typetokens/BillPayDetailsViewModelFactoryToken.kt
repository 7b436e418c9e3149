package app.typetokens

import app.billpay.viewmodel.BillPayDetailsViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to BillPayDetailsViewModelFactory.
 */
class BillPayDetailsViewModelFactoryToken : TypeReference<BillPayDetailsViewModelFactory>() {}
