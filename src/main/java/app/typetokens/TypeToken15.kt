package app.typetokens

import cb.f0_2
import app.paycard.viewmodel.GatewayViewModelFactory2

/**
 * Fixes the type argument of f0_2 to GatewayViewModelFactory2.
 */
class TypeToken15 : f0_2<GatewayViewModelFactory2>() {}
