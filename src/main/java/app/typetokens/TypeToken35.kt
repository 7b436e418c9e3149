package app.typetokens

import app.accounts.viewmodel.AddAccountViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to AddAccountViewModelFactory.
 */
class TypeToken35 : f0_2<AddAccountViewModelFactory>() {}
