package app.typetokens

import org.kodein.di.TypeReference
import com.belrarix.rapidpay.screen.transfermethod.viewmodel.TransferMethodViewModelFactory

/**
 * Fixes the type argument of TypeReference to TransferMethodViewModelFactory.
 */
class TransferMethodViewModelFactoryToken : TypeReference<TransferMethodViewModelFactory>() {}
