package app.typetokens

import cb.f0_2
import app.ondemand2.OnDemandViewModelFactory

/**
 * Fixes the type argument of f0_2 to OnDemandViewModelFactory.
 */
class TypeToken26 : f0_2<OnDemandViewModelFactory>() {}
