package receipt

/**
 * Cancel action of the cancel-payment confirmation: the payment is left as it is.
 */
object CancelDismissAction : () -> Unit {
    override fun invoke() {}
}
