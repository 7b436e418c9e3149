package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AccountDataBinding

/**
 * Section header row of the settings list.
 */
class HeaderViewHolder(val binding: AccountDataBinding) : RecyclerView.ViewHolder(binding.root)
