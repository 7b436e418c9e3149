package app.typetokens

import org.kodein.di.TypeReference
import app.history.callbacks.TransactionsPagingViewModelFactory

/**
 * Fixes the type argument of TypeReference to TransactionsPagingViewModelFactory.
 */
class TransactionsPagingViewModelFactoryToken : TypeReference<TransactionsPagingViewModelFactory>() {}
