package app.typetokens

import app.billpay.viewmodel.BillPayViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to BillPayViewModelFactory.
 */
class BillPayViewModelFactoryToken : TypeReference<BillPayViewModelFactory>() {}
