package app.typetokens

import syrolio.viewmodel.SyroLioViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to SyroLioViewModelFactory.
 */
class SyroLioViewModelFactoryToken : TypeReference<SyroLioViewModelFactory>() {}
