package cache

import androidx.fragment.app.Fragment
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinProperty
import org.kodein.di.TypeToken
import org.kodein.di.Instance
import org.kodein.di.android.KodeinPropertyDelegateProvider
import org.kodein.di.android.x.closestKodein

/** R8 holder of library helpers: Kodein lookups. */
object CoroutineUtils {
    /** Kodein's closestKodein(fragment), used as `by localKodein(this)`. */
    @JvmStatic
    fun localKodein(fragment: Fragment): KodeinPropertyDelegateProvider<Any?> = fragment.closestKodein()

    /** Kodein's Instance(type) on a KodeinAware, used as `by factoryLazy(this, type)`. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> factoryLazy(aware: KodeinAware, type: TypeToken<*>): KodeinProperty<T> =
        aware.Instance(type as TypeToken<out T>, null)
}
