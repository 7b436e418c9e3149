/*
 * Displays a list of AutoMainTransfer entries in a RecyclerView with three row layouts: headers,
 * transfer rows and priority rows, chosen from each entry's nullable isHeader flag.
 * getItemViewType maps that flag to a view type, and onCreateViewHolder inflates the matching
 * data-binding layout and wraps it in its holder. onBindViewHolder then fills the holder from the
 * entry at the same position. The shared list is read by index on every call, so its contents and
 * order must match what the adapter was last notified about. Taps on header labels and row icons
 * go back through onDetailToggle with the tapped entry and a Boolean.
 */
package app.transfer.adapter

import com.belrarix.rapidpay.core.data.model.AccountStatus
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.autotransfer2.AutoMainTransfer
import app.databinding.AmountBinding
import app.databinding.AutoTransferItemBinding
import app.databinding.TextViewsBinding
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import model.transfer.LoadSchedule
import model.transfer.PaymentMethod

/**
 * existingAutoTransferDetails sets both the row count and each row's content. onDetailToggle
 * receives the tapped entry plus true when a header's add menu is showing; it receives false
 * otherwise, and for every row-icon tap.
 */
class AutoTransferAdapter(
    val context: Context,
    val existingAutoTransferDetails: ArrayList<AutoMainTransfer>,
    val onDetailToggle: (AutoMainTransfer, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder. The
     * DEFAULT code lands in the else branch there, so any unlisted value would also produce a
     * priority row.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_DEFAULT = 2
    }

    /**
     * A three-state Boolean picks one of three layouts: true gives a header, false a transfer row
     * and null a priority row. For example, an entry with isHeader = null is inflated from
     * savings_auto_transfer_item.
     */
    override fun getItemViewType(position: Int): Int {
        return when(existingAutoTransferDetails[position].isHeader) {
            true -> VIEW_TYPE_HEADER
            false -> VIEW_TYPE_ITEM
            null -> VIEW_TYPE_DEFAULT
        }
    }

    /**
     * Each branch casts the inflated binding to the type its holder expects, so each layout and
     * binding class paired here must stay in step. A mismatch fails with a ClassCastException when
     * the row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_HEADER -> {
                val autoTransferHeaderViewBinding =
                    BundleArgsChecker.inflateBinding(parent, R.layout.auto_transfer_header, parent, false) as AmountBinding
                AutoTransferHeaderViewHolder(autoTransferHeaderViewBinding, this)
            }
            VIEW_TYPE_ITEM -> {
                val autoTransferItemViewBinding =
                    BundleArgsChecker.inflateBinding(parent, R.layout.auto_transfer_item, parent, false) as AutoTransferItemBinding
                AutoTransferItemViewHolder(autoTransferItemViewBinding, this)
            }
            else -> {
                val autoTransferPriorityItemViewBinding =
                    BundleArgsChecker.inflateBinding(
                        parent,
                        R.layout.savings_auto_transfer_item,
                        parent,
                        false
                    ) as TextViewsBinding
                AutoTransferPriorityViewHolder(autoTransferPriorityItemViewBinding)
            }
        }
    }

    /**
     * Dispatches on the holder's runtime class rather than the view type, and each branch reads
     * the entry at position again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is AutoTransferHeaderViewHolder -> {
                val currentItem = existingAutoTransferDetails[position]
                // The header compares autoTransferId with the savings method's id, while transfer
                // rows below compare autoTransferType with that method's type.
                val paymentTypeId = PaymentMethod.SAVINGS_ACCOUNT.id
                with(holder.binding) {
                    // Label state depends on whether the entry has an id, whether that id is the
                    // savings one, and whether the add menu is shown. Example: a savings header
                    // with the add menu and a non-open account hides the label as GONE. A
                    // non-savings header without the menu keeps the label's space but makes it
                    // INVISIBLE.
                    if (currentItem.autoTransferId != null) {
                        if (currentItem.autoTransferId == paymentTypeId) {
                            if (currentItem.isShowAddMenu) {
                                if (currentItem.autoTransfer?.savingsAccountStatus != AccountStatus.OPEN.type) {
                                    labelText.visibility = View.GONE
                                } else {
                                    labelText.visibility = View.VISIBLE
                                }
                            } else {
                                // A savings header without the add menu leaves visibility as it
                                // was and only swaps the text to the edit-savings string.
                                labelText.text =
                                    context.resources.getString(R.string.edit_savings)
                            }
                        } else {
                            if (currentItem.isShowAddMenu) {
                                labelText.visibility = View.VISIBLE
                            } else {
                                labelText.visibility = View.INVISIBLE
                            }
                        }
                    } else {
                        if (currentItem.isShowAddMenu) {
                            labelText.visibility = View.VISIBLE
                        } else {
                            labelText.visibility = View.INVISIBLE
                        }
                    }
                    // The listener captures currentItem from this bind, so a recycled holder
                    // reports the entry it was last bound to. Every path passes isShowAddMenu
                    // through as the Boolean.
                    labelText.setOnClickListener {
                        with(currentItem) {
                            if (autoTransferId == paymentTypeId) {
                                // savings edit clicked
                                if (currentItem.isShowAddMenu) {
                                    onDetailToggle(currentItem, true)
                                } else {
                                    onDetailToggle(currentItem, false)
                                }
                            } else {
                                if (currentItem.isShowAddMenu) {
                                    onDetailToggle(currentItem, true)
                                } else {
                                    onDetailToggle(currentItem, false)
                                }
                            }
                        }
                    }
                    // executePendingBindings applies the data at once, so the row is filled before
                    // it is drawn rather than on a later frame.
                    iconView.setImageResource(currentItem.transferLogo)
                    data = currentItem
                    executePendingBindings()
                }
            }
            is AutoTransferItemViewHolder -> {
                val currentItem = existingAutoTransferDetails[position]
                with(holder.binding) {
                    // Visibility is only ever set one way in each branch. A recycled holder can
                    // keep views that an earlier bind changed, such as an INVISIBLE messageText.
                    if (currentItem.hasDetailAvailable) {
                        valueView.visibility = View.VISIBLE
                        messageText.visibility = View.INVISIBLE
                        iconView.visibility = View.VISIBLE
                    } else {
                        iconView.visibility = View.INVISIBLE
                        labelView.visibility = View.VISIBLE
                        if (currentItem.autoTransferType == PaymentMethod.SAVINGS_ACCOUNT.type) {
                            if (currentItem.autoTransfer?.savingsAccountStatus != AccountStatus.OPEN.type) {
                                messageText.text = HtmlCompat.fromHtml(
                                    context.resources.getString(R.string.setup_savings_account),
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                                messageText.gravity = Gravity.CENTER_VERTICAL
                            } else {
                                messageText.gravity = Gravity.CENTER
                                messageText.text = HtmlCompat.fromHtml(
                                    context.resources.getString(R.string.no_scheduled_transfers),
                                    HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                            }
                        } else {
                            messageText.gravity = Gravity.CENTER
                            messageText.text = HtmlCompat.fromHtml(
                                context.resources.getString(R.string.no_scheduled_transfers),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        }
                        // This writes back into the list entry, so after a row without detail is
                        // bound, its border flag stays true for every later bind.
                        currentItem.isShowBorder = true
                    }
                    if (currentItem.isShowBorder) {
                        footerView.visibility = View.VISIBLE
                    } else {
                        footerView.visibility = View.GONE
                    }
                    // The binding is flushed before frequencyText is set by hand, so the manual
                    // text lands after whatever this binding pass writes.
                    setViewModel(currentItem)
                    executePendingBindings()
                    // A frequency equal to the Payroll or OtherLoad value is replaced by a whole
                    // display string. Any other value keeps its text, with each occurrence of the
                    // DayOfTheMonth value swapped, case-sensitively, for the localized phrase. A
                    // null detail or frequency yields null, which clears the view.
                    val text = currentItem.autoTransferDetail?.frequency?.let {
                        if (it == LoadSchedule.Payroll.value)
                            context.resources.getString(R.string.txt_any_load)
                        else if (it == LoadSchedule.OtherLoad.value)
                            context.resources.getString(R.string.txt_other_laod)
                        else
                            currentItem.autoTransferDetail?.frequency?.replace(
                                LoadSchedule.DayOfTheMonth.value,
                                context.resources.getString(R.string.txt_day_of_the_month),
                                false
                            )
                    }
                    frequencyText.text = text
                }
                with(holder.binding) {
                    // Icon taps always report false, whatever the entry's add-menu state.
                    iconView.setOnClickListener {
                        onDetailToggle(currentItem, false)
                    }
                }
            }
            is AutoTransferPriorityViewHolder -> {
                val autoTransfer = existingAutoTransferDetails[position].autoTransfer
                // Only an amount of exactly "N/A" greys the title. A null autoTransfer gives a
                // null amount, which does not match.
                val disableField = autoTransfer?.amount == "N/A"
                with(holder.binding) {
                    if (disableField) {
                        titleText.setTextColor(
                            ContextCompat.getColor(
                                this@AutoTransferAdapter.context,
                                R.color.black_hint
                            )
                        )
                    }
                    viewModel = autoTransfer
                    executePendingBindings()
                    // The name is parsed as legacy-mode HTML, so markup in it is rendered. A null
                    // name clears the subtitle.
                    subtitleText.text = autoTransfer?.name?.let {
                        HtmlCompat.fromHtml(
                            it,
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    }
                }
            }
        }
    }

    /**
     * Headers count too, since every list entry is one row.
     */
    override fun getItemCount(): Int {
        return existingAutoTransferDetails.size
    }

    /**
     * Exposes the header binding so onBindViewHolder can set labelText, iconView and data.
     */
    class AutoTransferHeaderViewHolder(val binding: AmountBinding, private val adapter: AutoTransferAdapter) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE_ID = 0
        }
    }

    /**
     * As an inner class, each instance also holds a reference to its adapter.
     */
    inner class AutoTransferPriorityViewHolder(val binding: TextViewsBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Exposes the transfer-row binding used by the item branch of onBindViewHolder.
     */
    class AutoTransferItemViewHolder(val binding: AutoTransferItemBinding, private val adapter: AutoTransferAdapter) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE_ID = 0
        }
    }
}
