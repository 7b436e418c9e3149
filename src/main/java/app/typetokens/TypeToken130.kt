package app.typetokens

import cb.f0_2
import app.transfer.viewmodel.TransferBankDetailsViewModelFactory

/**
 * Fixes the type argument of f0_2 to TransferBankDetailsViewModelFactory.
 */
class TypeToken130 : f0_2<TransferBankDetailsViewModelFactory>() {}
