package app.typetokens

import org.kodein.di.TypeReference
import app.history.callbacks.HistoryViewModelFactory

/**
 * Fixes the type argument of TypeReference to HistoryViewModelFactory.
 */
class HistoryViewModelFactoryToken : TypeReference<HistoryViewModelFactory>() {}
