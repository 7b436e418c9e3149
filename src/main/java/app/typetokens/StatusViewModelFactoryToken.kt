package app.typetokens

import org.kodein.di.TypeReference
import app.paycard.viewmodel.StatusViewModelFactory

/**
 * Fixes the type argument of TypeReference to StatusViewModelFactory.
 */
class StatusViewModelFactoryToken : TypeReference<StatusViewModelFactory>() {}
