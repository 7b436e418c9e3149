/*
 * Shows notification settings in a RecyclerView as header rows and switch rows, picked by each
 * entry's isHeader flag. onCreateViewHolder inflates a layout for each view type. onBindViewHolder
 * fills that layout from the same notificationSettings list. Each switch row gets a
 * NotificationToggleListener, which writes back into that shared list and reports through onToggle
 * and onSettingClicked. The email row of the transaction category is shown dimmed and cannot be
 * clicked.
 */
package notification.settings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContainerTextBinding
import app.databinding.SwitchRowBinding2 as SwitchRowBinding
import app.notification.NotificationCategory
import app.notification.NotificationChannel
import app.notification.NotificationDetail
import app.notification.NotificationSettings
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R

class NotificationSettingsAdapter(
    val notificationSettings: ArrayList<NotificationSettings>,
    private val channelNames: List<String>,
    val onToggle: ((Int, Boolean) -> Unit)?,
    val onSettingClicked: (NotificationDetail) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class HeaderViewHolder(val binding: ContainerTextBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ItemViewHolder(val binding: SwitchRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Headers map to view type 0 and all other entries to 1; onCreateViewHolder relies on these
     * exact values.
     */
    override fun getItemViewType(position: Int): Int =
        when (notificationSettings[position].isHeader) {
            true -> 0
            false -> 1
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                BundleArgsChecker.inflateBinding(
                    parent,
                    R.layout.notification_header,
                    parent,
                    false
                ) as ContainerTextBinding
            )
            1 -> ItemViewHolder(
                BundleArgsChecker.inflateBinding(
                    parent,
                    R.layout.notification_types,
                    parent,
                    false
                ) as SwitchRowBinding
            )
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = notificationSettings[position]
        when (holder) {
            is ItemViewHolder -> {
                val item2 = notificationSettings[position].notificationPreferences
                // A switch row must have non-null preferences with a non-null name, or the !!
                // throws; channelNames must also have an entry at the EMAIL type index.
                if (item2?.name!! == channelNames[NotificationChannel.EMAIL.type] && item2?.categoryKey == NotificationCategory.TransactionNotifications.categoryKey) {
                    // Other rows are reset to clickable and full alpha, since views are recycled.
                    holder.binding.toggleSwitch.isClickable = false
                    holder.binding.toggleSwitch.alpha = 0.5F
                } else {
                    holder.binding.toggleSwitch.isClickable = true
                    holder.binding.toggleSwitch.alpha = 1F
                }
                // The old listener is detached first, so any checked-state change made while
                // binding cannot reach a listener left by a previous position of this recycled
                // view.
                holder.binding.toggleSwitch.setOnCheckedChangeListener(null)
                holder.binding.apply {
                    // The divider is hidden only when isChecked is explicitly false; null
                    // preferences or a null isChecked leave it visible.
                    divider.visibility = if (item.notificationPreferences?.isChecked == false) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    setToggleItem(item)
                    executePendingBindings()
                }
                // The listener keeps the position from bind time, and it reads and writes the
                // adapter's list at that index.
                holder.binding.toggleSwitch.setOnCheckedChangeListener(
                    NotificationToggleListener(
                        this,
                        position
                    )
                )
            }
            is HeaderViewHolder -> {
                holder.binding.apply {
                    setItem(item)
                    executePendingBindings()
                    // The subheader text is set directly on the view by id after the binding runs,
                    // so it overrides whatever the layout bound to that view.
                    root.findViewById<android.widget.TextView>(R.id.txt_sectionSubName).text = item.notificationSubHeader
                }
            }
        }
    }

    override fun getItemCount(): Int = notificationSettings.size
}
