package app.typetokens

import cb.f0_2
import app.paycard.viewmodel.GatewayViewModelFactory

/**
 * Type argument is paycard.GatewayViewModelFactory, not the one in billpay.
 */
class TypeToken104 : f0_2<GatewayViewModelFactory>() {}
