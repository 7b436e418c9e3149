package app.typetokens

import app.viewmodel.card.VirtualCardActivationViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to VirtualCardActivationViewModelFactory.
 */
class VirtualCardActivationViewModelFactoryToken : TypeReference<VirtualCardActivationViewModelFactory>() {}
