package com.belrarix.rapidpay.app

import app.functional.bind.j_2
import service.PlainService

/**
 * The context is unused; each call constructs a new service instance.
 */
public object PlainServiceProvider : (j_2) -> Any {
    override fun invoke(ctx: j_2): Any = PlainService()
}
