package com.belrarix.rapidpay.app

import app.functional.bind.j_2
import kotlin.jvm.internal.Lambda
import viewmodel.PagerAdapterFactory

/**
 * Provider ignoring its step argument; it never performs a lookup.
 */
object UnboundProviderX2 : Lambda<PagerAdapterFactory>(1), (j_2) -> PagerAdapterFactory {
  override fun invoke(step: j_2): PagerAdapterFactory {
    // A new instance is made on every call.
    return PagerAdapterFactory()
  }
}
