package app.savings.nav

/**
 * No-op `() -> Unit` that returns [Unit].
 *
 * Kotlin usage:
 * ```
 * EmptyUnitSupplier
 * ```
 * Java usage:
 * ```
 * EmptyUnitSupplier.INSTANCE
 * ```
 */
object EmptyUnitSupplier : () -> Unit {
    /**
     * Same behaviour as DefaultUnitSupplier; either object can stand in for a no-op callback.
     */
    override fun invoke() = Unit
}
