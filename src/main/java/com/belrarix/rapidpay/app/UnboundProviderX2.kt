/*
 * Singleton binding lambda returning a new PagerAdapterFactory on each call.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import kotlin.jvm.internal.Lambda
import viewmodel.PagerAdapterFactory

object UnboundProviderX2 : Lambda<PagerAdapterFactory>(1), (NoArgBindingKodein<Any?>) -> PagerAdapterFactory {
  override fun invoke(step: NoArgBindingKodein<Any?>): PagerAdapterFactory {
    // Nothing is resolved from the step, so this needs no other bindings.
    return PagerAdapterFactory()
  }
}
