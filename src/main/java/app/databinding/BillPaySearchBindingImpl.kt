/*
 * Binds a bill-pay search layout to its fragment, and the only view work is wiring the empty-state
 * button to a click handler. executeBindings acts only on the full-rebind bit 0x4. setFragment's
 * 0x2 still requests a pass, but that pass changes no views. Tapping the button marks a reload as
 * pending on the fragment's search view model, publishes that flag and the query as a fragment
 * result, then navigates to the add-payee screen.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import app.billpay.ActionBillPaySearchToAddPayee
import app.billpay.viewmodel.BillerSearchViewModel
import app.databinding.callback.ClickHandler
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.BillPaySearchFragment

class BillPaySearchBindingImpl private constructor(
    component: DataBindingComponent?, view: View, os: Array<Any?>,
) : BillPaySearchBinding(
    component,
    view,
    os[7] as ConstraintLayout?,
    os[2] as View?,
    os[1] as MaterialButton?,
    os[6] as RelativeLayout?,
    os[5] as RecyclerView?,
    os[11] as TextView?
), ClickHandler.ClickCallback {

    /**
     * Twelve slots are allocated; the ids in sViewsWithIds fill slots 2 to 11, and the casts above
     * pick the slots the parent binding expects.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds))

    var dirtyFlags: Long = -1
    val clickHandler: ClickHandler?


    init {
        emptyActionButton.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)

        setRootTag(view)
        // VIEW_DETAILS is the source number handed back to onClick, which does not read it.
        this.clickHandler = ClickHandler(this, VIEW_DETAILS)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        // Only the full-rebind bit is checked, so the click listener is set once per
        // invalidateAll.
        val ifE = (dirtyFlags and 0x4L) != 0L
        if (ifE) {
            emptyActionButton.setOnClickListener(clickHandler)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
        }
        requestRebind()
    }

    /**
     * No LiveData or observable field is registered, so no change is ever reported and no bit is
     * set here.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {

        return false
    }


    /**
     * Returns true for ids 51 and 52 and false for any other id; only 51 stores a value.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            52 -> {
                variable as BillerSearchViewModel?
            }
            51 -> {
                setFragment(variable as BillPaySearchFragment?)
            }
            else -> return false
        }
        return true
    }

    override fun setFragment(
        fragment: BillPaySearchFragment?,
    ) {
        this.mFragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * pendingReload is set before the Bundle is built, so isPaperCheckPayee is always true. The
     * result is published under "data" before navigating, and with no fragment nothing happens.
     */
    override fun onClick(viewBinding: Int) {
        val fragment = fragment
        fragment?.apply {
            billPaySearchViewModel.pendingReload = true
            setFragmentResult(
                requestKey = "data",
                result = Bundle().apply {
                    putBoolean("isPaperCheckPayee",billPaySearchViewModel.pendingReload)
                    putString("cardId",billPaySearchViewModel.query)
                },
            )
            navigateTo(
                ActionBillPaySearchToAddPayee(
                    billPaySearchViewModel.isEnabled,
                    true
                )
            )
        }

    }

    override fun bindViewModel() {

    }

    companion object {
        private const val VIEW_DETAILS = 1

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.billPay_search, 2)
            sViewsWithIds.put(R.id.guideline_begin, 3)
            sViewsWithIds.put(R.id.guideline_end, 4)
            sViewsWithIds.put(R.id.rv_payees, 5)
            sViewsWithIds.put(R.id.loadingPanel, 6)
            sViewsWithIds.put(R.id.add_paper_payee, 7)
            sViewsWithIds.put(R.id.img_payee_search, 8)
            sViewsWithIds.put(R.id.no_payees, 9)
            sViewsWithIds.put(R.id.txt_or, 10)
            sViewsWithIds.put(R.id.txt_no_result, 11)
        }
    }
}
