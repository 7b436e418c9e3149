/*
 * A singleton Function0 whose invoke has an empty body, so calling it has no effect.
 */
package lorsalio.links

internal object NoOpActionC: Function0<Unit> {
    override fun invoke() {
    }
}
