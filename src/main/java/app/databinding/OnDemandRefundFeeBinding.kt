/*
 * Binds the on-demand refund screen layout to a RefundViewModel, an AccountInfo refund state and
 * the hosting fragment, and routes three view clicks back to them. Each setter and each observed
 * LiveData change sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the text views whose inputs changed. Five
 * view-model LiveData fields are registered under local ids 0 to 4, and their changes come back
 * through onFieldChange. Clicks arrive in onClick by callback position: 1 opens a fee dialog, 2 a
 * transfer-method bottom sheet, and 3 validates and submits the refund.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.autotransfer.DialogDismissClickListener
import app.databinding.callback.ClickHandler
import app.feature.PaymentMethodType
import app.feature.TimeZoneOption
import account.AccountInfo
import app.ondemand2.RefundViewModel
import app.transfer.sheet.TransferMethodBottomSheet
import app.util2.AppConstants
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

/**
 * The views passed to the superclass are picked out of the 31-slot array filled by mapBindings.
 * Slots 0 to 9 hold the root and the views with binding expressions, and higher slots come from
 * sViewsWithIds, such as 26 for the payment card image and 29 for the same-day switch.
 */
class OnDemandRefundFeeBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    OnDemandRefundBinding(
        bindingComponent, root, bindings[9] as MaterialButton, bindings[6] as CardView,
        bindings[27] as Group, bindings[26] as ImageView, bindings[0] as ScrollView,
        bindings[29] as SwitchCompat, bindings[8] as TextView, bindings[17] as TextView,
        bindings[3] as TextView, bindings[30] as TextView, bindings[4] as TextView,
        bindings[15] as TextView, bindings[2] as TextView, bindings[7] as TextView,
        bindings[5] as TextView, bindings[1] as TextView, bindings[28] as TextView,
        bindings[24] as TextView
    ),
    ClickHandler.ClickCallback {
    /**
     * Bit map of pending work: 0x1 to 0x10 are the five LiveData amounts in local-id order, 0x20
     * is refundState, 0x40 viewModel, 0x80 fragment and 0x100 a full rebind. It starts at -1 with
     * every bit set, but init then replaces it with 0x100 through invalidateAll.
     */
    var mDirtyFlags: Long = -1
    /**
     * Click listeners created in init with positions 1, 2 and 3. The 0x100 pass of executeBindings
     * attaches them to labelText, cardView and submitButton in that order.
     */
    val mCallback1: ClickHandler
    val mCallback2: ClickHandler
    val mCallback3: ClickHandler
    /**
     * Stores the state, marks bit 0x20 under the lock, then notifies and schedules a rebind; only
     * headerText and noteText depend on this bit.
     */
    override fun setRefundState(refundState: AccountInfo?) {
        this.refundState = refundState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(264)
        super.requestRebind()
    }

    /**
     * Bit 0x40 is part of every amount mask (0x141 to 0x150), so a new view model re-registers and
     * redraws all five amounts on the next pass.
     */
    override fun setViewModel(viewModel: RefundViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(165)
        super.requestRebind()
    }

    /**
     * Bit 0x80 appears in no mask in executeBindings, so setting the fragment redraws nothing; the
     * fragment is read only when a click arrives.
     */
    override fun setFragment(fragment: OnDemandRefundFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(164)
        super.requestRebind()
    }

    /**
     * True while any bit is set, including right after construction because init leaves 0x100.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Assigns rather than ORs: 0x100 alone is enough because every mask in executeBindings
     * includes it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * Routes generic variable assignment by the same ids the setters pass to
     * notifyPropertyChanged. Any other id returns false, so the caller knows the variable does not
     * belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (264 == variableId) {
            setRefundState(variable as AccountInfo?)
        } else if (165 == variableId) {
            setViewModel(variable as RefundViewModel?)
        } else {
            if (164 != variableId) {
                return false
            }
            setFragment(variable as OnDemandRefundFragment?)
        }
        return true
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0 fee, 1
     * tax, 2 net, 3 discount, 4 amount); an unknown slot returns false and nothing is marked.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        localFieldObject: Any,
        localFieldId1: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeFeeAmount(localFieldObject as MutableLiveData<Any?>, localFieldId1)
            1 -> return onChangeTaxAmount(localFieldObject as MutableLiveData<Any?>, localFieldId1)
            2 -> return onChangeNetAmount(localFieldObject as MutableLiveData<Any?>, localFieldId1)
            3 -> return onChangeDiscountAmount(
                localFieldObject as MutableLiveData<Any?>,
                localFieldId1
            )
            4 -> return onChangeAmount(localFieldObject as MutableLiveData<Any?>, localFieldId1)
        }
        return false
    }

    /**
     * Only fieldId 0, a change of the LiveData value as a whole, marks bit 0x1; other ids return
     * false. The four methods below follow the same rule with bits 0x2, 0x4, 0x8 and 0x10.
     */
    fun onChangeFeeAmount(feeAmount: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    fun onChangeTaxAmount(taxAmount: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    fun onChangeNetAmount(netAmount: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    fun onChangeDiscountAmount(discountAmount: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    fun onChangeAmount(amount: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    /**
     * Runs the pending updates for one pass: values are computed first, then written to views,
     * each under the mask of bits that affect it.
     */
    public override fun executeBindings() {
        var refundStateCode: String? = null
        var refundStateValue: String? = null
        var vmAmountValue: String? = null
        var labelTextAndroidStringFeeDetailVmTaxA: String? = null
        var vmFeeAmountValue: String? = null
        var vmDiscountAmountValue: String? = null
        var vmNetAmountValue: String? = null
        // Snapshot and clear under the lock, so a change arriving while the views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // Read once so the whole pass uses one consistent state and view model even if a setter
        // runs concurrently.
        var refundState = refundState
        var viewModel = viewModel
        // 0x120 is refundState plus the full-rebind bit. With a null refundState both texts stay
        // null, and the header and note are cleared.
        val refundStateDirtyFlags = dirtyFlags and 0x120L
        if (refundStateDirtyFlags != 0L) {
            if (refundState != null) {
                refundStateCode = refundState.title
                refundStateValue = refundState.subtitle
            }
        }
        // 0x15f gathers every bit any amount depends on (the five amounts, viewModel and full
        // rebind), so the inner checks are skipped when only refundState or fragment changed.
        if (dirtyFlags and 0x15fL != 0L) {
            if (dirtyFlags and 0x141L != 0L) {
                // Example: a fee change sets only 0x1, so 0x141 matches here while 0x142 to 0x150
                // do not, and only totalText is rewritten.
                val feeAmount =
                    if (viewModel != null) viewModel.feeAmount else null
                // Ties local id 0 to the current view model's fee LiveData, so later value changes
                // come back through onFieldChange with that id.
                updateLiveDataRegistration(0, feeAmount)
                val vmFeeAmount = feeAmount?.value

                // String concatenation renders a null value as the text null, so a missing view
                // model or an unset LiveData shows that word after the prefix.
                vmFeeAmountValue = "-$" + vmFeeAmount
            }
            if (dirtyFlags and 0x142L != 0L) {
                val taxAmount =
                    if (viewModel != null) viewModel.taxAmount else null
                updateLiveDataRegistration(1, taxAmount)
                val vmTaxAmount = taxAmount?.value

                // Formats the fee_detail string resource with the tax value as its argument, using
                // labelText's resources.
                labelTextAndroidStringFeeDetailVmTaxA =
                    labelText.resources.getString(R.string.fee_detail, vmTaxAmount)
            }
            if (dirtyFlags and 0x144L != 0L) {
                val netAmount =
                    if (viewModel != null) viewModel.netAmount else null
                updateLiveDataRegistration(2, netAmount)
                val vmNetAmount = netAmount?.value

                vmNetAmountValue = "$" + vmNetAmount
            }
            if (dirtyFlags and 0x148L != 0L) {
                val discountAmount =
                    if (viewModel != null) viewModel.discountAmount else null
                updateLiveDataRegistration(3, discountAmount)
                val vmDiscountAmount = discountAmount?.value

                vmDiscountAmountValue = "-$" + vmDiscountAmount
            }
            if (dirtyFlags and 0x150L != 0L) {
                val amount =
                    if (viewModel != null) viewModel.amount else null
                updateLiveDataRegistration(4, amount)
                val vmAmount = amount?.value

                vmAmountValue = "$" + vmAmount
            }
        }
        // Listeners are attached only on a full rebind, since the callbacks never change after
        // init.
        if (dirtyFlags and 0x100L != 0L) {
            submitButton.setOnClickListener(mCallback3)
            cardView.setOnClickListener(mCallback2)
            labelText.setOnClickListener(mCallback1)
        }
        if (refundStateDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(headerText, refundStateCode)
            TextViewBindingAdapter.setText(noteText, refundStateValue)
        }
        // Each amount lands in a view under the same mask that computed it: discount in dateText,
        // net in referenceText, fee in totalText, tax in labelText and the amount in valueText.
        if (dirtyFlags and 0x148L != 0L) {
            TextViewBindingAdapter.setText(dateText, vmDiscountAmountValue)
        }
        if (dirtyFlags and 0x144L != 0L) {
            TextViewBindingAdapter.setText(referenceText, vmNetAmountValue)
        }
        if (dirtyFlags and 0x141L != 0L) {
            TextViewBindingAdapter.setText(totalText, vmFeeAmountValue)
        }
        if (dirtyFlags and 0x142L != 0L) {
            TextViewBindingAdapter.setText(labelText, labelTextAndroidStringFeeDetailVmTaxA)
        }
        if (dirtyFlags and 0x150L != 0L) {
            TextViewBindingAdapter.setText(valueText, vmAmountValue)
        }
    }

    /**
     * position is the id given to a ClickHandler in init. Positions 1 and 2 act through the
     * fragment and its onDemandRefundViewModel and do nothing when no fragment is set; position 3
     * uses the binding's own viewModel.
     */
    override fun onClick(position: Int) {
        when (position) {
            1 -> {
                val fragment = fragment
                if (fragment != null) {
                    // Builds a non-cancelable dialog from the fee_dialog layout, so the close
                    // button, through DialogDismissClickListener, is the way to dismiss it.
                    val alertDialog = AlertDialog.Builder(fragment.requireContext())
                    val alertDialogBinding = DataBindingUtil.inflate<TransferFeesBindingBase>(
                        LayoutInflater.from(fragment.requireContext()),
                        R.layout.fee_dialog,
                        null,
                        false
                    )
                    alertDialog.setCancelable(false)
                    alertDialog.setView(alertDialogBinding.root)
                    val dialog = alertDialog.create()
                    alertDialogBinding.closeButton.setOnClickListener(
                        DialogDismissClickListener(
                            dialog,
                            5
                        )
                    )
                    val autiTransferViewModel = fragment.onDemandRefundViewModel
                    // The !! requires summaryState to hold a value before the label is tapped; a
                    // null value throws here, before the dialog is shown.
                    val summary = autiTransferViewModel.summaryState.value!!

                    // The dialog's summary is built from the refund amounts, as the on-demand fee
                    // dialog does.
                    val refundSummary = autiTransferViewModel.refundSummary
                    // The item carries gross, fee and net from refundSummary, with null and 0 in
                    // the other slots, and its label takes the summary title.
                    val feeData = app.model3.CardItemModel(null, refundSummary.grossAmount,
                        refundSummary.feeAmount, refundSummary.netAmount, 0)
                    feeData.label = summary.title.toString()
                    alertDialogBinding.setSummary(
                        feeData)
                    // isFirstLoad selects between the plain fee texts and the tip-fee texts for
                    // both labels.
                    if (autiTransferViewModel.isFirstLoad) alertDialogBinding.disbursementLabel.text =
                        fragment.resources.getString(R.string.on_demand_disbursement_fee) else alertDialogBinding.disbursementLabel.text =
                        fragment.resources.getString(R.string.on_demand_disbursement_tip_fee)
                    if (autiTransferViewModel.isFirstLoad) alertDialogBinding.feeLabel.text =
                        fragment.resources.getString(R.string.on_demand_fee) else alertDialogBinding.feeLabel.text =
                        fragment.resources.getString(R.string.onDemand_tip_fee)
                    alertDialogBinding.feeCapText.visibility = View.GONE

                    // The dialog is built on every tap but shown only when the selected account
                    // has an account number; otherwise the click has no visible effect.
                    if (autiTransferViewModel.selectedAccount.value?.accountNumber != null) dialog.show()

                }
            }

            2 -> {
                val fragment = fragment
                if (fragment != null) {
                    val bottomSheet = TransferMethodBottomSheet()
                    val bundle = Bundle()
                    val viewModel = fragment.onDemandRefundViewModel
                    // The sheet reads its options from arguments: isAvailableWage mirrors
                    // isFirstLoad, and isShowFee is always false from this screen.
                    bundle.putBoolean("isAvailableWage", viewModel.isFirstLoad)
                    bundle.putBoolean("isShowFee", false)
                    bottomSheet.arguments = bundle
                    bottomSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
                    // Shown through the fragment's child fragment manager, so the sheet is tied to
                    // this fragment.
                    bottomSheet.show(fragment.childFragmentManager, bottomSheet.tag)
                }
            }
            3 -> {
                val refundViewModel = viewModel
                if (refundViewModel != null) {
                    // hasPendingRefund is recomputed on every submit by passing isBeforeTenAm the
                    // current time formatted with the PST time zone option and the ISO pattern.
                    refundViewModel.hasPendingRefund = AppConstants.helper.isBeforeTenAm(
                        AppConstants.helper.formatCurrentTime(
                            TimeZoneOption.PST.value,
                            AppConstants.ISO_DATE_TIME_Z_PATTERN
                        ),
                        AppConstants.ISO_DATE_TIME_Z_PATTERN
                    )
                    val isAchWithDate =
                        refundViewModel.selectedAccount.value?.paymentTypeId == PaymentMethodType.ACH.paymentTypeKey
                    // Posts a validationPassed event when hasPendingRefund is false and the
                    // account is ACH with sendSameDay set, or is SAME_DAY_ACH. In every other
                    // case, including any case where hasPendingRefund is true, transferRefund is
                    // called directly.
                    if (isAchWithDate && refundViewModel.sendSameDay && !refundViewModel.hasPendingRefund) {
                        refundViewModel.validationPassed.value = Event(Unit)
                    } else {
                        if (refundViewModel.selectedAccount.value?.paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey && !refundViewModel.hasPendingRefund) {
                            refundViewModel.validationPassed.value = Event(Unit)
                        } else {
                            refundViewModel.transferRefund()
                        }
                    }
                }
            }

        }
    }

    companion object {
        // Views without binding expressions, mapped to their index in the bindings array
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Slots 10 to 30 follow the ten bound slots 0 to 9, which is why mapBindings is asked for
         * 31 slots.
         */
        init {
            sViewsWithIds.put(R.id.guideline_begin, 10)
            sViewsWithIds.put(R.id.guideline_end, 11)
            sViewsWithIds.put(R.id.constraint_layout_fee, 12)
            sViewsWithIds.put(R.id.txt_trans_amt, 13)
            sViewsWithIds.put(R.id.view_hr1, 14)
            sViewsWithIds.put(R.id.txt_on_demand_fee, 15)
            sViewsWithIds.put(R.id.view_hr2, 16)
            sViewsWithIds.put(R.id.txt_disbursement_fee, 17)
            sViewsWithIds.put(R.id.view_hr3, 18)
            sViewsWithIds.put(R.id.txt_net_amt_fee, 19)
            sViewsWithIds.put(R.id.view_hr4, 20)
            sViewsWithIds.put(R.id.constraint_layout_transfer_method, 21)
            sViewsWithIds.put(R.id.txt_transfer_method, 22)
            sViewsWithIds.put(R.id.constraint_layout_transfer, 23)
            sViewsWithIds.put(R.id.txt_transfer_selection, 24)
            sViewsWithIds.put(R.id.dropdown_menu, 25)
            sViewsWithIds.put(R.id.img_payment_card, 26)
            sViewsWithIds.put(R.id.group_transfer, 27)
            sViewsWithIds.put(R.id.txt_transfer_error, 28)
            sViewsWithIds.put(R.id.switch_same_day_ach, 29)
            sViewsWithIds.put(R.id.txt_missing_disclosure_acceptance_nav, 30)
        }
    }

    /**
     * Public entry point: mapBindings walks the view tree and fills a 31-slot array, which the
     * private constructor then splits into the superclass's typed views.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 31, null, sViewsWithIds)
    ) {
    }

    /**
     * Clears the tags mapBindings used to find the bound views and tags the root so the binding
     * can be found from it. The callbacks are assigned before invalidateAll, so they exist when
     * the first full pass attaches them.
     */
    init {
        submitButton.setTag(null)
        cardView.setTag(null)
        scrollView.setTag(null)
        headerText.setTag(null)
        dateText.setTag(null)
        referenceText.setTag(null)
        totalText.setTag(null)
        noteText.setTag(null)
        labelText.setTag(null)
        valueText.setTag(null)
        setRootTag(root)
        mCallback1 = ClickHandler(this, 1)
        mCallback2 = ClickHandler(this, 2)
        mCallback3 = ClickHandler(this, 3)
        invalidateAll()
    }
}
