package app.typetokens

import org.kodein.di.TypeReference
import app.ondemand2.OnDemandViewModelFactory2

/**
 * Fixes the type argument of TypeReference to OnDemandViewModelFactory2.
 */
class OnDemandViewModelFactory2Token : TypeReference<OnDemandViewModelFactory2>() {}
