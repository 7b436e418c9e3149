/*
 * A function of Unit that calls repository.bind with params.target, params.inputValue and an
 * OwnerBlockFunction pointing back to this instance, then casts the result to T.
 */
package app.functional.bind

import app.di.PayCardProfileViewModel
import context.DelegatingContext

internal class RepositoryBlockFunction<T : Any, out R>(
    val params: CancelDialogListener,
    val repository: PayCardProfileViewModel,
    val store: DelegatingContext
) : (Unit) -> T {
    override fun invoke(unit: Unit): T {
        return repository.bind(
            params.target,
            params.inputValue,
            OwnerBlockFunction(this)
        ) as T
    }
}
