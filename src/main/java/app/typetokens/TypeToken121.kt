package app.typetokens

import cb.f0_2
import app.transfer.viewmodel.TransferViewModelFactory

/**
 * Fixes the type argument of f0_2 to TransferViewModelFactory.
 */
class TypeToken121 : f0_2<TransferViewModelFactory>() {}
