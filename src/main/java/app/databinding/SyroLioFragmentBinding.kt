/*
 * Binds a form to a SyroLioViewModel and a SyroLioFragment, with text flowing both ways between
 * five text fields and the view model's LiveData. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings then snapshots and clears the bits, re-reads
 * and re-registers each LiveData whose own bit, the view-model bit or the full-invalidation bit is
 * set, and pushes the values into the views. Typed text flows back through the
 * InverseBindingListener fields. Two ClickHandlers route taps into onClick: one branch toggles a
 * pending-submit flag, the other validates the fields and submits.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import app.databinding.callback.ClickHandler
import syrolio.viewmodel.SyroLioViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.syrolio.SyroLioFragment
import app.util2.AppConstants

class SyroLioFragmentBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : SyroLioBinding(component, view, os[8] as MaterialButton, os[4] as TextInputEditText, os[7] as ImageView, os[0] as ScrollView, os[1] as TextView, os[16] as TextView, os[5] as AutoCompleteTextView, os[6] as AutoCompleteTextView, os[3] as AutoCompleteTextView, os[13] as TextInputLayout, os[2] as AutoCompleteTextView, os[14] as TextInputLayout, os[15] as TextInputLayout, os[12] as TextInputLayout, os[11] as TextInputLayout), ClickHandler.ClickCallback {
    /**
     * Bits: 0x1 idNumber, 0x2 statesLive, 0x4 firstName, 0x8 idIssuePlace, 0x10 idHolderName and
     * 0x20 idIssueDate (LiveData slots 0 to 5), then 0x40 fragment, 0x80 view model and 0x100 full
     * invalidation.
     */
    var mDirtyFlags: Long
    val mCallback24: ClickHandler
    val mCallback25: ClickHandler
    /**
     * Each branch needs its object set first: id 1 reads mFragment and id 2 reads
     * mSyroLioViewModel; any other id does nothing.
     */
    override fun onClick(viewId: Int) {
        when (viewId) {
            1 -> {
                // Flips the fragment view model's hasPendingSubmit and sets the icon to checked
                // when the flag becomes true and unchecked when it becomes false; any snackbar is
                // dismissed first.
                val v = mFragment
                if (v != null) {
                    AppConstants.AppUtils.dismissSnackbar()
                    if (!v.syroLioViewModel.hasPendingSubmit) {
                        v.syroLioFragmentBinding.iconView.setImageDrawable(ContextCompat.getDrawable(v.requireContext(), R.drawable.ic_radio_check))
                        v.syroLioViewModel.hasPendingSubmit = true
                    } else {
                        v.syroLioFragmentBinding.iconView.setImageDrawable(ContextCompat.getDrawable(v.requireContext(), R.drawable.ic_radio_uncheck))
                        v.syroLioViewModel.hasPendingSubmit = false
                    }
                }
            }
            2 -> {
                val vm = mSyroLioViewModel
                if (vm != null) {
                    // isValidating is set true before validating, and each of the five validators
                    // gets its field with null replaced by "".
                    val validating = vm.isValidating
                    validating.setValue(true)
                    var numberText = vm.idNumber.value
                    if (numberText == null) {
                        numberText = ""
                    }
                    vm.validateNumber(numberText)
                    var firstText = vm.idHolderName.value
                    if (firstText == null) {
                        firstText = ""
                    }
                    vm.validateZip(firstText)
                    var secondText = vm.statesLive.value
                    if (secondText == null) {
                        secondText = ""
                    }
                    vm.validateCvv(secondText)
                    var thirdText = vm.idIssuePlace.value
                    if (thirdText == null) {
                        thirdText = ""
                    }
                    vm.validateYear(thirdText)
                    var fourthText = vm.idIssueDate.value
                    if (fourthText == null) {
                        fourthText = ""
                    }
                    vm.validateMonth(fourthText)

                    val drawable = vm.yearsLive
                    // Example: with all five errors null, validating still true and
                    // hasPendingSubmit true, yearsLive becomes null and addSyroLioAccount runs.
                    // With hasPendingSubmit false, yearsLive holds ic_circle_uncheck and nothing
                    // is added. If any error is non-null, yearsLive keeps its old value and no
                    // account is added.
                    if (vm.numberError.value == null &&
                            vm.zipError.value == null &&
                            vm.cvvError.value == null &&
                            vm.monthError.value == null &&
                            vm.yearError.value == null) {
                        if (vm.hasPendingSubmit && validating.value == true) {
                            drawable.value = null
                        } else {
                            drawable.value = R.drawable.ic_circle_uncheck
                        }
                        // This reads back the value just written, so it is null only when the
                        // first branch above ran.
                        if (drawable.value == null) {
                            vm.addSyroLioAccount()
                        }
                    }
                }
            }
        }
    }

    /**
     * 0x40 is in none of the masks in executeBindings; mFragment is read only on a click, so this
     * rebind updates no view.
     */
    override fun setFragment(fragment: SyroLioFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(81)
        super.requestRebind()
    }

    /**
     * 0x80 is in all six LiveData masks, so a new view model re-reads and re-registers every
     * field. A null one unregisters them and pushes null text into the views.
     */
    override fun setSyroLioViewModel(SyroLioViewModel: SyroLioViewModel?) {
        mSyroLioViewModel = SyroLioViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(82)
        super.requestRebind()
    }

    /**
     * Handles slot 2 (firstName) from onFieldChange, receiving its fieldId; only 0, a change of
     * the whole value, sets 0x4.
     */
    fun onStateChanged(localFieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * The snapshot is taken and cleared under the lock, so a change arriving mid-rebind sets fresh
     * bits and gets another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val vm = mSyroLioViewModel
        var viewModelNumberGetValue: String? = null
        var viewModelStatesLiveGetValue: String? = null
        var viewModelFirstNameGetValue: String? = null
        var viewModelIdIssuePlaceGetValue: String? = null
        var viewModelIdIssueDateGetValue: String? = null
        var viewModelIdHolderNameGetValue: String? = null

        // 0x1BF is every bit except 0x40; a fragment change alone skips all reads.
        if ((dirtyFlags and 0x1BFL) != 0L) {


            // Each mask is the field's own bit plus 0x80 and 0x100; for example 0x181 for
            // idNumber. A change to idNumber re-reads only that field, while a new view model or
            // invalidateAll re-reads all six.
            if ((dirtyFlags and 0x181L) != 0L) {
                // read viewModel.idNumber
                val viewModelNumber = vm?.idNumber
                // Registering under slot 0 is what routes later changes of this LiveData into
                // onFieldChange with localFieldId 0; passing null drops the earlier observer.
                updateLiveDataRegistration(0, viewModelNumber)

                if (viewModelNumber != null) {
                    // read viewModel.idNumber.getValue()
                    viewModelNumberGetValue = viewModelNumber.value
                }
            }
            if ((dirtyFlags and 0x182L) != 0L) {
                // read viewModel.statesLive
                val viewModelStatesLive = vm?.statesLive
                updateLiveDataRegistration(1, viewModelStatesLive)

                if (viewModelStatesLive != null) {
                    // read viewModel.statesLive.getValue()
                    viewModelStatesLiveGetValue = viewModelStatesLive.value
                }
            }
            if ((dirtyFlags and 0x184L) != 0L) {
                // read viewModel.firstName
                val viewModelFirstName = vm?.firstName
                updateLiveDataRegistration(2, viewModelFirstName)

                if (viewModelFirstName != null) {
                    // read viewModel.firstName.getValue()
                    viewModelFirstNameGetValue = viewModelFirstName.value
                }
            }
            if ((dirtyFlags and 0x188L) != 0L) {
                // read viewModel.idIssuePlace
                val viewModelIdIssuePlace = vm?.idIssuePlace
                updateLiveDataRegistration(3, viewModelIdIssuePlace)

                if (viewModelIdIssuePlace != null) {
                    // read viewModel.idIssuePlace.getValue()
                    viewModelIdIssuePlaceGetValue = viewModelIdIssuePlace.value
                }
            }
            if ((dirtyFlags and 0x190L) != 0L) {
                // read viewModel.idHolderName
                val viewModelIdHolderName = vm?.idHolderName
                updateLiveDataRegistration(4, viewModelIdHolderName)

                if (viewModelIdHolderName != null) {
                    // read viewModel.idHolderName.getValue()
                    viewModelIdHolderNameGetValue = viewModelIdHolderName.value
                }
            }
            if ((dirtyFlags and 0x1A0L) != 0L) {
                // read viewModel.idIssueDate
                val viewModelIdIssueDate = vm?.idIssueDate
                updateLiveDataRegistration(5, viewModelIdIssueDate)

                if (viewModelIdIssueDate != null) {
                    // read viewModel.idIssueDate.getValue()
                    viewModelIdIssueDateGetValue = viewModelIdIssueDate.value
                }
            }
        }
        // Watchers are installed only on a full invalidation. titleText gets none, so firstName
        // flows only from the view model to the view.
        if ((dirtyFlags and 0x100L) != 0L) {
            this.confirmButton.setOnClickListener(this.mCallback24)
            TextViewBindingAdapter.setTextWatcher(this.amountField, null, null, null, this.mInverseBindingListener)
            this.iconView.setOnClickListener(this.mCallback25)
            TextViewBindingAdapter.setTextWatcher(this.methodDropdown, null, null, null, this.cityListener)
            TextViewBindingAdapter.setTextWatcher(this.bankDropdown, null, null, null, this.zipListener)
            TextViewBindingAdapter.setTextWatcher(this.branchDropdown, null, null, null, this.nameListener)
            TextViewBindingAdapter.setTextWatcher(this.dateDropdown, null, null, null, this.addressListener)
        }
        // Field to view pairs: idHolderName to amountField, firstName to titleText, idIssueDate to
        // methodDropdown, idIssuePlace to bankDropdown, statesLive to branchDropdown, idNumber to
        // dateDropdown. TextViewBindingAdapter.setText skips text equal to what is shown, which
        // ends the loop of typed text passing back through the LiveData.
        if ((dirtyFlags and 0x190L) != 0L) {
            TextViewBindingAdapter.setText(this.amountField, viewModelIdHolderNameGetValue)
        }
        if ((dirtyFlags and 0x184L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelFirstNameGetValue)
        }
        if ((dirtyFlags and 0x1A0L) != 0L) {
            TextViewBindingAdapter.setText(this.methodDropdown, viewModelIdIssueDateGetValue)
        }
        if ((dirtyFlags and 0x188L) != 0L) {
            TextViewBindingAdapter.setText(this.bankDropdown, viewModelIdIssuePlaceGetValue)
        }
        if ((dirtyFlags and 0x182L) != 0L) {
            TextViewBindingAdapter.setText(this.branchDropdown, viewModelStatesLiveGetValue)
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            TextViewBindingAdapter.setText(this.dateDropdown, viewModelNumberGetValue)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * This overwrites rather than ORs the bits, so after init's -1 only 0x100 remains. That is
     * enough, because 0x100 is in every mask that reads or writes.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and fieldId 0 means the whole
     * value changed. Slot 0 sets 0x1 here. Slots 1 to 5 go through the helpers below and set 0x2,
     * 0x4, 0x8, 0x10 and 0x20. Returning true makes the base class request a rebind; an unknown
     * slot returns false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as MutableLiveData<*>?
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> {
                `object` as MutableLiveData<*>?
                return onNameChanged(fieldId)
            }
            2 -> {
                `object` as MutableLiveData<*>?
                return onStateChanged(fieldId)
            }
            3 -> {
                `object` as MutableLiveData<*>?
                return onIssuePlaceChanged(fieldId)
            }
            4 -> {
                `object` as MutableLiveData<*>?
                return onHolderNameChanged(fieldId)
            }
            5 -> {
                `object` as MutableLiveData<*>?
                return onCityChanged(fieldId)
            }
        }
        return false
    }

    /**
     * Ids 81 and 82 are the ids the two setters pass to notifyPropertyChanged. Any other id
     * returns false, and a value of the wrong type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (81 == variableId) {
            setFragment(variable as SyroLioFragment?)
        } else if (82 == variableId) {
            setSyroLioViewModel(variable as SyroLioViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Slot 4, idHolderName, feeds amountField; fieldId 0 sets 0x10.
     */
    fun onHolderNameChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Slot 3, idIssuePlace, feeds bankDropdown; fieldId 0 sets 0x8.
     */
    fun onIssuePlaceChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Slot 5, idIssueDate, feeds methodDropdown; fieldId 0 sets 0x20.
     */
    fun onCityChanged(localFieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Slot 1, statesLive, feeds branchDropdown; fieldId 0 sets 0x2.
     */
    fun onNameChanged(localFieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            else -> return false
        }
    }

    companion object {
        /**
         * Slots 9 to 17 come from these ids. Slots 0 to 8 are found by layout tags, and they match
         * the nine views whose tags init clears.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.guideline_begin, 9)
            sViewsWithIds.put(R.id.guideline_end, 10)
            sViewsWithIds.put(R.id.txt_input_id_type, 11)
            sViewsWithIds.put(R.id.txt_input_id_issue, 12)
            sViewsWithIds.put(R.id.txt_id_number, 13)
            sViewsWithIds.put(R.id.txt_input_exp_month, 14)
            sViewsWithIds.put(R.id.txt_input_exp_year, 15)
            sViewsWithIds.put(R.id.txt_agree, 16)
            sViewsWithIds.put(R.id.guideline_center, 17)
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, sViewsWithIds))

    /**
     * Writes amountField's text into idHolderName on each change, which comes back through
     * onFieldChange slot 4; with no view model the text is dropped.
     */
    val mInverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value = TextViewBindingAdapter.getTextString(amountField)

            val vm = mSyroLioViewModel

            vm?.idHolderName?.value = value
        }
    }
    /**
     * Writes methodDropdown's text into idIssueDate, which comes back through slot 5.
     */
    val cityListener = object : InverseBindingListener {
        override fun onChange() {
            val value = TextViewBindingAdapter.getTextString(methodDropdown)
            val vm = mSyroLioViewModel

            vm?.idIssueDate?.value = value


        }
    }
    /**
     * Writes bankDropdown's text into idIssuePlace, which comes back through slot 3.
     */
    val zipListener = object : InverseBindingListener {
        override fun onChange() {
            val value = TextViewBindingAdapter.getTextString(bankDropdown)

            val vm = mSyroLioViewModel

            vm?.idIssuePlace?.value = value

        }
    }
    /**
     * Writes branchDropdown's text into statesLive, which comes back through slot 1.
     */
    val nameListener = object : InverseBindingListener {
        override fun onChange() {
            val value = TextViewBindingAdapter.getTextString(branchDropdown)

            val vm = mSyroLioViewModel

            vm?.statesLive?.setValue(value)

        }
    }
    /**
     * Writes dateDropdown's text into idNumber, which comes back through slot 0.
     */
    val addressListener = object : InverseBindingListener {
        override fun onChange() {
            val value = TextViewBindingAdapter.getTextString(dateDropdown)

            val vm = mSyroLioViewModel

            vm?.idNumber?.value = value

        }
    }

    init {
        // All bits stay set only until invalidateAll below narrows them to 0x100.
        mDirtyFlags = -0x1L
        this.confirmButton.setTag(null)
        this.amountField.setTag(null)
        this.iconView.setTag(null)
        this.contentScroll.setTag(null)
        this.titleText.setTag(null)
        this.methodDropdown.setTag(null)
        this.bankDropdown.setTag(null)
        this.branchDropdown.setTag(null)
        this.dateDropdown.setTag(null)
        setRootTag(view)
        // The numbers match the branches of onClick: confirmButton's handler gets 2 (validate and
        // submit) and iconView's gets 1 (toggle).
        mCallback24 = ClickHandler(this, 2)
        mCallback25 = ClickHandler(this, 1)
        invalidateAll()
    }
}
