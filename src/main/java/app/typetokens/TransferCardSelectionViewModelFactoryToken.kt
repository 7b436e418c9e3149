package app.typetokens

import org.kodein.di.TypeReference
import app.transfer.viewmodel.TransferCardSelectionViewModelFactory

/**
 * Fixes the type argument of TypeReference to TransferCardSelectionViewModelFactory.
 */
class TransferCardSelectionViewModelFactoryToken : TypeReference<TransferCardSelectionViewModelFactory>() {}
