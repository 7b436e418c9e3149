package app.typetokens

import org.kodein.di.TypeReference
import app.ondemand2.OnDemandSecondViewModelFactory

/**
 * Fixes the type argument of TypeReference to OnDemandSecondViewModelFactory.
 */
class OnDemandSecondViewModelFactoryToken : TypeReference<OnDemandSecondViewModelFactory>() {}
