/*
 * Overrides b() to return the calling thread's Random, which is created on that thread's first
 * call.
 */
package ga

import java.util.Random

public class b_2 : a_2() {

    // one Random instance per thread
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun b(): Random {
        return implStorage.get()
    }
}
