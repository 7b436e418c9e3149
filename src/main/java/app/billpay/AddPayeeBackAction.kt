/*
 * Forwards the action to the host activity's back handling; requireActivity throws when detached.
 */
package app.billpay

import com.belrarix.rapidpay.screen.billpay.AddPayeeFragment

class AddPayeeBackAction(private val fragment: AddPayeeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
