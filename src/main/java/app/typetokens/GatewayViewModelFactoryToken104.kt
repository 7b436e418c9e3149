/*
 * Fixes TypeReference's type argument to the GatewayViewModelFactory of app.paycard.viewmodel.
 */
package app.typetokens

import org.kodein.di.TypeReference
import app.paycard.viewmodel.GatewayViewModelFactory

class GatewayViewModelFactoryToken104 : TypeReference<GatewayViewModelFactory>() {}
