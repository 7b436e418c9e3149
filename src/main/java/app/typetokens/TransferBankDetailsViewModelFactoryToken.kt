package app.typetokens

import org.kodein.di.TypeReference
import app.transfer.viewmodel.TransferBankDetailsViewModelFactory

/**
 * Fixes the type argument of TypeReference to TransferBankDetailsViewModelFactory.
 */
class TransferBankDetailsViewModelFactoryToken : TypeReference<TransferBankDetailsViewModelFactory>() {}
