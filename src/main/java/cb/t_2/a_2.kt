package cb.t_2

import org.kodein.di.KodeinContext

/** R8 name of Kodein 6's KodeinContext (the type of KodeinAware.kodeinContext). */
typealias a_2 = KodeinContext<*>
