package app.typetokens

import cb.f0_2
import screen.claimcodes.viewmodel.SelleLiaViewModelFactory

/**
 * Fixes the type argument of f0_2 to SelleLiaViewModelFactory.
 */
class TypeToken67 : f0_2<SelleLiaViewModelFactory>() {}
