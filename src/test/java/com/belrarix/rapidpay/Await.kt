package com.belrarix.rapidpay

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowLooper
import stubserver.GatewayServer
import java.util.concurrent.TimeUnit

/**
 * View models call the stand-in server on real threads and post results to the main looper: runs
 * the main looper, letting real time pass, until [done] holds or [millis] have gone by.
 */
fun awaitMain(millis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (true) {
        // bounded: a screen's endless animation would keep an unbounded idle from returning
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(20)
    }
}

/** The value of this LiveData once it has one (see [awaitMain]); null if none came in time. */
fun <T> LiveData<T>.awaitValue(millis: Long = 10_000): T? {
    awaitMain(millis) { value != null }
    return value
}

/** A test class whose tests each start with the stand-in up and the demo user signed in. */
abstract class DemoUserSignedIn {
    protected lateinit var server: GatewayServer
    protected val store = ViewModelStore()

    @Before fun signIn() {
        server = PayoutTestSupport.startGateway()
        PayoutTestSupport.signInDemoUser()
    }

    @After fun stopServer() {
        store.clear()
        server.stop()
    }
}
