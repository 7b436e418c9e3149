/*
 * Lists push-notification devices in a RecyclerView, binding each row to its
 * PushNotificationAddress and giving it a delete icon that calls onDeviceClick with the row
 * position. The adapter reads the caller's devices list directly, so that list's size drives both
 * getItemCount and the delete rule.
 */
package app.alerts.ui

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.PushNotificationAddress
import com.belrarix.rapidpay.screen.alert.DeviceRemover
import app.databinding.PushNotificationBinding

class DeviceSetupAdapter(
    private val devices: ArrayList<PushNotificationAddress>,
    private val onDeviceClick: DeviceRemover,
    private val selectedDeviceId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class DeviceViewHolder(val binding: PushNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Only DeviceViewHolder is ever created here, so the cast holds; any other holder would
         * throw ClassCastException.
         */
        val viewHolder: DeviceViewHolder = holder as DeviceViewHolder
        val device: PushNotificationAddress = devices[position]
        viewHolder.binding.apply {
            setAddress(device)
            // Example: with one device the icon is hidden; with three devices, only the row whose
            // deviceId equals selectedDeviceId hides it.
            val deletable = devices.size != 1
                    && device.deviceId != selectedDeviceId
            iconView.isVisible = deletable
            iconView.setOnClickListener { onDeviceClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DeviceViewHolder(BundleArgsChecker.inflateBinding(parent, "parent", R.layout.alert_device_setup_item, parent, false) as PushNotificationBinding)

    override fun getItemCount(): Int = devices.size
}
