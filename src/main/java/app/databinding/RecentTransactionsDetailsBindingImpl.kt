/*
 * Binds the transaction-details layout, whose button is wired through one ClickHandler to this
 * object. setDetails stores the fragment and requests a rebind, and the listener is attached
 * during the full rebind started from init. On click, the transaction's amount and recipient fee
 * are stripped of the dollar sign, rounded and summed. The total is then formatted, and the
 * fragment navigates to the on-demand refund screen with the transaction, the total and the
 * fragment's arguments.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.callback.ClickHandler
import app.history.callbacks.TransactionHistoryViewModel
import app.history.nav.ActionRecentTransactionsDetailToOnDemandRefund
import app.util2.AppConstants
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.history.TransactionData
import com.belrarix.rapidpay.screen.history.RecentTransactionsDetailsFragment

class RecentTransactionsDetailsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : RecentTransactionsDetailsBinding(bindingComponent, root, bindings[1] as MaterialButton,
    bindings[4] as RecyclerView, bindings[0] as NestedScrollView, bindings[6] as TextView),
    ClickHandler.ClickCallback {
  @JvmField
  val clickListener: ClickHandler

  @JvmField
  var dirtyFlags: Long = -1

  constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap))

  init {
    this.button.setTag(null)
    this.scrollView.setTag(null)
    setRootTag(root)
    // listeners
    clickListener = ClickHandler(this, 1)
    invalidateAll()
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
      dirtyFlags = 4
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    when (variableId) {
      200 -> {
        setDetails(variable as RecentTransactionsDetailsFragment?)
      }
      201 -> {
        // The view model is only cast, not stored. A wrong type throws ClassCastException.
        variable as TransactionHistoryViewModel?
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  public override
      fun setDetails(details: RecentTransactionsDetailsFragment?): Unit {
    this.mDetails = details
    synchronized(this) {
      dirtyFlags = dirtyFlags or 1L
    }
    notifyPropertyChanged(200)
    super.requestRebind()
  }

  public override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    // The button listener is attached only during a full rebind. setDetails sets bit 1, which does
    // not re-attach it.
    if ((dirtyFlags and 4L) != 0L) {
      this.button.setOnClickListener(clickListener)
    }
  }

  public override fun clearBindings() {}

  public override fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    return false
  }

  public override fun onClick(sourceId: Int): Unit {
    val strongRef: RecentTransactionsDetailsFragment? = this.mDetails
    if (strongRef != null) {
      // A missing transaction or amount falls back to "0.00" before stripping, so the toFloat call
      // below gets a numeric string in that case.
      val amount: String = AppConstants.stripDollar(
          strongRef.recentTransactionsDetailsViewModel.transactionData?.amount ?: "0.00", true)
      val fee: String = AppConstants.stripDollar(
          strongRef.recentTransactionsDetailsViewModel.transactionData?.recipientFee ?: "0.00", true)
      // If the stripped text is not a number, toFloat throws NumberFormatException. Example: an
      // amount of "10.00" and a fee of "1.50" give 10.0 and 1.5, so the total is 11.5 before
      // formatting.
      val roundedAmount: Double = AppConstants.roundToTwoDecimals(amount.toFloat())
      val total: Double = AppConstants.roundToTwoDecimals(fee.toFloat()) + roundedAmount
      val args = strongRef.args
      val transactionData: TransactionData =
          strongRef.recentTransactionsDetailsViewModel.transactionData ?: TransactionData()
      // stripSymbols = true asks formatCurrency for the total without currency symbols.
      val totalTransferAmount: String = AppConstants.formatCurrency(total, stripSymbols = true)
      // args.selectedOrganization and args.isFromHome come from the fragment's own arguments and
      // are passed on unchanged.
      strongRef.navigateTo(ActionRecentTransactionsDetailToOnDemandRefund(args.selectedOrganization,
          transactionData, totalTransferAmount,
          strongRef.args.isFromHome))
    }
  }

  public companion object {
    @JvmField
    val viewIdMap: SparseIntArray = SparseIntArray()

    init {
      viewIdMap.put(R.id.guideline_begin, 2)
      viewIdMap.put(R.id.guideline_end, 3)
      viewIdMap.put(R.id.rv_transaction_view, 4)
      viewIdMap.put(R.id.view_divider, 5)
      viewIdMap.put(R.id.seeActiveSelleLia, 6)
    }
  }
}
