package com.belrarix.rapidpay.app

import app.functional.bind.j_2
import savings.viewmodel.SavingsHistoryViewModelFactory

/**
 * Ignores the context; every call creates a new factory with no dependencies.
 */
public object SavingsHistoryFactoryProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = SavingsHistoryViewModelFactory()
}
