package app.typetokens

import app.alert.viewmodel.AlertPrefViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to AlertPrefViewModelFactory.
 */
class TypeToken77 : f0_2<AlertPrefViewModelFactory>() {}
