package app.typetokens

import cb.f0_2
import savings.viewmodel.SsnViewModelFactory

/**
 * Fixes the type argument of f0_2 to SsnViewModelFactory.
 */
class TypeToken28 : f0_2<SsnViewModelFactory>() {}
