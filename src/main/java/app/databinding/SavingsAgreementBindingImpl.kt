/*
 * Wires the savings agreement screen's agree button. Tapping it either shows an HTML dialog asking
 * the user to accept the terms or, when both agreement checkboxes are ticked, navigates to the
 * savings profile with the account id and document name from the fragment's view model. No view
 * reads bound data, so executeBindings only attaches the click listener after a full invalidation.
 * The fragment must be set through setVariable or setFragment before a tap has any effect.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.databinding.callback.ClickHandler
import app.savings.nav.ActionSavingsAgreementToSavingsProfile
import app.savings.nav.UnitResultFunction
import app.util2.AppConstants.AppUtils
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.savings.SavingsAgreementFragment
import savings.viewmodel.SavingsAgreementViewModel

class SavingsAgreementBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : SavingsAgreementBinding(component, root, bindings[1] as MaterialButton?, bindings[0] as ScrollView?, bindings[11] as CheckBox?, bindings[10] as TextView?, bindings[13] as CheckBox?, bindings[12] as TextView?, bindings[5] as TextView?), ClickHandler.ClickCallback {

    /**
     * Fills 14 slots; VIEWS_WITH_IDS supplies the ids for slots 2 to 13.
     */
    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 14, null, VIEWS_WITH_IDS))

    override fun onStop() {
    }

    /**
     * Bit 0x1 marks a new fragment and 0x4 a full invalidation; no binding pass reads 0x1, since
     * the fragment is only consulted when the button is tapped.
     */
    var dirtyFlags: Long = -1
    val clickCallback: ClickHandler?

    init {
        this.btnAgree.setTag(null)
        this.documentScrollView.setTag(null)
        setRootTag(root)
        // Source id 1 is the only callback id, and onClick ignores it.
        clickCallback = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * The checkboxes are read from the fragment's own binding at tap time. Example: enrollment
     * ticked but e-sign not gives !(true && false) = true, so the dialog shows and navigation is
     * skipped. With both ticked, the action is built from the view model's accountId and
     * documentName.
     */
    override fun onClick(sourceId: Int) {
        mFragment?.let {
            if(!(it.savingsAgreementFragmentBinding.enrollmentAgreementCheckbox.isChecked
                        && it.savingsAgreementFragmentBinding.esignAgreementCheckbox.isChecked)) {
                AppUtils.showHtmlDialog(it.requireContext(),
                    "",
                    it.resources.getString(R.string.txt_enroll_terms),
                    it.resources.getString(R.string.ok),
                    UnitResultFunction)
                return
            }

            it.navigateTo(ActionSavingsAgreementToSavingsProfile(it.savingsAgreementViewModel.accountId, it.savingsAgreementViewModel.documentName))
        }
    }


    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }


    /**
     * No observable field is registered here, so no field change ever marks a flag.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // The listener is set once per full invalidation; the 0x1 bit from setFragment does not
        // reattach it.
        if (dirtyFlags and 0x4L != 0L) {
            this.btnAgree.setOnClickListener(this.clickCallback)
        }
    }

    /**
     * Ids 235 and 236 both return true, but only 235 changes any state; every other id returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (235 == variableId) {
            setFragment(variable as SavingsAgreementFragment?)
        }
        else if (236 == variableId) {
            // the view model is accepted but not bound in this layout
            variable as SavingsAgreementViewModel?
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setFragment(Fragment: SavingsAgreementFragment?) {
        this.mFragment = Fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(235)
        super.requestRebind()
    }

    companion object {
        /**
         * Slots 11 and 13 hold the two checkboxes, and slots 10 and 12 the text views, that are
         * passed to the base constructor; slots 0 and 1 are not listed here.
         */
        val VIEWS_WITH_IDS: SparseIntArray? = SparseIntArray().apply {
            put(R.id.guideline_begin, 2)
            put(R.id.guideline_end, 3)
            put(R.id.txt_savings, 4)
            put(R.id.txt_open_savings, 5)
            put(R.id.txt_start_savings, 6)
            put(R.id.txt_start_savings_desc, 7)
            put(R.id.txt_steps, 8)
            put(R.id.txt_step1, 9)
            put(R.id.step1_terms_link, 10)
            put(R.id.step1_checkbox, 11)
            put(R.id.step2_terms_link, 12)
            put(R.id.step2_checkbox, 13)
        }
    }
}
