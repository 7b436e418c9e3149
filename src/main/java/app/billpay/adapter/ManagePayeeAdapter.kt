/*
 * Shows payees from a paged list with a delete button and an action icon on each row. Taps go
 * through ManagePayeeClickListener back to the onEdit and onDelete callbacks held here. The paging
 * base class diffs pages with the shared ManagePayeeDiffCallback, which is keyed on payee and
 * account ids. showActions is fixed at construction; together with each payee's
 * recurringPaymentPlanSetup flag it decides whether the delete button shows and which icon the
 * action button carries. Rows whose item is not loaded yet are left unbound.
 */
package app.billpay.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractPayeeBinding as ManagePayeeItemBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.ManagePayeeFragment
import com.belrarix.rapidpay.screen.billpay.model.Payee

class ManagePayeeAdapter(
    onEditHandler: (Payee) -> Unit,
    onDeleteHandler: (Payee) -> Unit,
    val showActions: Boolean
) : PagedListAdapter<Payee, ManagePayeeAdapter.ManagePayeeViewHolder>(itemCallback) {

    /**
     * These are exposed as properties so ManagePayeeClickListener can call them through its
     * adapter reference.
     */
    val onEdit: (Payee) -> Unit = onEditHandler
    val onDelete: (Payee) -> Unit = onDeleteHandler

    inner class ManagePayeeViewHolder(val binding: ManagePayeeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This is captured when the holder is created, before any bind swaps the icon, so later
         * binds of a recycled holder can put the layout's icon back.
         */
        val defaultIcon = binding.actionIcon.drawable
    }

    /**
     * The paging base class uses this to decide which rows are the same item and which need
     * rebinding. Contents count as equal when id, name and account match, so a change in any other
     * payee field does not rebind the row.
     */
    class ManagePayeeDiffCallback : DiffUtil.ItemCallback<Payee>() {
        override fun areItemsTheSame(oldItem: Payee, newItem: Payee): Boolean {
            return oldItem.payeeId === newItem.payeeId && oldItem.accountId === newItem.accountId
        }

        override fun areContentsTheSame(oldItem: Payee, newItem: Payee): Boolean {
            return oldItem.payeeId == newItem.payeeId && oldItem.payeeName == newItem.payeeName &&
                oldItem.accountId == newItem.accountId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagePayeeViewHolder {

        val binding = DataBindingUtil.inflate<ManagePayeeItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.manage_payee_item,
            parent,
            false
        )

        return ManagePayeeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ManagePayeeViewHolder, position: Int) {
        // This is null when the paged list holds a placeholder that is not loaded yet at this
        // position; nothing is bound in that case.
        val payee = getItem(position)
        payee?.let {
            with(holder.binding) {

                // Codes 0 and 1 pick the branch in ManagePayeeClickListener.onClick. A new
                // listener is made on every bind, so it carries the payee now shown in this row.
                this.deleteButton.setOnClickListener(
                    ManagePayeeClickListener(
                        this@ManagePayeeAdapter,
                        payee,
                        0
                    )
                )
                this.actionIcon.setOnClickListener(
                    ManagePayeeClickListener(
                        this@ManagePayeeAdapter,
                        payee,
                        1
                    )
                )

                val isScheduled = payee.recurringPaymentPlanSetup

                // A null flag counts as not scheduled. The button shows when actions are on, and
                // also for a scheduled payee when actions are off.
                val visibility = if (showActions || isScheduled == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                this.deleteButton.visibility = visibility

                // The icon is switched to the scheduled icon and grey tint here, and otherwise
                // restored to the layout's original icon without a tint.
                if (isScheduled == true && !showActions) {
                    this.actionIcon.setImageResource(R.drawable.ic_view_scheduled_bills)
                    this.actionIcon.setColorFilter(Color.rgb(169, 169, 169))
                } else {
                    // Both branches set the icon and the tint because holders are recycled;
                    // without this reset a row could keep the grey scheduled icon from an earlier
                    // payee.
                    this.actionIcon.setImageDrawable(holder.defaultIcon)
                    this.actionIcon.clearColorFilter()
                }

                setPayee(payee)
                executePendingBindings()
            }
        }
    }

    /**
     * One instance with no state is shared by every adapter.
     */
    companion object {
        val itemCallback = ManagePayeeDiffCallback()
    }

}
