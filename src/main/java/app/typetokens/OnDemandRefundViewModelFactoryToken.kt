package app.typetokens

import org.kodein.di.TypeReference
import app.ondemand2.OnDemandRefundViewModelFactory

/**
 * Fixes the type argument of TypeReference to OnDemandRefundViewModelFactory.
 */
class OnDemandRefundViewModelFactoryToken : TypeReference<OnDemandRefundViewModelFactory>() {}
