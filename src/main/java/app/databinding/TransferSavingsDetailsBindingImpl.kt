/*
 * Binds the savings-transfer details screen and handles its Next-button tap. The constructor maps
 * 16 view slots, one of which is an included header layout. The init block wires a ClickHandler
 * and marks everything dirty. The fragment and view-model setters record dirty bits and request a
 * rebind; executeBindings then consumes those bits and pushes the view model's balance LiveData
 * into the amount field. Edits in that field flow back into balance through the inverse listener.
 * A tap calls onClick, which sends control to the fragment's fee check, the view model's transfer,
 * or a confirmation dialog.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.DialogButtonListener
import com.belrarix.rapidpay.screen.transfer.TransferSavingsDetailsFragment
import app.databinding.callback.ClickHandler
import app.transfer.carddetails.TransferSavingsDetailsFragmentArgs as SavingsDetailsArgs
import app.transfer.viewmodel.TransferSavingsDetailsViewModel
import app.util2.DialogClickListener2

/**
 * The slot indices in os come from VIEWS_WITH_IDS and INCLUDED_LAYOUTS, so changing either table
 * means changing these casts too; slot 1 (the ConstraintLayout) is only touched in init.
 */
class TransferSavingsDetailsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) :
    TransferSavingsDetailsBinding(
        bindingComponent,
        view,
        os[3] as MaterialButton,
        os[10] as TextInputEditText,
        os[11] as LinearLayout,
        os[0] as ScrollView,
        os[4] as RecipientAccountBinding3,
        os[12] as TextView,
        os[2] as TextView,
        os[15] as TextView,
        os[14] as TextView,
        os[8] as TextView,
    ), ClickHandler.ClickCallback {

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 16, INCLUDED_LAYOUTS, VIEWS_WITH_IDS)
    )

    val clickListener: ClickHandler
    /**
     * isProcessing is set before any branch, including the dialog branch. A missing callerFlag is
     * compared as the literal "null", so only an explicit "0" takes the first branch.
     */
    override fun onClick(i: Int) {
        val fragment = mFragment
        if (fragment != null) {
            fragment.transferSavingsDetailsViewModel.isProcessing.value = true
            val bundle = fragment.requireArguments()
            if ((if (BundleArgsChecker.hasArgument(SavingsDetailsArgs::class.java, bundle, "callerFlag"))
                    bundle.getString("callerFlag") else "null") == "0"
            ) {
                fragment.updateFeeVisibility(fragment.transferSavingsDetailsViewModel.amount)
                // The transfer starts only when updateFeeVisibility left the fee view GONE; a
                // visible fee leaves the user on screen to see it.
                if (fragment.transferSavingsDetailsFragmentBinding.savingsDetailsFee.visibility == View.GONE) fragment.transferSavingsDetailsViewModel.performTransfer(
                    true
                )
            } else {
                // When remainingTransfers is exactly 1, an alert dialog asks for confirmation
                // instead of transferring; any other count, including 0, follows the same fee
                // check as above, but passes false.
                if (fragment.transferSavingsDetailsViewModel.remainingTransfers != 1) {
                    fragment.updateFeeVisibility(fragment.transferSavingsDetailsViewModel.amount)
                    if (fragment.transferSavingsDetailsFragmentBinding.savingsDetailsFee.visibility == View.GONE) fragment.transferSavingsDetailsViewModel.performTransfer(
                        false
                    )
                } else {
                    val title = fragment.resources.getString(R.string.alert)
                    val message = fragment.resources.getString(R.string.transfer_alert)
                    MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(title).setMessage(message)
                        .setPositiveButton(fragment.resources.getString(R.string.ok), DialogClickListener2(fragment, 13))
                        .setNegativeButton(fragment.resources.getString(R.string.cancel), DialogButtonListener(9))
                        .setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null)).show()
                }
            }
        }
    }

    /**
     * Only the 0x4 bit is set, and executeBindings tests no bit that 0x4 reaches; onClick reads
     * mFragment at tap time instead.
     */
    override fun setFragment(fragment: TransferSavingsDetailsFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(279)
        super.requestRebind()
    }

    /**
     * Bit 0x8 falls inside the 0x1a text mask, so a new view model re-registers its balance and
     * refreshes the amount text on the next pass.
     */
    override fun setViewModel(
        TransferSavingsDetailsViewModel: TransferSavingsDetailsViewModel?
    ) {
        this.mViewModel = TransferSavingsDetailsViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(280)
        super.requestRebind()
    }

    val enterAmountTextandroidTextAttrChanged: InverseBindingListener =
        object : InverseBindingListener {
            // Two-way path: text typed into enterAmountText is written back into viewModel.balance.
            // If the view model or its balance is null, the edit is dropped.
            override fun onChange() {
                // Inverse of viewModel.balance.value
                val enterAmountTextJava = TextViewBindingAdapter.getTextString(enterAmountText)
                // viewModel?.balance?.value
                val viewModelBalanceJava = mViewModel
                if (viewModelBalanceJava != null) {
                    val viewModelBalanceValue = viewModelBalanceJava.balance
                    if (viewModelBalanceValue != null) {
                        viewModelBalanceValue.value = enterAmountTextJava
                    }
                }
            }
        }

    /**
     * Starts with every bit set, but init's invalidateAll replaces this with exactly 0x10 before
     * the first pass.
     */
    var mDirtyFlags: Long = -0x1

    init {
        enterAmountNext.tag = null
        (os[1] as ConstraintLayout).tag = null
        sharedtransferLayout.tag = null
        setContainedBinding(includeSavingsHeader)
        enterAmountText.tag = null
        setRootTag(view)
        // The id 1 passed here is the value onClick receives as i; onClick does not read it.
        clickListener = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * The included header counts as well, so a header waiting to rebind keeps this binding
     * pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includeSavingsHeader.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * This assigns rather than ORs, leaving only the full-pass bit 0x10, which both the one-time
     * listener wiring and the text mask test.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        includeSavingsHeader.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }

            // Local field 1 is the balance LiveData registered in executeBindings; its changes set
            // bit 0x2.
            1 -> return onLiveDataChangedtransferSavingsDetailsViewModelBalance(fieldId)
        }
        return false
    }

    fun onLiveDataChangedtransferSavingsDetailsViewModelBalance(
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }

            else -> return false
        }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includeSavingsHeader.lifecycleOwner = lifecycleOwner
    }

    /**
     * Returns false for any id other than 279 or 280, so the framework can tell the variable
     * belongs to a different binding.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (279 == variableId) {
            setFragment(variable as TransferSavingsDetailsFragment?)
        } else if (280 == variableId) {
            setViewModel(variable as TransferSavingsDetailsViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        // The bits are read and cleared under the lock. A setter that fires during the pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0x0
            flags
        }
        val viewModel = mViewModel
        var transferSavingsDetailsViewModelBalanceJava: String? = null
        // 0x1a is 0x2 | 0x8 | 0x10. For example, a balance change (0x2) gives 0x2 & 0x1a = 0x2, so
        // the text is rebound, while a fragment change alone (0x4) gives 0.
        val androidTextBindingSet = 0x1aL and dirtyFlags
        if (androidTextBindingSet != 0L) {
            val balance: LiveData<String?>? = viewModel?.balance
            // Registering even a null balance drops any observer left on the previous view model's
            // LiveData.
            updateLiveDataRegistration(1, balance)
            if (balance != null) {
                transferSavingsDetailsViewModelBalanceJava = balance.value
            }
        }
        // Runs only on a full invalidate, so the click listener and text watcher are installed
        // once, not on every balance update.
        if ((dirtyFlags and 0x10L) != 0L) {
            // api target 1
            enterAmountNext.setOnClickListener(clickListener)
            TextViewBindingAdapter.setTextWatcher(
                this.enterAmountText, null, null, null, enterAmountTextandroidTextAttrChanged
            )
        }
        if (androidTextBindingSet != 0L) {
            // api target 1
            TextViewBindingAdapter.setText(
                this.enterAmountText, transferSavingsDetailsViewModelBalanceJava
            )
        }
        // The included header is rebound in the same pass, after this layout's own views.
        ViewDataBinding.executeBindingsOn(includeSavingsHeader)
    }

    companion object {
        private val INCLUDED_LAYOUTS: ViewDataBinding.IncludedLayouts? =
            ViewDataBinding.IncludedLayouts(16)

        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray?

        init {
            // Slot 1 contains the card_selection_item layout, whose binding is placed in slot 4
            // and becomes includeSavingsHeader.
            INCLUDED_LAYOUTS!!.setIncludes(
                1, arrayOf("card_selection_item"), intArrayOf(4),
                intArrayOf(R.layout.card_selection_item)
            )
            VIEWS_WITH_IDS = SparseIntArray().apply {
                put(R.id.guideline_begin, 5)
                put(R.id.guideline_end, 6)
                put(R.id.guideline_center, 7)
                put(R.id.txt_transfer_account, 8)
                put(R.id.txt_input_amount, 9)
                put(R.id.edt_amount, 10)
                put(R.id.layout_amount, 11)
                put(R.id.txt_amount_validate, 12)
                put(R.id.txt_available_bal, 13)
                put(R.id.txt_transfer, 14)
                put(R.id.txt_note, 15)
            }
        }
    }

}
