/*
 * A no-argument function that returns the value it was built with on every call.
 */
package app.functional.bind

internal class ConstantFunction<out R>(val value: R) : () -> R {
    override fun invoke(): R {
        return value
    }
}
