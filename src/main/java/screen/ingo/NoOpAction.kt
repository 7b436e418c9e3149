/*
 * A function object whose invocation does nothing, usable wherever an action is required.
 */
package screen.ingo

class NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
