/*
 * Kodein binding provider that ignores its argument and returns a new ThirdViewModelFactory with
 * no dependencies.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import app.viewmodels.ThirdViewModelFactory

object ThirdViewModelFactoryProvider : (NoArgBindingKodein<Any?>) -> Any {
  override fun invoke(p1: NoArgBindingKodein<Any?>): Any = ThirdViewModelFactory()
}
