/*
 * A shared callback with no arguments that does nothing when invoked.
 */
package lorsalio.links

internal object NoOpActionB: Function0<Unit> {
    override fun invoke() {
    }
}
