package app.typetokens

import cb.f0_2
import app.ondemand2.OnDemandRefundViewModelFactory

/**
 * Fixes the type argument of f0_2 to OnDemandRefundViewModelFactory.
 */
class TypeToken112 : f0_2<OnDemandRefundViewModelFactory>() {}
