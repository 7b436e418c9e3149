package app.typetokens

import org.kodein.di.TypeReference
import screen.updatepin.viewmodel.UpdatePinViewModelFactory

/**
 * Fixes the type argument of TypeReference to UpdatePinViewModelFactory.
 */
class UpdatePinViewModelFactoryToken : TypeReference<UpdatePinViewModelFactory>() {}
