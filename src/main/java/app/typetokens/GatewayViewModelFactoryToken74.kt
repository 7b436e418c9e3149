/*
 * Fixes TypeReference's type argument to the GatewayViewModelFactory of app.billpay.viewmodel.
 */
package app.typetokens

import app.billpay.viewmodel.GatewayViewModelFactory
import org.kodein.di.TypeReference

class GatewayViewModelFactoryToken74 : TypeReference<GatewayViewModelFactory>() {}
