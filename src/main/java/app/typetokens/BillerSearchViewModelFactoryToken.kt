package app.typetokens

import app.billpay.viewmodel.BillerSearchViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to BillerSearchViewModelFactory.
 */
class BillerSearchViewModelFactoryToken : TypeReference<BillerSearchViewModelFactory>() {}
