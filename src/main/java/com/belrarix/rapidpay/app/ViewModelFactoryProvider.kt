/*
 * Kodein binding provider that ignores its argument and returns a new, dependency-free
 * ViewModelFactory.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import app.viewmodel.ViewModelFactory

object ViewModelFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
  override fun invoke(p1: NoArgBindingKodein<Any?>): Any = ViewModelFactory()
}
