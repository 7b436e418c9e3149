package app.typetokens

import cb.f0_2
import screen.updatepin.viewmodel.UpdatePinViewModelFactory

/**
 * Fixes the type argument of f0_2 to UpdatePinViewModelFactory.
 */
class TypeToken58 : f0_2<UpdatePinViewModelFactory>() {}
