/*
 * Holds a settings row binding and acts as a SettingsListener itself, forwarding each selected
 * position to the listener it was built with.
 */
package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecipientItemBinding

class SettingViewHolder(
    val binding: RecipientItemBinding,
    private val settingsListener: SettingsAdapter.SettingsListener
    ): RecyclerView.ViewHolder(binding.root), SettingsAdapter.SettingsListener {

    companion object {
        private const val defaultValue = 0
    }

    override fun onSettingSelected(position: Int) {
        settingsListener.onSettingSelected(position)
    }


}
