package app.typetokens

import app.alert.viewmodel.AlertSettingsViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to AlertSettingsViewModelFactory.
 */
class AlertSettingsViewModelFactoryToken : TypeReference<AlertSettingsViewModelFactory>() {}
