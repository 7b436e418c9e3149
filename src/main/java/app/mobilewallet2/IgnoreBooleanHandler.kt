/*
 * A singleton (Boolean) -> Unit function that ignores its argument.
 */
package app.mobilewallet2

object IgnoreBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
