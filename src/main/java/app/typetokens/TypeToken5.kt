package app.typetokens

import cb.f0_2
import app.mobilewallet.MobileWalletViewModelFactory

/**
 * Fixes the type argument of f0_2 to MobileWalletViewModelFactory.
 */
class TypeToken5 : f0_2<MobileWalletViewModelFactory>() {}
