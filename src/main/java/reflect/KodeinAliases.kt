package reflect

import java.lang.reflect.Type
import org.kodein.di.Kodein
import org.kodein.di.TT

/** R8 names of Kodein 6 (org.kodein.di): Kodein, KodeinAware and TT. */

typealias DiContainer = Kodein
typealias KodeinAware = org.kodein.di.KodeinAware

/** b(type) = TT(type). */
object k0_2 {
    @JvmStatic fun b(type: Type): org.kodein.di.TypeToken<*> = TT(type)
}

/** typeToken(type) = TT(type). */
object KodeinTypes {
    @JvmStatic fun typeToken(type: Type): org.kodein.di.TypeToken<*> = TT(type)
}
