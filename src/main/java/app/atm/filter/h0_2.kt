package app.atm.filter

import kotlinx.coroutines.Deferred

/** The minified name under which the gateway interfaces refer to a coroutine Deferred result. */
typealias h0_2<T> = Deferred<T>
