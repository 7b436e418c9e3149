package app.functional.bind

import org.kodein.di.bindings.NoArgBindingKodein

/** R8 name of Kodein 6's NoArgBindingKodein, the receiver of a provider { } binding (b() and a() are in com.belrarix.rapidpay.app). */
typealias j_2 = NoArgBindingKodein<Any?>
