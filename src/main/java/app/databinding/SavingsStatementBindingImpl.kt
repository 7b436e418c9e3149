/*
 * Binds a savings-statement form to a SavingsStatementViewModel. Two dropdowns hold a quarter and
 * a year, both backed by LiveData, and a button requests the statement. executeBindings registers
 * both LiveData objects and copies their values into the dropdowns. On a full invalidation it also
 * installs the click handler and the inverse text watchers that write edits back. A LiveData
 * change reaches onFieldChange, which sets bit 0x1 for the quarter or 0x2 for the year, so only
 * that field is refreshed. onClick validates both values; when both pass, it builds a
 * SavingsStatementRequest and launches SavingsStatementFetch in the view model's scope.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.databinding.callback.ClickHandler
import kotlinx.coroutines.launch
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsStatementRequest
import com.belrarix.rapidpay.screen.savings.SavingsStatementFragment
import savings.viewmodel.SavingsStatementFetch
import savings.viewmodel.SavingsStatementViewModel

class SavingsStatementBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : DropdownFormBinding(
    bindingComponent, root,
    bindings[3] as MaterialButton,
    bindings[7] as TextInputLayout,
    bindings[8] as TextInputLayout,
    bindings[1] as AutoCompleteTextView,
    bindings[2] as AutoCompleteTextView
), ClickHandler.ClickCallback {

    /**
     * Bits: 0x1 quarter changed, 0x2 year changed, 0x4 new model, 0x10 full invalidation; every
     * access is under synchronized(this).
     */
    var mDirtyFlags: Long
    val mCallback: ClickHandler

    init {
        mDirtyFlags = -1L
        button.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        purposeListDropdown.tag = null
        recipientListDropdown.tag = null
        setRootTag(root)
        // The id 1 is not used by onClick, which treats every click the same way.
        mCallback = ClickHandler(this, 1)
        invalidateAll()
    }

    constructor(root: View, component: DataBindingComponent?) : this(
        component, root,
        mapBindings(component, root, 9,
            null,
            SPARSE_VIEW_IDS
        )
    )

    /**
     * Does nothing without a model. validationEnabled is turned on before both validators run, and
     * a null value is validated as an empty string.
     */
    override fun onClick(viewId: Int) {
        model?.let { model ->
            model.validationEnabled.value = true
            val quarter = model.quarter
            val quarterValue = quarter.value
            model.validateQuarter(quarterValue ?: "")
            val year = model.year
            val yearValue = year.value
            model.validateYear(yearValue ?: "")
            // Continues only if both error values are null when read right after the validator
            // calls. The period keeps only the quarter's digits, so "Quarter 3" becomes "Q3"
            // followed by a space and the year.
            if (model.quarterError.value == null && model.yearError.value == null) {
                // Period is "Q" plus the quarter's digits, a space and the year
                model.statementPeriod = "Q" + quarter.value!!.filter { it.isDigit() } + ' ' + year.value
                // The request carries the model's accountId as the identifier's cardId and the
                // period string just built; loading is set first.
                model.loading.value = true
                val request = SavingsStatementRequest()
                val identifier = Identifier()
                identifier.cardId = model.accountId
                request.identifier = identifier
                request.statementPeriod = model.statementPeriod
                // The fetch runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                model.viewModelScope.launch { SavingsStatementFetch(model, request).fetch() }
            }
        }
    }

    /**
     * 247 is the form-model id, also passed to notifyPropertyChanged; 246 is only cast and not
     * stored; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val isSet: Boolean
        when (variableId) {
            247 -> {
                setFormModel(variable as SavingsStatementViewModel?)
                isSet = true
            }
            246 -> {
                variable as SavingsStatementFragment?
                isSet = true
            }
            else -> isSet = false
        }
        return isSet
    }

    /**
     * Bit 0x4 makes the next pass register and read both LiveData fields of the new model.
     */
    override fun setFormModel(formModel: SavingsStatementViewModel?) {
        this.model = formModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(247)
        super.requestRebind()
    }

    /**
     * @return true if there are binding changes that have not been executed yet
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Executes pending databinding requests
     */
    public override fun executeBindings() {
        // Takes and clears the flags in one locked step, so changes flagged during this pass wait
        // for the next one.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model = this.model
        var modelQuarterGetValue: String? = null
        var modelYearGetValue: String? = null
        // 0x17 is the union of every bit that needs model values. For example, flags 0x2 (year
        // changed) fail 0x15 and pass 0x16, so only the year is re-read and the quarter text is
        // untouched.
        if (dirtyFlags and 0x17L != 0L) {
            if (dirtyFlags and 0x15L != 0L) {
                val modelQuarter = model?.quarter
                // Registering under local id 0 routes this LiveData's changes to onFieldChange
                // with localFieldId 0; the year uses id 1.
                updateLiveDataRegistration(0, modelQuarter)
                modelQuarterGetValue = modelQuarter?.value
            }
            if (dirtyFlags and 0x16L != 0L) {
                val modelYear = model?.year
                updateLiveDataRegistration(1, modelYear)
                modelYearGetValue = modelYear?.value
            }
        }
        // Only a full invalidation installs the click listener and the watchers; the watchers look
        // up the current model each time the text changes.
        if (dirtyFlags and 0x10L != 0L) {
            button.setOnClickListener(mCallback)
            TextViewBindingAdapter.setTextWatcher(purposeListDropdown, null, null, null, quarterChangeListener)
            TextViewBindingAdapter.setTextWatcher(recipientListDropdown, null, null, null, yearChangeListener)
        }
        // TextViewBindingAdapter.setText skips text equal to the current content, so echoing back
        // a value the watcher just stored leaves the field unchanged.
        if (dirtyFlags and 0x15L != 0L) {
            TextViewBindingAdapter.setText(purposeListDropdown, modelQuarterGetValue)
        }
        if (dirtyFlags and 0x16L != 0L) {
            TextViewBindingAdapter.setText(recipientListDropdown, modelYearGetValue)
        }
    }

    /**
     * On each edit, stores the quarter dropdown's text into the model's quarter LiveData; with no
     * model it does nothing.
     */
    val quarterChangeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val quarterText = TextViewBindingAdapter.getTextString(purposeListDropdown)
            model?.apply {
                quarter?.value = quarterText
            }
        }
    }

    val yearChangeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val yearText = TextViewBindingAdapter.getTextString(recipientListDropdown)
            model?.apply {
                year?.value = yearText
            }
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Returns true only for a value change (fieldId 0) on a registered LiveData, which asks for a
     * rebind. Local id 0 sets the quarter bit; id 1 is passed to onChangeModelYear.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                `object` as MutableLiveData<*>?
                return onChangeModelYear(fieldId)
            }
        }
        return false
    }

    /**
     * Sets the year bit 0x2 so the next pass re-reads only the year; other field ids return false.
     */
    fun onChangeModelYear(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun resetBindings() {}

    companion object {
        @JvmField
        val SPARSE_VIEW_IDS = SparseIntArray()
        /**
         * These ids fill array slots 4 to 8; slots 7 and 8 are the two TextInputLayouts passed to
         * DropdownFormBinding.
         */
        init {
            SPARSE_VIEW_IDS.put(R.id.guideline_begin, 4)
            SPARSE_VIEW_IDS.put(R.id.guideline_end, 5)
            SPARSE_VIEW_IDS.put(R.id.txt_statement, 6)
            SPARSE_VIEW_IDS.put(R.id.txt_input_quarter_type, 7)
            SPARSE_VIEW_IDS.put(R.id.txt_input_year, 8)
        }
    }

}
