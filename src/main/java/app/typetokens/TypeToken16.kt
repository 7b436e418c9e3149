package app.typetokens

import cb.f0_2
import app.ondemand2.OnDemandViewModelFactory2

/**
 * Fixes the type argument of f0_2 to OnDemandViewModelFactory2.
 */
class TypeToken16 : f0_2<OnDemandViewModelFactory2>() {}
