package app.typetokens

import cb.f0_2
import app.history.callbacks.HistoryViewModelFactory

/**
 * Fixes the type argument of f0_2 to HistoryViewModelFactory.
 */
class TypeToken6 : f0_2<HistoryViewModelFactory>() {}
