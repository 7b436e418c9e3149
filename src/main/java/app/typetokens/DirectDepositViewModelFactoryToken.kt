package app.typetokens

import org.kodein.di.TypeReference
import app.directdeposit2.DirectDepositViewModelFactory

/**
 * Fixes the type argument of TypeReference to DirectDepositViewModelFactory.
 */
class DirectDepositViewModelFactoryToken : TypeReference<DirectDepositViewModelFactory>() {}
