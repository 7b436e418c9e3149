/*
 * A stateless Boolean callback that ignores its argument and does nothing.
 */
package app.billpay

object NoOpBooleanHandler : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    // No operation
  }
}
