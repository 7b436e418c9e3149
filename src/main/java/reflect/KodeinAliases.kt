package reflect

import org.kodein.di.Kodein

/** R8 names of Kodein 6 (org.kodein.di): Kodein and KodeinAware. */

typealias DiContainer = Kodein
typealias KodeinAware = org.kodein.di.KodeinAware
