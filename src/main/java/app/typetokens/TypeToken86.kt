package app.typetokens

import app.alert.viewmodel.AlertSettingsViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to AlertSettingsViewModelFactory.
 */
class TypeToken86 : f0_2<AlertSettingsViewModelFactory>() {}
