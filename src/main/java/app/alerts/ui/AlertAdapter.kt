/*
 * Shows a list of alert settings in a RecyclerView, mixing header rows and switch rows, with each
 * entry's isHeader flag choosing its row type. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Each switch row gets an
 * AlertSwitchListener that writes the new checked state into the shared AlertSetting and then
 * calls onAlertClick through this adapter.
 */
package app.alerts.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import alert.helpers.AlertSettingHandler
import app.alert.AlertSetting
import app.databinding.SimpleTextBinding2
import app.databinding.SwitchSettingBinding
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R

class AlertAdapter(
    private val alerts: List<AlertSetting>,
    val onAlertClick: AlertSettingHandler
) : RecyclerView.Adapter<ViewHolder>() {
    inner class HeaderViewHolder(val binding: SimpleTextBinding2) : ViewHolder(binding.root)
    inner class ItemViewHolder(val binding: SwitchSettingBinding) : ViewHolder(binding.root)

    /**
     * Type 0 means header and 1 means switch row; these codes must match the cases in
     * onCreateViewHolder, which throws for any other value.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            alerts[position].isHeader -> 0
            else -> 1
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val alert: AlertSetting = alerts[position]
        when (holder) {
            is HeaderViewHolder -> {
                holder.binding.setModel(alert)
            }
            is ItemViewHolder -> {
                holder.binding.apply {
                    separator.visibility = if (alert.isShowBorder) View.VISIBLE else View.GONE
                    setViewModel(alert)
                    executePendingBindings()
                    // A new listener replaces the previous one on every bind, so a recycled row
                    // reports toggles against the alert now bound to it.
                    toggle.setOnCheckedChangeListener(AlertSwitchListener(alert, this@AlertAdapter))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            0 -> HeaderViewHolder(BundleArgsChecker.inflateBinding(parent, R.layout.alert_header, parent, false) as SimpleTextBinding2)
            1 -> ItemViewHolder(BundleArgsChecker.inflateBinding(parent, R.layout.alert_item, parent, false) as SwitchSettingBinding)
            else -> throw IllegalArgumentException()
        }

    override fun getItemCount(): Int = alerts.size
}
