package com.belrarix.rapidpay.app

import app.history.callbacks.TransactionHistoryViewModelFactory
import app.functional.bind.j_2

/**
 * Takes no dependencies, so the context is ignored and each call returns a new factory.
 */
public object TransactionHistoryFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = TransactionHistoryViewModelFactory()
}
