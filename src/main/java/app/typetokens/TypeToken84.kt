package app.typetokens

import app.viewmodel.card.VirtualCardActivationViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to VirtualCardActivationViewModelFactory.
 */
class TypeToken84 : f0_2<VirtualCardActivationViewModelFactory>() {}
