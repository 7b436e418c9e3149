package com.belrarix.rapidpay

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The code names some resources by number (error messages, the notification icon): those ids must stay where the code expects them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {

    @Test
    fun numericIdsInTheCodeResolveToTheirResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        // the generic error text that view models post as "2131952658"
        assertEquals("string", resources.getResourceTypeName("2131952658".toInt()))
        assertEquals("str_7f130412", resources.getString("2131952658".toInt()))
        // the notification icon that RpApp gives Braze as "2131231116"
        assertEquals("drawable", resources.getResourceTypeName("2131231116".toInt()))
        assertEquals(R.string.str_7f130412, 2131952658)
    }
}
