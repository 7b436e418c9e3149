/*
 * Binds a dialog layout to a RapidCardSelectionFragment and turns a tap on its retry button into a
 * result for that fragment's parent. The constructor maps eight view slots. The init block clears
 * tags and calls invalidateAll. The next executeBindings then attaches the click listener. When
 * the button is tapped, onClick reads the fragment's selected account and hands it to the parent
 * through onActivityResult. Setters and rebinds exchange work through mDirtyFlags, which
 * executeBindings reads and clears under synchronized(this).
 */
package app.databinding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.callback.ClickHandler
import app.paycard.ui.RapidCardSelectionFragment
import app.paycard.viewmodel.RecipientCardViewModel
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R

class RapidCardDialogBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : ListContentBinding2(component, view, os[1] as MaterialButton, os[7] as RecyclerView, os[0] as NestedScrollView, os[5] as TextView), ClickHandler.ClickCallback {
    /**
     * Bit 0x1 marks a new view model and 0x4 a full invalidation; only 0x4 leads to any work in
     * executeBindings.
     */
    var mDirtyFlags: Long
    val mCallback: ClickHandler

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds)) {}

    /**
     * Nothing happens while no view model is set. The dialog is dismissed before the selection is
     * read. The parent gets request code 1 with RESULT_OK, and the selected recipient account is
     * stored under "rapidCardPref" inside the "bundle" extra. A null parentFragment means no
     * result is delivered.
     */
    override fun onClick(viewId: Int) {
        val vm = mViewModel
        if (vm != null) {
            vm.dismiss()
            val i = Intent()
            val b = Bundle()
            val rcvm = vm.rapidCardSelectionViewModel
            b.putSerializable("rapidCardPref", rcvm.selectedAccount.recipientAccount)
            i.putExtra("bundle", b)
            val rf = vm.parentFragment
            rf?.onActivityResult(1, Activity.RESULT_OK, i)
        }
    }

    // The card selection view model is not bound in this layout.
    override fun refreshUi() {
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The listener is attached only on a full invalidation. A view model change (0x1) needs no
        // view update here, because onClick reads mViewModel at tap time.
        if ((dirtyFlags and 0x4L) != 0L) {
            this.retryButton.setOnClickListener(mCallback)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (198 == variableId) {
            setViewModel(variable as RapidCardSelectionFragment?)
        } else if (199 == variableId) {
            // Id 199 is reported as set after the cast, but the value is not kept; a value of
            // another type throws ClassCastException.
            variable as RecipientCardViewModel?
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: RapidCardSelectionFragment?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(198)
        super.requestRebind()
    }

    companion object {
        /**
         * Gives untagged view ids their slot in the mapBindings array; slots 0 and 1, used by the
         * constructor, are found through layout tags.
         */
        var sViewsWithIds: SparseIntArray? = null

        init {
            sViewsWithIds = SparseIntArray()

            sViewsWithIds!!.put(R.id.guideline_begin, 2)
            sViewsWithIds!!.put(R.id.guideline_end, 3)
            sViewsWithIds!!.put(R.id.view_start, 4)
            sViewsWithIds!!.put(R.id.txt_transfer, 5)
            sViewsWithIds!!.put(R.id.txt_select_account, 6)
            sViewsWithIds!!.put(R.id.rv_recipientAccountInfo, 7)
        }
    }

    init {
        mDirtyFlags = -1L
        this.retryButton.setTag(null)
        this.scrollContainer.setTag(null)
        setRootTag(view)
        // mCallback must exist before the first executeBindings attaches it. invalidateAll below
        // replaces the -1 with 0x4 and only schedules that rebind.
        mCallback = ClickHandler(this, 1)
        invalidateAll()
    }
}
