/*
 * Sets the switch in one notification row of resultList to the given value.
 */
package app.address.navigation

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.get
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.address.AddressFragment

internal class NotificationSwitchSetter(private val fragment: AddressFragment) :
    (Int, Boolean) -> Unit {
    override fun invoke(code: Int, value: Boolean) {
        // Requires the notification adapter to be set up
        fragment.notificationAdapter
        // code indexes the RecyclerView's current child views, not adapter positions, so an index
        // with no child throws IndexOutOfBoundsException.
        fragment.addressFragmentBinding.resultList[code].findViewById<SwitchCompat>(
            R.id.switch_notification
        ).isChecked = value
    }
}
