package app.typetokens

import org.kodein.di.TypeReference
import app.viewmodels.SecondViewModelFactory

/**
 * Fixes the type argument of TypeReference to SecondViewModelFactory.
 */
class SecondViewModelFactoryToken : TypeReference<SecondViewModelFactory>() {}
