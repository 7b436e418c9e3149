package cb

import org.kodein.di.AnyKodeinContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinContext
import org.kodein.di.KodeinTrigger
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

/** R8 names of Kodein 6 (org.kodein.di): Kodein, AnyKodeinContext, KodeinAware and the generic bind/instance/provider/singleton. */

typealias l = Kodein

/** a = AnyKodeinContext. */
object g {
    @JvmField val a: KodeinContext<Any?> = AnyKodeinContext
}

/** KodeinAware in its R8 form: k() = kodeinTrigger (no trigger), l() = kodein, m() = kodeinContext. */
interface p_2 : org.kodein.di.KodeinAware {
    fun k()
    fun l(): Kodein
    fun m(): KodeinContext<*>
    override val kodein: Kodein get() = l()
    override val kodeinContext: KodeinContext<*> get() = m()
    override val kodeinTrigger: KodeinTrigger? get() = null
}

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
