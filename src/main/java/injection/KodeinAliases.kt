package injection

import androidx.fragment.app.Fragment
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinProperty
import org.kodein.di.android.KodeinPropertyDelegateProvider
import org.kodein.di.android.x.closestKodein as androidXClosestKodein
import org.kodein.di.generic.instance as genericInstance

/** R8 names of Kodein 6: org.kodein.di.android.x.closestKodein and org.kodein.di.generic.instance. */
fun Fragment.closestKodein(): KodeinPropertyDelegateProvider<Any?> = androidXClosestKodein()

inline fun <reified T : Any> KodeinAware.instance(tag: Any? = null): KodeinProperty<T> = genericInstance<T>(tag)
