package app.savings.nav

/**
 * No-op `() -> Unit` that returns [Unit].
 *
 * Kotlin usage:
 * ```
 * DefaultUnitSupplier
 * ```
 * Java usage:
 * ```
 * DefaultUnitSupplier.INSTANCE
 * ```
 */
object DefaultUnitSupplier : () -> Unit {
    /**
     * Ignores nothing and does nothing; usable wherever a `() -> Unit` default is needed.
     */
    override fun invoke() = Unit
}
