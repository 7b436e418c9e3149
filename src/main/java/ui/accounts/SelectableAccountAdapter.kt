/*
 * Shows ready-made AccountItem objects in the same radio row layout with the icon hidden. It
 * builds no labels, and each item's selected flag drives its radio button. Radio clicks go to a
 * DispatchingClickListener that receives the item and the holder.
 */
package ui.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioItemBinding
import accounts.AccountItem
import app.ui.click.DispatchingClickListener
import com.belrarix.rapidpay.R

internal class SelectableAccountAdapter(
    private val accounts: List<AccountItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class SelectableAccountViewHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RadioItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.recycler_view_accounts,
            parent,
            false
        )
        return SelectableAccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelectableAccountViewHolder
        val account: AccountItem = accounts[position]
        // This is set on every bind, so no row ever shows the icon.
        viewHolder.binding.icon.visibility = View.GONE
        viewHolder.binding.setItem(account)
        viewHolder.binding.executePendingBindings()
        // selected may be null. Only true checks the radio, and both null and false leave it
        // unchecked.
        val isDefault: Boolean = account.selected == true
        // This is set after the pending bindings run, so this value is the final checked state of
        // the radio.
        viewHolder.binding.radioButton.isChecked = isDefault
        // A new listener is attached on each bind, so a recycled row dispatches for its current
        // item and not the one it showed before.
        viewHolder.binding.radioButton.setOnClickListener(
            DispatchingClickListener(
                5, account, holder
            )
        )
    }

    override fun getItemCount(): Int {
        return accounts.size
    }
}
