package com.belrarix.rapidpay.app

import org.kodein.di.DKodein
import org.kodein.di.TypeToken

/** R8 name of a Kodein 6 member called by the factory providers here: DKodein.a(type) = Instance(type). */
@Suppress("UNCHECKED_CAST")
fun DKodein.a(type: TypeToken<*>): Any = Instance(type as TypeToken<Any>, null)
