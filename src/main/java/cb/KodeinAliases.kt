package cb

import org.kodein.di.Kodein
import org.kodein.di.bindings.KodeinBinding
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.di.DKodein
import org.kodein.di.generic.bind as genericBind
import org.kodein.di.generic.instance as genericInstance
import org.kodein.di.generic.provider as genericProvider
import org.kodein.di.generic.singleton as genericSingleton

/** R8 names of Kodein 6 (org.kodein.di): the generic bind/instance/provider/singleton. */

inline fun <reified T : Any> Kodein.Builder.bind(tag: Any? = null, overrides: Boolean? = null): Kodein.Builder.TypeBinder<T> =
    genericBind<T>(tag, overrides)

fun Kodein.Builder.bind(tag: Any? = null, overrides: Boolean? = null): Kodein.Builder.DirectBinder = genericBind(tag, overrides)

/** Kodein.Builder.DirectBinder.from, a member in Kodein: `bind() from provider { }` resolves to the member. */
infix fun <T : Any> Kodein.Builder.DirectBinder.from(binding: KodeinBinding<*, *, T>) = from(binding)

inline fun <reified T : Any> DKodein.instance(tag: Any? = null): T = genericInstance<T>(tag)

inline fun <C, reified T : Any> Kodein.BindBuilder.WithContext<C>.provider(noinline creator: NoArgBindingKodein<C>.() -> T): Provider<C, T> =
    genericProvider(creator)

inline fun <C, reified T : Any> Kodein.BindBuilder.WithScope<C>.singleton(noinline creator: NoArgSimpleBindingKodein<C>.() -> T): Singleton<C, T> =
    genericSingleton(creator = creator)
