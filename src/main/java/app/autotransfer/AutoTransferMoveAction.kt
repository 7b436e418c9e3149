/*
 * Passed as the move callback to the priority list adapter in AutoTransferRestoreCallback;
 * invoking it sets the view model's isChecked LiveData to true.
 */
package app.autotransfer

import com.belrarix.rapidpay.screen.autotransfer.AutoTransferPriorityFragment

class AutoTransferMoveAction(
    private val fragment: AutoTransferPriorityFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.autoTransferPriorityViewModel.isChecked.value = true
    }
}
