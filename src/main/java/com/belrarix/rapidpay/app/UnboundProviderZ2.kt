package com.belrarix.rapidpay.app

import app.functional.bind.j_2
import kotlin.jvm.internal.Lambda
import app.paycard.viewmodel.SimpleViewModelFactory

/**
 * Provider ignoring its step argument; no lookup happens here.
 */
object UnboundProviderZ2 : Lambda<SimpleViewModelFactory>(1), (j_2) -> SimpleViewModelFactory {
  override fun invoke(step: j_2): SimpleViewModelFactory {
    // A new instance is made on every call.
    return SimpleViewModelFactory()
  }
}
