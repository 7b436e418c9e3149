package app.typetokens

import org.kodein.di.TypeReference
import app.mobilewallet.MobileWalletViewModelFactory

/**
 * Fixes the type argument of TypeReference to MobileWalletViewModelFactory.
 */
class MobileWalletViewModelFactoryToken : TypeReference<MobileWalletViewModelFactory>() {}
