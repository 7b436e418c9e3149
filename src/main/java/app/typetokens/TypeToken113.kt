package app.typetokens

import cb.f0_2
import app.transfer.viewmodel.TransferCardSelectionViewModelFactory

/**
 * Fixes the type argument of f0_2 to TransferCardSelectionViewModelFactory.
 */
class TypeToken113 : f0_2<TransferCardSelectionViewModelFactory>() {}
