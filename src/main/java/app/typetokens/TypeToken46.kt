package app.typetokens

import cb.f0_2
import app.history.callbacks.TransactionsPagingViewModelFactory

/**
 * Fixes the type argument of f0_2 to TransactionsPagingViewModelFactory.
 */
class TypeToken46 : f0_2<TransactionsPagingViewModelFactory>() {}
