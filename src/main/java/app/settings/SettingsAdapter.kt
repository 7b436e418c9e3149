/*
 * Displays a mixed settings list in a RecyclerView, where AccountData entries become a header row
 * and ItemUiState entries become setting rows. getItemViewType picks the type from the item's
 * class, onCreateViewHolder inflates the matching layout through BundleArgsChecker.inflateBinding,
 * and onBindViewHolder casts the holder and item back by that type. Row clicks go through a
 * DispatchingClickListener to the SettingViewHolder, which passes the position on to the fragment
 * supplied as listener.
 */
package app.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AccountDataBinding
import app.databinding.RecipientItemBinding
import app.settings.model.AccountData
import settingsstate.ItemUiState
import app.settings.model.SettingItem
import app.ui.click.DispatchingClickListener
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.settings.SettingsFragment

class SettingsAdapter(
    private val settings: ArrayList<SettingItem>,
    settingsListener: SettingsFragment
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The fragment is kept only through the SettingsListener interface, which it must implement
     * for this assignment to compile.
     */
    private val settingsListener: SettingsListener = settingsListener

    companion object {
        private const val HEADER_VIEW_TYPE = 0
        private const val SETTING_VIEW_TYPE = 1
    }

    /**
     * An item that is neither AccountData nor ItemUiState throws IllegalArgumentException here,
     * before any holder is created.
     */
    override fun getItemViewType(position: Int) = when(settings[position]) {
        is AccountData -> HEADER_VIEW_TYPE
        is ItemUiState -> SETTING_VIEW_TYPE
        else -> throw IllegalArgumentException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val settingData = settings[position]

        // The casts rely on getItemViewType and onCreateViewHolder agreeing: HEADER_VIEW_TYPE
        // pairs a HeaderViewHolder with AccountData, and SETTING_VIEW_TYPE pairs a
        // SettingViewHolder with ItemUiState.
        when(holder.itemViewType) {
            HEADER_VIEW_TYPE -> {
                val headerViewHolder = holder as HeaderViewHolder
                val accountData = settingData as AccountData
                headerViewHolder.binding.apply {
                    data = accountData
                    executePendingBindings()
                }
            }
            SETTING_VIEW_TYPE -> {
                val settingViewHolder = holder as SettingViewHolder
                val itemUi = settingData as ItemUiState

                settingViewHolder.binding.apply {
                    setAccount(itemUi)
                    iconImage.setImageResource(itemUi.item.iconRes)
                    executePendingBindings()
                }

                // A new listener is attached on every bind, replacing the one left from the row's
                // previous item, so clicks carry the current itemUi.
                settingViewHolder.itemView.setOnClickListener(
                    DispatchingClickListener(16, settingViewHolder, itemUi)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER_VIEW_TYPE -> {
            val headerViewBinding = BundleArgsChecker.inflateBinding(
                parent,
                R.layout.recycler_view_settings_header,
                parent,
                false
            ) as AccountDataBinding
            HeaderViewHolder(headerViewBinding)
        }
        SETTING_VIEW_TYPE -> {
            val recipientBinding = BundleArgsChecker.inflateBinding(
                parent,
                R.layout.recycler_view_settings,
                parent,
                false
            ) as RecipientItemBinding
            SettingViewHolder(recipientBinding, settingsListener)
        }
        else -> throw IllegalArgumentException()
    }

    override fun getItemCount() = settings.size

    interface SettingsListener {
        fun onSettingSelected(position: Int)
    }
}
