package alert.helpers

import androidx.lifecycle.viewModelScope
import app.alert.viewmodel.removeDeviceAlert
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.screen.alert.AlertFragment

class AlertUpdateAction(
    private val alertFragment: AlertFragment,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        with(alertFragment) {
            with(alertViewModel) {
                // The loading state is set before the removal coroutine starts for the row position (this action's id, not the fragment's view id).
                loading.value = true
                viewModelScope.launch { removeDeviceAlert(this@AlertUpdateAction.id) }
            }
        }
    }

}
