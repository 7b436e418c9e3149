/*
 * Constructs a new PlainService on each call and looks up no bindings.
 */
package com.belrarix.rapidpay.app

import org.kodein.di.bindings.NoArgBindingKodein
import service.PlainService

public object PlainServiceProvider : (NoArgBindingKodein<Any?>) -> Any {
    override fun invoke(ctx: NoArgBindingKodein<Any?>): Any = PlainService()
}
