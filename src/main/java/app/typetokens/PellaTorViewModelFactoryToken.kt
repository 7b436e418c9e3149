package app.typetokens

import app.pellator.viewmodel.PellaTorViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to PellaTorViewModelFactory.
 */
class PellaTorViewModelFactoryToken : TypeReference<PellaTorViewModelFactory>() {}
