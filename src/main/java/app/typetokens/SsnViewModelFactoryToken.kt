package app.typetokens

import org.kodein.di.TypeReference
import savings.viewmodel.SsnViewModelFactory

/**
 * Fixes the type argument of TypeReference to SsnViewModelFactory.
 */
class SsnViewModelFactoryToken : TypeReference<SsnViewModelFactory>() {}
