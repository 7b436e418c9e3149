package app.typetokens

import app.alert.viewmodel.AlertPrefViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to AlertPrefViewModelFactory.
 */
class AlertPrefViewModelFactoryToken : TypeReference<AlertPrefViewModelFactory>() {}
