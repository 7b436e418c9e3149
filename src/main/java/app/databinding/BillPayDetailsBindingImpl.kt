/*
 * Binds the bill-pay details screen: it sets fixed titles on three contained bindings, makes a
 * click on the title text navigate, and runs the four contained bindings along with its own. Dirty
 * state is one bit set, mDirtyFlags, guarded by synchronizing on the binding. Setters and
 * field-change callbacks set bits and request a rebind, and executeBindings takes and clears the
 * set before applying it. invalidateAll must run only after the contained bindings are attached,
 * because it and every later pass forward to them with !!. A click reads the fragment stored by
 * setFragment and passes its view model's account number to the navigation directions.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.billpay.BillPayDetailToBillPayPaymentDirections
import app.billpay.viewmodel.BillPayDetailsViewModel
import app.databinding.callback.ClickHandler
import com.belrarix.rapidpay.BR
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.BillPayDetailsFragment

/**
 * Slots in bindings come from mapBindings: 0 is the root ScrollView, 1 the layout holding the
 * includes, 5 to 8 the included bindings, and 4 and 9 to 13 the views listed in sViewsWithIds.
 */
class BillPayDetailsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BillPayDetailsBinding(bindingComponent, root, bindings[3] as ConstraintLayout, bindings[7] as CardSelectionBinding, bindings[6] as CardSelectionBinding, bindings[4] as View, bindings[5] as RapidCardBindingBase, bindings[13] as RecyclerView, bindings[0] as ScrollView, bindings[2] as TextView, bindings[8] as CardSelectionBinding), ClickHandler.ClickCallback {
    /**
     * Starts with every bit set, and init then replaces it with 0x40 through invalidateAll. Bits
     * 0x1, 0x2, 0x4 and 0x8 follow local field ids 0 to 3, 0x20 marks a new fragment and 0x40 a
     * full refresh.
     */
    var mDirtyFlags = -1L
    val onClickListener: ClickHandler?

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds))

    init {
        (bindings[3] as ConstraintLayout).tag = null
        setContainedBinding(amountInput)
        setContainedBinding(dateInput)
        (bindings[1] as ConstraintLayout).tag = null
        setContainedBinding(detailsInclude)
        (bindings[0] as ScrollView).tag = null
        titleText.tag = null
        setContainedBinding(footerInput)
        setRootTag(root)
        // Created after the contained bindings are attached and before invalidateAll, so the first
        // pass finds it set; onClick does not read the 1 passed here.
        onClickListener = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * Returns true for the two ids handled here and false for any other, so the caller can tell
     * the variable was not accepted.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when(variableId) {
            44 -> variable as BillPayDetailsViewModel?
            43 -> setFragment(variable as BillPayDetailsFragment?)
            else -> return false
        }
        return true
    }

    /**
     * True when this binding has unapplied bits or when any of the four contained bindings still
     * has pending work, so a pass that only a child needs is not skipped.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return detailsInclude!!.hasPendingBindings() || dateInput!!.hasPendingBindings() || amountInput!!.hasPendingBindings() || footerInput!!.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them, leaving only 0x40 set, the one bit
            // executeBindings acts on for its own views.
            mDirtyFlags = 0x40L
        }
        detailsInclude!!.invalidateAll()
        dateInput!!.invalidateAll()
        amountInput!!.invalidateAll()
        footerInput!!.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        detailsInclude!!.setLifecycleOwner(lifecycleOwner)
        dateInput!!.setLifecycleOwner(lifecycleOwner)
        amountInput!!.setLifecycleOwner(lifecycleOwner)
        footerInput!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Maps each local field id to one flag bit, and the cast throws if the observed object has
     * another type. An unknown id returns false, meaning no rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelFlag(`object`as CardSelectionBinding, fieldId)
            1 -> {
                `object` as CardSelectionBinding
                return onChangeFooterInput(fieldId)
            }
            2 -> {
                `object` as CardSelectionBinding
                return onChangeListFlag(fieldId)
            }
            3 -> {
                `object` as RapidCardBindingBase
                return onChangeContainedViewFlag(fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelFlag(ViewModel: CardSelectionBinding, fieldId: Int): Boolean {
        // Only a whole-object change (BR._all) marks the binding dirty; a change to one named
        // property returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeFooterInput(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeListFlag(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeContainedViewFlag(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    override fun onRebind() {}

    override fun setFragment(fragment: BillPayDetailsFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        // Notifies listeners of property id 43, the same id setVariable routes here, then
        // schedules a rebind.
        notifyPropertyChanged(43)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a bit set by another thread
            // after this point is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Example: after init the flags are 0x40, so the titles and click listener are applied
        // once; a later setFragment sets only 0x20 and this block is skipped.
        if (dirtyFlags and 0x40L != 0L) {
            amountInput!!.title = root.resources.getString(R.string.manage_payBill)
            dateInput!!.title = root.resources.getString(R.string.manage_payee)
            titleText.setOnClickListener(onClickListener)
            footerInput!!.title = root.resources.getString(R.string.txt_scheduled_bills)
        }

        // Contained bindings are executed on every pass, whatever bits were set on this binding.
        executeBindingsOn(detailsInclude)
        executeBindingsOn(dateInput)
        executeBindingsOn(amountInput)
        executeBindingsOn(footerInput)
    }

    /**
     * Ignores its id and does nothing until a fragment has been set; the string template passes
     * the account number as text, with false as the second argument to the directions.
     */
    override fun onClick(x: Int) {
        val fragment = mFragment
        if (fragment != null) {
            val viewModel = fragment.billPayDetailsViewModel
            fragment.navigateTo(BillPayDetailToBillPayPaymentDirections("${viewModel.accountNumber}", false))
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            // 14 matches the slot count given to mapBindings; setIncludes places the four layouts
            // under slot 1 into slots 5 to 8 in the listed order.
            sIncludes = ViewDataBinding.IncludedLayouts(14)
            sIncludes!!.setIncludes(
                1, arrayOf("rapid_card_design", "rp_selection_view", "rp_selection_view", "rp_selection_view"),
                intArrayOf(5, 6, 7, 8),
                intArrayOf(R.layout.rapid_card_design, R.layout.rp_selection_view, R.layout.rp_selection_view, R.layout.rp_selection_view))

            // Resource ids of views without a binding expression, each mapped to its slot in the
            // bindings array.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.no_transactions_view, 4)
            sViewsWithIds!!.put(R.id.guideline_begin, 9)
            sViewsWithIds!!.put(R.id.guideline_end, 10)
            sViewsWithIds!!.put(R.id.guideline_center, 11)
            sViewsWithIds!!.put(R.id.txt_recent_transactions, 12)
            sViewsWithIds!!.put(R.id.rv_recent_transactions_view, 13)
        }
    }
}
