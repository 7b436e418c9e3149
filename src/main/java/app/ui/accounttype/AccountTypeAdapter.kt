/*
 * Shows one fee summary row per AccountType, choosing which fee labels and values are visible. The
 * visibility depends on two adapter-wide flags and the shared FeeTable. The compact flag drives
 * the wages section and the expanded flag drives the tips section, each switching between a full
 * breakdown and a compact view. Each fee row is hidden when the table lacks that fee. Clicks go
 * through DispatchingClickListener with the view holder, which implements AccountTypeListener and
 * forwards the selection to the adapter's listener.
 */
package app.ui.accounttype

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountType
import app.databinding.FeeSummaryBinding
import app.ui.click.DispatchingClickListener
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.fee.FeeTable

class AccountTypeAdapter(private val context: Context, private val compact: Boolean, private val expanded: Boolean,
   private val feeTable: FeeTable, private val accountTypes: List<AccountType>, private val listener: AccountTypeListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val binding: FeeSummaryBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.account_type_item, parent, false)
      return AccountTypeViewHolder(binding, listener)
   }
   override fun getItemCount(): Int = accountTypes.size
   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as AccountTypeViewHolder).let {
         val accountType = accountTypes[position]
         with (it.binding) {
            // In compact mode the section appears only when a wage disbursement fee exists, and
            // then its on-demand rows are hidden. For example, with the fee present the section
            // and compact view show and the four secondary rows are gone. Without the fee the
            // section is gone and the secondary rows are set visible.
            if (compact) {
               wagesFeeSection.visibility = if (feeTable.hasWageDisbursementFee) VISIBLE else GONE
               if (feeTable.hasWageDisbursementFee) it.setSecondaryRowsVisibility(GONE) else it.setSecondaryRowsVisibility(VISIBLE)
               wagesCompactView.visibility = VISIBLE
            } else {
               wagesFeeSection.visibility = VISIBLE
               // The rows are set visible first so the per-fee hides below win, and a recycled
               // holder does not keep rows hidden by an earlier bind.
               it.setSecondaryRowsVisibility(VISIBLE)
               wagesCompactView.visibility = GONE
               if(!feeTable.hasWageDisbursementFee) {
                  this.wageDisbursementFeeLabel.visibility = GONE
                  this.disbursementFeeText.visibility = GONE
               }
               if(!feeTable.hasOnDemandWagesDisbursementFee) {
                  this.onDemandWagesDisbursementFeeLabel.visibility = GONE
                  this.tipFeeText.visibility = GONE
               }
               if(!feeTable.hasOnDemandFee) {
                  this.onDemandFeeLabel.visibility = GONE
                  this.onDemandFeeText.visibility = GONE
               }
            }
            // Mirrors the compact logic for the tips section. Here the tip fee flag decides
            // whether the section shows and whether the four primary on-demand tip rows are
            // hidden.
            if (expanded) {
               tipsFeeSection.visibility = if (feeTable.hasTipFee) VISIBLE else GONE
               if (feeTable.hasTipFee) it.setPrimaryRowsVisibility(GONE) else it.setPrimaryRowsVisibility(VISIBLE)
               tipsCompactView.visibility = VISIBLE
            } else {
               tipsFeeSection.visibility = VISIBLE
               // As in the wages branch, rows are reset to visible before the per-fee checks below
               // hide missing fees.
               it.setPrimaryRowsVisibility(VISIBLE)
               tipsCompactView.visibility = GONE
               if(!feeTable.hasTipFee) {
                  this.tipFeeLabel.visibility = GONE
                  this.disbursementTipFeeText.visibility = GONE
               }
               if(!feeTable.hasOnDemandTipsDisbursementFee) {
                  this.onDemandTipsDisbursementFeeLabel.visibility = GONE
                  this.onDemandDisbursementTipFeeText.visibility = GONE
               }
               if(!feeTable.hasOnDemandTipsFee) {
                  this.onDemandTipsFeeLabel.visibility = GONE
                  this.onDemandTipFeeText.visibility = GONE
               }
            }
            setSummary(accountType)
            // Applies the binding now rather than on the next frame, so the row is measured with
            // its summary and visibilities already set.
            executePendingBindings()
         }
         holder.itemView.setOnClickListener(DispatchingClickListener(6, it, accountType))
      }
   }
   interface AccountTypeListener {
      fun onAccountTypeSelected(accountType: AccountType)
   }
   class AccountTypeViewHolder(val binding: FeeSummaryBinding, private val listener: AccountTypeListener)
      : RecyclerView.ViewHolder(binding.root), AccountTypeListener {
      /**
       * Toggles the four on-demand tip rows together; the expanded branch of onBindViewHolder uses
       * it.
       */
      fun setPrimaryRowsVisibility(visibility: Int) {
         with (binding) {
            onDemandTipsDisbursementFeeLabel.visibility = visibility
            onDemandTipsFeeLabel.visibility = visibility
            onDemandDisbursementTipFeeText.visibility = visibility
            onDemandTipFeeText.visibility = visibility
         }
      }
      /**
       * Toggles the four rows that the compact branch hides together; these match the fields
       * hidden individually by the on-demand fee checks in the full layout.
       */
      fun setSecondaryRowsVisibility(visibility: Int) {
         with (binding) {
            onDemandWagesDisbursementFeeLabel.visibility = visibility
            onDemandFeeLabel.visibility = visibility
            tipFeeText.visibility = visibility
            onDemandFeeText.visibility = visibility
         }
      }
      /**
       * Lets the holder act as the listener passed to the click dispatcher while the adapter's
       * listener stays private.
       */
      override fun onAccountTypeSelected(accountType: AccountType) = listener.onAccountTypeSelected(accountType)
      companion object {
         const val ITEM_VIEW_TYPE = 0
      }
   }
}
