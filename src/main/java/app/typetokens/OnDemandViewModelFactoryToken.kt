package app.typetokens

import org.kodein.di.TypeReference
import app.ondemand2.OnDemandViewModelFactory

/**
 * Fixes the type argument of TypeReference to OnDemandViewModelFactory.
 */
class OnDemandViewModelFactoryToken : TypeReference<OnDemandViewModelFactory>() {}
