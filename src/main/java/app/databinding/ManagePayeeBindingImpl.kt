/*
 * Binds a payee management screen: the notes text shows a formatted string built from the view
 * model's totalAmount LiveData, and tapping the icon opens a description dialog through the
 * fragment. setPayeeData, setFragment and invalidateAll set bits in dirtyFlags and request a
 * rebind, while LiveData changes arrive through onFieldChange as bit 0x1. executeBindings consumes
 * the bits and refreshes only the parts they touch. The fragment is read only at click time, so
 * replacing it changes no view.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.billpay.NoOpCallback
import app.billpay.viewmodel.ManagePayeeViewModel
import app.databinding.callback.ClickHandler
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.ManagePayeeFragment

class ManagePayeeBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ManagePayeeBinding(component, root, bindings[8] as ConstraintLayout?, bindings[2] as ImageView?, bindings[4] as View?, bindings[13] as RecyclerView?, bindings[0] as NestedScrollView?, bindings[3] as TextView?, bindings[10] as ConstraintLayout?), ClickHandler.ClickCallback {

    /**
     * mapBindings fills a 14-slot array; the views listed in VIEWS_WITH_IDS land at the slot
     * mapped to their id.
     */
    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, VIEWS_WITH_IDS))

    /**
     * Bits: 0x1 totalAmount value changed, 0x2 new view model, 0x4 new fragment, 0x8 full
     * invalidation; the starting -1 lasts only until init runs invalidateAll.
     */
    var dirtyFlags: Long = -1
    val clickCallback: ClickHandler?

    init {
        this.iconView.setTag(null)
        (bindings[1] as ConstraintLayout).setTag(null)
        this.scrollContainer.setTag(null)
        this.titleText.setTag(null)
        setRootTag(root)
        // A single ClickHandler with source id 1 forwards taps to onClick; it is created before
        // invalidateAll schedules the first binding pass.
        clickCallback = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * sourceId is ignored because only one callback exists. With no fragment set, the tap does
     * nothing; otherwise an HTML dialog with an empty title shows the payee description and an OK
     * button.
     */
    override fun onClick(sourceId: Int) {
        fragment?.let {
            AppUtils.showHtmlDialog(it.requireContext(),
                "",
                it.resources.getString(R.string.payee_description),
                it.resources.getString(R.string.ok),
                NoOpCallback)
        }
    }



    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }


    /**
     * Local field 0 is the totalAmount LiveData registered in executeBindings; no other local
     * field is observed.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onTotalAmountChange(`object` as MutableLiveData<String?>, fieldId)
        }
        return false
    }

    /**
     * fieldId 0 means the LiveData value itself changed. Returning true makes the base class
     * request a rebind, which then reads the new amount under bit 0x1.
     */
    private fun onTotalAmountChange(totalAmount: MutableLiveData<String?>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var payBillsNotesText: String? = null
        var payeeDataTotalAmountValue: String? = null
        var payeeDataTotalAmount: MutableLiveData<String?>? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val payeeData: ManagePayeeViewModel? = this.payeeData

        // Mask 0xb covers 0x1, 0x2 and 0x8 but not 0x4. Example: setFragment alone leaves 0x4, so
        // this block and the text update below are both skipped.
        if (dirtyFlags and 0xbL != 0L) {

            // read payeeData.totalAmount
            payeeDataTotalAmount = payeeData?.totalAmount
            // Ties local field 0 to the LiveData of the current view model, replacing any earlier
            // registration for that field.
            updateLiveDataRegistration(0, payeeDataTotalAmount)

            if (payeeDataTotalAmount != null) {
                // read payeeData.totalAmount.getValue()
                payeeDataTotalAmountValue = payeeDataTotalAmount.getValue()
            }


            // When there is no view model or no value, null is passed as the format argument.
            payBillsNotesText = this.titleText.resources.getString(R.string.pay_bills_notes, payeeDataTotalAmountValue)
        }
        // The click listener is attached only on full invalidation, since the callback object
        // never changes.
        if (dirtyFlags and 0x8L != 0L) {
            this.iconView.setOnClickListener(this.clickCallback)
        }
        if (dirtyFlags and 0xbL != 0L) {
            TextViewBindingAdapter.setText(this.titleText, payBillsNotesText)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (147 == variableId) {
            setPayeeData(variable as ManagePayeeViewModel?)
        }
        else if (146 == variableId) {
            setFragment(variable as ManagePayeeFragment?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setFragment(Fragment: ManagePayeeFragment?) {
        this.fragment = Fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(146)
        super.requestRebind()
    }

    override fun setPayeeData(PayeeData: ManagePayeeViewModel?) {
        this.payeeData = PayeeData
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(147)
        super.requestRebind()
    }

    companion object {
        /**
         * Maps the ids of views that carry no binding expression to their slots in the bindings
         * array; slots 0 to 3 are not listed here. Example: recycler_view_payee maps to 13, the
         * slot the constructor casts to RecyclerView.
         */
        val VIEWS_WITH_IDS: SparseIntArray? = SparseIntArray().apply {
            put(R.id.no_details, 4)
            put(R.id.guideline_begin, 5)
            put(R.id.guideline_end, 6)
            put(R.id.constraint_layout_notes, 7)
            put(R.id.constraint_layout_manage_payee, 8)
            put(R.id.txt_notes, 9)
            put(R.id.txt_pay_bills_notes, 10)
            put(R.id.txt_select_payee, 11)
            put(R.id.view_divider, 12)
            put(R.id.recycler_view_payee, 13)
        }
    }
}
