package com.belrarix.rapidpay

import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.app.RpApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.TypeToken
import org.kodein.di.direct
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** RpApp's container, as the app starts: every view-model factory the screens ask for is bound under its own type. */
@RunWith(RobolectricTestRunner::class)
class ContainerTest {

    @Test
    fun containerHandsOutEachFactoryUnderItsOwnType() {
        val app = RuntimeEnvironment.getApplication() as RpApp
        val factoryKeys = app.kodein.container.tree.bindings.keys
            .filter { (classOf(it.type))?.let(ViewModelProvider.Factory::class.java::isAssignableFrom) == true }
        // the screens ask for well over a hundred factory types
        assertTrue(factoryKeys.size > 100)
        assertEquals(factoryKeys.size, factoryKeys.map { classOf(it.type) }.toSet().size)
        for (key in factoryKeys) {
            val factory = app.kodein.direct.Instance(key.type)
            assertEquals(classOf(key.type), factory!!.javaClass)
        }
    }

    private fun classOf(type: TypeToken<*>): Class<*>? =
        runCatching { type.javaClass.getMethod("getJvmType").invoke(type) as? Class<*> }.getOrNull()
}
