package app.typetokens

import cb.f0_2
import com.belrarix.rapidpay.screen.transfermethod.viewmodel.TransferMethodViewModelFactory

/**
 * Fixes the type argument of f0_2 to TransferMethodViewModelFactory.
 */
class TypeToken129 : f0_2<TransferMethodViewModelFactory>() {}
