package app.typetokens

import org.kodein.di.TypeReference
import app.paycard.viewmodel.GatewayViewModelFactory2

/**
 * Fixes the type argument of TypeReference to GatewayViewModelFactory2.
 */
class GatewayViewModelFactory2Token : TypeReference<GatewayViewModelFactory2>() {}
