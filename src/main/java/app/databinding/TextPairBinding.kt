/*
 * Shows a DirectDepositInfo's type and value in two text views and writes edits of either view
 * back into the same object. setSummaryViewModel stores the object and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings pushes both strings when either bit is set, but
 * attaches the text watchers only on 0x2. onFieldChange always returns false, so changes made
 * directly to the object reach the views only after another setSummaryViewModel or invalidateAll.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.belrarix.rapidpay.R
import directdeposit.DirectDepositInfo

class TextPairBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : SummaryBinding(component, view, os[1] as TextView, os[2] as TextView) {
    var mDirtyFlags: Long

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds)) {}

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var summaryViewModelAsStringJavaLangObjectA: String? = null
        var summaryViewModelAsStringB: String? = null
        val summaryViewModel = this.summaryViewModel

        // Example: after setSummaryViewModel alone (0x1), both texts refresh but no watcher is
        // re-attached. With a null object, both views receive null text.
        if ((dirtyFlags and 0x3L) != 0L) {

            if (summaryViewModel != null) {
                // read summaryViewModel.type
                summaryViewModelAsStringJavaLangObjectA = summaryViewModel.type

                // read summaryViewModel.value
                summaryViewModelAsStringB = summaryViewModel.value
            }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, summaryViewModelAsStringJavaLangObjectA)
            TextViewBindingAdapter.setText(this.valueText, summaryViewModelAsStringB)
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.leftTextListener)
            TextViewBindingAdapter.setTextWatcher(this.valueText, null, null, null, this.rightTextListener)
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
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 100 is the id setSummaryViewModel passes to notifyPropertyChanged; any other id returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (100 == variableId) {
            setSummaryViewModel(variable as DirectDepositInfo?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setSummaryViewModel(SummaryViewModel: DirectDepositInfo?) {
        mSummaryViewModel = SummaryViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(100)
        super.requestRebind()
    }

    companion object {
        /**
         * Slots 3 to 5 come from these ids. Slots 0 to 2, the root and the two text views, come
         * from layout tags.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.guideline_begin, 3)
            sViewsWithIds.put(R.id.guideline_end, 4)
            sViewsWithIds.put(R.id.guideline_center, 5)
        }
    }

    /**
     * Each edit of titleText is written into type; with no object set, the edit is dropped. The
     * write marks no bit, so it causes no rebind.
     */
    val leftTextListener = object : InverseBindingListener {
        override fun onChange() {
            val value = TextViewBindingAdapter.getTextString(titleText)

            val vm = summaryViewModel
            if (vm != null) {
                vm.type = value
            }

        }
    }
    /**
     * Each edit of valueText is written into value in the same way, with no rebind.
     */
    val rightTextListener = object : InverseBindingListener {
        override fun onChange() {
            val value = TextViewBindingAdapter.getTextString(valueText)

            val vm = summaryViewModel
            if (vm != null) {
                vm.value = value
            }

        }
    }


    init {
        // invalidateAll replaces the -1 with 0x2, which still falls inside the 0x3 mask that sets
        // the texts.
        mDirtyFlags = -0x1L
        (os[0] as ConstraintLayout).setTag(null)
        this.titleText.setTag(null)
        this.valueText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
}
