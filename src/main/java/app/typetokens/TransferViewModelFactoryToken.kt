package app.typetokens

import org.kodein.di.TypeReference
import app.transfer.viewmodel.TransferViewModelFactory

/**
 * Fixes the type argument of TypeReference to TransferViewModelFactory.
 */
class TransferViewModelFactoryToken : TypeReference<TransferViewModelFactory>() {}
