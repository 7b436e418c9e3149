/*
 * Kodein binding provider that ignores its argument and returns a new CustomCardViewModelFactory,
 * which takes no repository.
 */
package com.belrarix.rapidpay.app

import app.customcard.viewmodel.CustomCardViewModelFactory
import org.kodein.di.bindings.NoArgBindingKodein

object PlainServiceFactory : (NoArgBindingKodein<Any?>) -> Any {
  override fun invoke(p1: NoArgBindingKodein<Any?>): Any = CustomCardViewModelFactory()
}
