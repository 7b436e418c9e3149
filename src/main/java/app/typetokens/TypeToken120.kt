package app.typetokens

import cb.f0_2
import app.ondemand2.OnDemandSecondViewModelFactory

/**
 * Fixes the type argument of f0_2 to OnDemandSecondViewModelFactory.
 */
class TypeToken120 : f0_2<OnDemandSecondViewModelFactory>() {}
