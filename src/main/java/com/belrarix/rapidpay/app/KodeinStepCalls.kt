package com.belrarix.rapidpay.app

import org.kodein.di.DKodein
import org.kodein.di.TypeToken
import org.kodein.di.bindings.NoArgBindingKodein

/** R8 names of Kodein 6 members called by the factory providers here: j_2.b() = dkodein, DKodein.a(type) = Instance(type). */
fun NoArgBindingKodein<*>.b(): DKodein = dkodein

@Suppress("UNCHECKED_CAST")
fun DKodein.a(type: TypeToken<*>): Any = Instance(type as TypeToken<Any>, null)
