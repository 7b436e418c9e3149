package c0

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import org.kodein.di.Instance
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinProperty
import org.kodein.di.TypeToken
import org.kodein.di.android.KodeinPropertyDelegateProvider
import org.kodein.di.android.x.closestKodein

/** R8 holder of library calls: s = Kodein closestKodein(fragment), d = Kodein Instance(aware, type). */
object b_2 {
    @JvmStatic
    fun s(fragment: Fragment): ClosestKodein = ClosestKodein(fragment.closestKodein())

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun d(aware: KodeinAware, type: TypeToken<*>): InstanceOf<Any> = InstanceOf(aware.Instance(type as TypeToken<Any>, null))

    /** a(thisRef) = provideDelegate: the lazy Kodein of the closest context. */
    class ClosestKodein(private val provider: KodeinPropertyDelegateProvider<Any?>) {
        fun a(thisRef: Any?): Lazy<Kodein> = provider.provideDelegate(thisRef, ClosestKodein::provider)
    }

    /** a(thisRef, property) = provideDelegate: the lazy instance. */
    class InstanceOf<T>(private val property: KodeinProperty<T>) {
        fun a(thisRef: Any?, prop: KProperty<*>): Lazy<T> = property.provideDelegate(thisRef, prop)
    }
}
