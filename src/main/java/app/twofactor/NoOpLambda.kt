/*
 * A singleton zero-argument callback whose invocation does nothing.
 */
package app.twofactor

object NoOpLambda : Function0<Unit> {
    override fun invoke() {}
}
