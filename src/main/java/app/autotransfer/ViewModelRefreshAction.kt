/*
 * An action that, when invoked, asks the fragment's view model to send an update request.
 */
package app.autotransfer

import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment

class ViewModelRefreshAction(val fragment: AutomaticTransferFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.sendUpdateRequest()
    }
}
