package app.typetokens

import app.billpay.viewmodel.AddPayeeViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to AddPayeeViewModelFactory.
 */
class AddPayeeViewModelFactoryToken : TypeReference<AddPayeeViewModelFactory>() {}
