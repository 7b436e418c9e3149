package app.typetokens

import cb.f0_2
import app.history.callbacks.TransactionHistoryViewModelFactory

/**
 * Fixes the type argument of f0_2 to TransactionHistoryViewModelFactory.
 */
class TypeToken56 : f0_2<TransactionHistoryViewModelFactory>() {}
