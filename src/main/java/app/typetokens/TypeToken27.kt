package app.typetokens

import cb.f0_2
import paycard.viewmodel.DorviZoViewModelFactory

/**
 * Fixes the type argument of f0_2 to DorviZoViewModelFactory.
 */
class TypeToken27 : f0_2<DorviZoViewModelFactory>() {}
