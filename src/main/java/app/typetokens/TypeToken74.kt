package app.typetokens

import app.billpay.viewmodel.GatewayViewModelFactory
import cb.f0_2

/**
 * Type argument is billpay.GatewayViewModelFactory, not the one in paycard.
 */
class TypeToken74 : f0_2<GatewayViewModelFactory>() {}
