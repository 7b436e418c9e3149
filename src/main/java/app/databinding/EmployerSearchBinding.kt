/*
 * Keeps three autocomplete text fields in two-way sync with the view model's division,
 * employer-name and location LiveData, and runs form validation when the submit button is clicked.
 * setBindingModel and the LiveData change callbacks set bits in mDirtyFlags. executeBindings then
 * re-registers and reads only the LiveData whose own bit or the model bit is set, and pushes those
 * values into the fields. Edits in the fields flow back through the three InverseBindingListener
 * objects, which write the text into the same LiveData. The click path reads the model set through
 * setBindingModel and ends by posting submitSuccess or a status code.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.BR
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.kioskrecipientenroll.EmployerSearchFragment
import app.databinding.callback.ClickHandler
import melmetix.viewmodel.EmployerSearchViewModel

/**
 * Slot 0 is the root ConstraintLayout, 1 to 4 the three inputs and the button, and 5 to 18 the
 * views listed in sViewsWithIds; no included layouts are mapped, so null is passed for them.
 */
class EmployerSearchBinding private constructor(bindingComponent: DataBindingComponent?, root: View,
                            bindings: Array<Any?>) :
    TransferFormBinding2(bindingComponent, root, bindings[4] as MaterialButton, bindings[13] as CheckBox, bindings[2] as AutoCompleteTextView, bindings[1] as AutoCompleteTextView, bindings[3] as AutoCompleteTextView, bindings[16] as Group, bindings[15] as Group, bindings[17] as ImageView, bindings[14] as TextView, bindings[11] as TextInputLayout, bindings[8] as TextInputLayout, bindings[12] as TextInputLayout, bindings[18] as TextView), ClickHandler.ClickCallback {
    /**
     * Bits: 0x1 division, 0x2 employer name and 0x4 location (local field ids 0 to 2), 0x8 a new
     * model, and 0x20 a full refresh set by invalidateAll; the initial -1 is overwritten by
     * invalidateAll in init.
     */
    var mDirtyFlags = -1L
    val submitClickListener: ClickHandler?

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 19, null, sViewsWithIds))

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when(variableId) {
            108 -> setBindingModel(variable as EmployerSearchViewModel?)
            107 -> variable as EmployerSearchFragment?
            else -> return false
        }
        return true
    }

    /**
     * There are no contained bindings, so only this binding's own flags count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Each id matches the index passed to updateLiveDataRegistration in executeBindings, so the
     * LiveData registered under 1 reports here as 1 and sets bit 0x2.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeBindingModelEmployer(`object`as MutableLiveData<String>, fieldId)
            1 -> {
                `object` as MutableLiveData<String>
                return onChangeBindingModelEmployerName(fieldId)
            }
            2 -> {
                `object` as MutableLiveData<String>
                return onChangeBindingModelLocation(fieldId)
            }
        }
        return false
    }

    private fun onChangeBindingModelEmployer(BindingModel: MutableLiveData<String>, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeBindingModelEmployerName(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeBindingModelLocation(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x8, which is part of the 0x29, 0x2a and 0x2c masks, so the next pass re-reads all
     * three LiveData from the new model.
     */
    override fun setBindingModel(bindingModel: EmployerSearchViewModel?) {
        this.mBindingModel = bindingModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(108)
        requestRebind()
    }

    override fun setItemsFragment() {}

    override fun executeBindings() {
        var bindingModelEmployer: String? = null
        var bindingModelEmployerName: String? = null
        var bindingModelLocation: String? = null
        val dirtyFlags: Long
        synchronized(this) {
            // Taken and cleared under the lock so that bits set during this pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val bindingModel = mBindingModel
        var bindingModelEmployerLiveData: LiveData<String>? = null
        var bindingModelEmployerNameLiveData: LiveData<String>? = null
        var bindingModelLocationLiveData: LiveData<String>? = null
        // 0x2f is the union of the three masks below. Example: if only the location LiveData
        // changed, the flags are 0x4, which passes here and passes 0x2c but fails 0x29 and 0x2a,
        // so only typeInput is reset.
        if ((dirtyFlags and 0x2fL != 0L)) {
            if (dirtyFlags and 0x29L != 0L) {
                if (bindingModel != null) {
                    bindingModelEmployerLiveData = bindingModel.divisionLiveData
                }
                // Registering under id 0 replaces any LiveData held there before, so a new model's
                // LiveData is observed instead of the old one; with a null model, null is
                // registered and the field text is set to null.
                updateLiveDataRegistration(0, bindingModelEmployerLiveData)
                if (bindingModelEmployerLiveData != null) {
                    bindingModelEmployer = bindingModelEmployerLiveData.value
                }
            }
            if (dirtyFlags and 0x2aL != 0L) {
                if (bindingModel != null) {
                    bindingModelEmployerNameLiveData = bindingModel.employerNameLiveData
                }
                updateLiveDataRegistration(1, bindingModelEmployerNameLiveData)
                if (bindingModelEmployerNameLiveData != null) {
                    bindingModelEmployerName = bindingModelEmployerNameLiveData.value
                }
            }
            if (dirtyFlags and 0x2cL != 0L) {
                if (bindingModel != null) {
                    bindingModelLocationLiveData = bindingModel.locationLiveData
                }
                updateLiveDataRegistration(2, bindingModelLocationLiveData)
                if (bindingModelLocationLiveData != null) {
                    bindingModelLocation = bindingModelLocationLiveData.value
                }
            }
        }
        // Only a full refresh installs the click listener and the text watchers. The watchers call
        // the inverse listeners on each edit, which feeds the text back into the LiveData.
        if (dirtyFlags and 0x20L != 0L) {
            submitButton.setOnClickListener(submitClickListener)
            TextViewBindingAdapter.setTextWatcher(bankInput, null, null, null, bankInputandroidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(accountInput, null, null, null, accountInputandroidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(typeInput, null, null, null, typeInputandroidTextAttrChanged)
        }
        // Text is set only on fields whose mask matched, so the other fields are not touched.
        if (dirtyFlags and 0x29L != 0L) {
            TextViewBindingAdapter.setText(bankInput, bindingModelEmployer)
        }
        if (dirtyFlags and 0x2aL != 0L) {
            TextViewBindingAdapter.setText(accountInput, bindingModelEmployerName)
        }
        if (dirtyFlags and 0x2cL != 0L) {
            TextViewBindingAdapter.setText(typeInput, bindingModelLocation)
        }
    }

    /**
     * Does nothing without a model. Validation is switched on first, and then the employer name is
     * checked with null read as empty; everything below runs only if that check left employerError
     * null.
     */
    override fun onClick(x: Int) {
        val viewModel = mBindingModel
        if (viewModel != null) {
            viewModel.validationEnabled.value = true

            var validateEmployerNullable = viewModel.employerNameLiveData.value
            var validateEmployerNotNull = validateEmployerNullable?:""
            viewModel.validateEmployer(validateEmployerNotNull)

            if (viewModel.employerError.getValue() == null) {
                // When the model is not yet valid, division and location are validated, and the
                // location check also receives whether the division is valid. Success is posted
                // only if neither check set an error, and the method returns either way.
                if (!viewModel.isValid) {
                    var divisionNullable = viewModel.divisionLiveData.value
                    var divisionNotNull = divisionNullable?:""
                    viewModel.validateDivision(divisionNotNull)

                    var locationNullable = viewModel.locationLiveData.value
                    var locationNotNull = locationNullable?:""
                    viewModel.validateLocation(
                        locationNotNull,
                        // the division is read again after its validation
                        viewModel.isValidDivision(viewModel.divisionLiveData.value?:"")
                    )

                    if (viewModel.divisionError.value == null && viewModel.locationError.value == null) {
                        viewModel.submitSuccess.value = Event(Unit)
                    }
                    return
                }

                // Reached only when isValid is true, and needs isSubmitting to hold a value
                // because !! throws otherwise. When not submitting, the terms-and-conditions
                // string id is set as the status; when submitting, submitSuccess is posted.
                if (!viewModel.isSubmitting.value!!) {
                    viewModel.statusCode.value = R.string.validation_terms_condition
                }

                else {
                    viewModel.submitSuccess.value = Event(Unit)
                }
            }
        }
    }

    companion object {

        /**
         * Ids of views with no binding expression, mapped to slots 5 to 18 of the bindings array.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            sViewsWithIds!!.put(R.id.guideline_begin, 5)
            sViewsWithIds!!.put(R.id.guideline_end, 6)
            sViewsWithIds!!.put(R.id.txt_select_employer, 7)
            sViewsWithIds!!.put(R.id.txt_input_employer, 8)
            sViewsWithIds!!.put(R.id.constraint_layout, 9)
            sViewsWithIds!!.put(R.id.guideline_center, 10)
            sViewsWithIds!!.put(R.id.txt_input_company, 11)
            sViewsWithIds!!.put(R.id.txt_input_location, 12)
            sViewsWithIds!!.put(R.id.checkBox, 13)
            sViewsWithIds!!.put(R.id.txt_agree, 14)
            sViewsWithIds!!.put(R.id.group_kiosk_enabled, 15)
            sViewsWithIds!!.put(R.id.group_kiosk_disabled, 16)
            sViewsWithIds!!.put(R.id.img_info, 17)
            sViewsWithIds!!.put(R.id.txt_no_result, 18)
        }
    }

    /**
     * Runs on each text change in bankInput and writes the current text into divisionLiveData.
     * That change comes back as bit 0x1 and sets the same text again, which
     * TextViewBindingAdapter.setText leaves alone when the text is unchanged.
     */
    val bankInputandroidTextAttrChanged = object: InverseBindingListener {
        override fun onChange() {
            val bankInputJava: String = TextViewBindingAdapter.getTextString(bankInput)
            val viewModel = mBindingModel
            if (viewModel != null) {
                val divisionLiveData = viewModel.divisionLiveData
                if (divisionLiveData != null) {
                    divisionLiveData.value = bankInputJava
                }
            }
        }
    }

    /**
     * Follows the same pattern, copying accountInput text into employerNameLiveData, which comes
     * back as bit 0x2.
     */
    val accountInputandroidTextAttrChanged = object: InverseBindingListener {
        override fun onChange() {
            val accountInputJava: String = TextViewBindingAdapter.getTextString(accountInput)
            val viewModel = mBindingModel
            if (viewModel != null) {
                val employerNameLiveData = viewModel.employerNameLiveData
                if (employerNameLiveData != null) {
                    employerNameLiveData.value = accountInputJava
                }
            }
        }
    }

    /**
     * Follows the same pattern, copying typeInput text into locationLiveData, which comes back as
     * bit 0x4.
     */
    val typeInputandroidTextAttrChanged = object: InverseBindingListener {
        override fun onChange() {
            val accountInputJava: String = TextViewBindingAdapter.getTextString(typeInput)
            val viewModel = mBindingModel
            if (viewModel != null) {
                val locationLiveData = viewModel.locationLiveData
                if (locationLiveData != null) {
                    locationLiveData.value = accountInputJava
                }
            }
        }
    }

    /**
     * This block comes after the three listener properties. Kotlin runs initializers in
     * declaration order, so the listeners are already set when invalidateAll schedules the first
     * pass that installs them.
     */
    init {
        submitButton.tag = null
        bankInput.tag = null
        accountInput.tag = null
        typeInput.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(root)
        submitClickListener = ClickHandler(this, 1)
        invalidateAll()
    }

}
