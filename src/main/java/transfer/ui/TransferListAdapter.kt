/*
 * RecyclerView adapter that renders a mixed list of transfer types and recipient accounts, each
 * with its own row layout. getItemViewType maps each item class to view type 0 or 1.
 * onCreateViewHolder inflates the matching binding and records the parent's context.
 * onBindViewHolder fills the binding and attaches a TransferClickListener, which routes taps back
 * to the onTypeSelected or onAccountSelected callbacks. Binding reads the context field, so it
 * relies on a holder having been created first.
 */
package transfer.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.R
import app.databinding.ItemCardBinding
import app.databinding.TitleTextBinding
import app.feature.PaymentMethodType
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import account.AccountInfo
import app.model3.AccountTransferItem
import app.model3.CardItemModel
import app.model3.TransferListItem
import app.model3.TransferTypeItem

class TransferListAdapter(
    val items: ArrayList<TransferListItem>,
    val visible: Boolean,
    val onTypeSelected: (CardItemModel) -> Unit,
    val onAccountSelected: (RecipientAccount) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TransferTypeViewHolder(
        val binding: TitleTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class TransferAccountViewHolder(
        val binding: ItemCardBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only TransferTypeItem (0) and AccountTransferItem (1) are supported, and any other item
     * throws IllegalArgumentException. These codes must match the branches in onCreateViewHolder
     * and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position]){
            is TransferTypeItem -> 0
            is AccountTransferItem -> 1
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when(holder.itemViewType){
            0 -> {
                val transferTypeViewHolder = holder as TransferTypeViewHolder
                val cardItemModel = (item as TransferTypeItem).source
                // Recomputes the label and writes it onto the item's CardItemModel on every bind;
                // a null typeId sets the label to null.
                val label = cardItemModel.typeId?.let { AppUtils.getPaymentTypeLabel(it.toInt(), context) }
                cardItemModel.label = label
                transferTypeViewHolder.binding.apply {
                    // visible comes from the constructor, so every type row in this adapter shares
                    // the same title visibility.
                    if (visible) titleText.visibility=View.VISIBLE
                    else titleText.visibility=View.GONE
                    setItem(cardItemModel)
                    // executePendingBindings applies the new item at once, so a recycled row does
                    // not briefly show the previous item's data.
                    executePendingBindings()
                    titleText.setOnClickListener(TransferClickListener(this@TransferListAdapter,item,0))
                }
            }

            1->{
                holder as TransferAccountViewHolder
                holder.binding.apply {
                    val recipientAccount = (item as AccountTransferItem).account
                    // Requires a non-null account number of at least four characters. Its first
                    // four characters feed the subtitle; for example, 12345678 gives 1234.
                    val substring = recipientAccount.accountNumber!!.substring(0, 4)
                    val accountInfo = AccountInfo()
                    accountInfo.title = recipientAccount.toString()
                    // SyroLio accounts use the account_detail_1 format with idType and the four
                    // characters. All other accounts, including those with a null paymentTypeId,
                    // use account_detail_2 with the four characters only.
                    if (recipientAccount.paymentTypeId!=null && recipientAccount.paymentTypeId==PaymentMethodType.SyroLio.paymentTypeKey){
                        accountInfo.subtitle = context.resources.getString(R.string.account_detail_1).format(recipientAccount.idType,substring)
                    }else{
                        accountInfo.subtitle = context.resources.getString(R.string.account_detail_2).format(substring)
                    }
                    // A missing brand defaults to 0 and a missing payment type to -1 before the
                    // icon is chosen.
                    imageView.setImageResource(
                        AppUtils.getPaymentIcon(recipientAccount.cardBrandKey ?:0,recipientAccount.paymentTypeId ?:-1)
                    )
                    setItem(accountInfo)
                    executePendingBindings()
                    cardView.setOnClickListener(TransferClickListener(this@TransferListAdapter,item,1))
                }
            }
        }
    }

    /**
     * Set from the parent in onCreateViewHolder and read while binding; reading it before any
     * holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context=parent.context
        return  when(viewType){
            0->{
                val binding = DataBindingUtil.inflate<TitleTextBinding>(LayoutInflater.from(parent.context),
                    R.layout.rv_transfer_type,parent,false)
                TransferTypeViewHolder(binding)
            }
            1->{
                val binding = DataBindingUtil.inflate<ItemCardBinding>(LayoutInflater.from(parent.context),
                    R.layout.rv_transfer_list,parent,false)
                TransferAccountViewHolder(binding)
            }
            else->{
                // No view type outside 0 and 1 reaches this branch through getItemViewType, which
                // already rejects other item classes.
                throw IllegalArgumentException()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
