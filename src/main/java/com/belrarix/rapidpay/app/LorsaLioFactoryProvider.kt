/*
 * Kodein binding provider that ignores its argument and returns a new LorsaLioViewModelFactory
 * with no dependencies.
 */
package com.belrarix.rapidpay.app

import viewmodel.LorsaLioViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein

object LorsaLioFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
  override fun invoke(p1: NoArgBindingKodein<Any?>): Any = LorsaLioViewModelFactory()
}
