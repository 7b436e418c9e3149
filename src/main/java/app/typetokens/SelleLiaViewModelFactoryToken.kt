package app.typetokens

import org.kodein.di.TypeReference
import screen.claimcodes.viewmodel.SelleLiaViewModelFactory

/**
 * Fixes the type argument of TypeReference to SelleLiaViewModelFactory.
 */
class SelleLiaViewModelFactoryToken : TypeReference<SelleLiaViewModelFactory>() {}
