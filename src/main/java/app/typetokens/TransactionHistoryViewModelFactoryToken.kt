package app.typetokens

import org.kodein.di.TypeReference
import app.history.callbacks.TransactionHistoryViewModelFactory

/**
 * Fixes the type argument of TypeReference to TransactionHistoryViewModelFactory.
 */
class TransactionHistoryViewModelFactoryToken : TypeReference<TransactionHistoryViewModelFactory>() {}
