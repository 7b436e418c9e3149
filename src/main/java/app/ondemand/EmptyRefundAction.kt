/*
 * Refund callback whose invocation does nothing, for places that need a no-argument action.
 */
package app.ondemand

object EmptyRefundAction : () -> Unit {
    override fun invoke() {}
}
