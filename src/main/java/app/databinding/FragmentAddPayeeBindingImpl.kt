/*
 * Binds the add-payee form's nine text fields two ways to MutableLiveData properties of
 * AddPayeeViewModel, and turns taps on the info icon and the save button into a dialog or into
 * validation and submission. The constructor maps 31 views from the inflated layout, and the init
 * block installs the root tag and two ClickHandler objects, then calls invalidateAll to schedule
 * the first binding pass. Setting the view model or fragment, and any LiveData change reported to
 * onFieldChange, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, re-registers the LiveData it needs and pushes their values into the views.
 * Typed text flows back through the InverseBindingListener fields into the paired LiveData, and
 * mDirtyFlags is only touched inside synchronized(this) after construction.
 */
package app.databinding

import app.billpay.NoOpAction2
import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.databinding.callback.ClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.AddPayeeFragment
import kotlinx.coroutines.launch
import app.util2.AppConstants.AppUtils
import app.billpay.viewmodel.addPaperCheckPayee
import app.billpay.viewmodel.addPayee
import app.billpay.viewmodel.AddPayeeViewModel

/** Data binding implementation for the add-payee form. */
class FragmentAddPayeeBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : AddPayeeBinding(
    component,
    view,
    os[11] as MaterialButton,
    os[3] as TextInputEditText,
    os[6] as TextInputEditText,
    os[7] as TextInputEditText,
    os[8] as TextInputEditText,
    os[2] as TextInputEditText,
    os[5] as TextInputEditText,
    os[4] as TextInputEditText,
    os[10] as TextInputEditText,
    os[18] as androidx.constraintlayout.widget.Group,
    os[1] as ImageView,
    os[23] as ConstraintLayout,
    os[0] as ScrollView,
    os[20] as TextInputLayout,
    os[26] as TextInputLayout,
    os[27] as TextInputLayout,
    os[28] as TextInputLayout,
    os[19] as TextInputLayout,
    os[22] as TextInputLayout,
    os[21] as TextInputLayout,
    os[29] as TextInputLayout,
    os[30] as TextInputLayout,
    os[9] as AutoCompleteTextView,
), ClickHandler.ClickCallback {
    // Click ids: 1 is the info icon, 2 is the save button.
    override fun onClick(clickId: Int) {
        // Id 1 shows an HTML dialog with an empty title, the add_payee_info text and an OK label,
        // and NoOpAction2 as the button action; it does nothing when no fragment has been bound
        // yet.
        if (clickId == 1) {
            // The fragment is only needed here to supply a Context and resources, so a null
            // fragment makes the info tap silently do nothing.
            fragment?.let { frag ->
                AppUtils.showHtmlDialog(
                    frag.requireContext(),
                    "",
                    frag.resources.getString(R.string.add_payee_info),
                    frag.resources.getString(R.string.ok),
                    NoOpAction2
                )
            }
        } else if (clickId == 2) {
            // With no view model bound the save tap is ignored. Otherwise validationEnabled is
            // switched on first, so the validate calls that follow run with it already set.
            amountViewModel?.let { viewModel ->
                viewModel.validationEnabled.value = true
                // The locals are plain aliases of view-model properties (local is addressEnabled,
                // local1 phoneError, local2 zipError, local3 zipCode, local4 addressLine2, local5
                // region, local6 city, local7 addressLine1, local8 formValid), read once so every
                // branch below uses the same objects.
                val local = viewModel.addressEnabled
                val local1 = viewModel.phoneError
                val local2 = viewModel.zipError
                val local3 = viewModel.zipCode
                val local4 = viewModel.addressLine2
                val local5 = viewModel.region
                val local6 = viewModel.city
                val local7 = viewModel.addressLine1
                val local8 = viewModel.formValid

                // The first pass only runs while addressFieldsPristine is true. With the address
                // section enabled it checks all five address fields and stores the zip result in
                // zipError. City is trimmed before checking, and missing values are checked as
                // empty strings.
                if (local && viewModel.addressFieldsPristine) {
                    viewModel.validateAddressLine1(local7.value ?: "")
                    viewModel.validateCity(local6.value?.trim() ?: "")
                    viewModel.validateState(local5.value ?: "")
                    viewModel.validateAddressLine2(local4.value ?: "")
                    local2.value = viewModel.validateZipCode(local3.value ?: "")
                } else if (viewModel.addressFieldsPristine) {
                    // With the address section off, the text in phoneInput is passed through
                    // validateZipCode and that result is kept in phoneError. The later addPayee
                    // branch reads phoneError.
                    local1.value = viewModel.validateZipCode(viewModel.phoneInput.value ?: "")
                }

                // Name, account and routing are validated on every save tap, whatever the address
                // state. Null inputs are checked as empty strings.
                viewModel.validateName(viewModel.nameInput.value ?: "")
                viewModel.validateAccount(viewModel.accountInput.value ?: "")
                viewModel.validateRouting(viewModel.routingInput.value ?: "")

                // Nothing is submitted unless all three of nameError, accountError and
                // routingError are null after the calls above. The address branches below only run
                // past this gate.
                if (viewModel.nameError.value == null && viewModel.accountError.value == null && viewModel.routingError.value == null) {
                    // While addressFieldsPristine holds, a valid tap creates a payee through one
                    // of the two launches. Otherwise the tap ends in updatePayee.
                    if (viewModel.addressFieldsPristine) {
                        // Address on and hasNoErrors() true: formValid becomes true and
                        // addPaperCheckPayee runs in viewModelScope, so it is cancelled with the
                        // view model rather than tied to this binding.
                        if (viewModel.addressEnabled && viewModel.hasNoErrors()) {
                            local8.value = true
                            if (viewModel.addressFieldsPristine) {
                                viewModel.viewModelScope.launch { viewModel.addPaperCheckPayee() }
                            }
                        } else if (!viewModel.addressEnabled && local1.value == null) {
                            local8.value = true
                            viewModel.viewModelScope.launch { viewModel.addPayee() }
                        }
                    } else if (viewModel.addressEnabled) {
                        // All of addressLine1, city, region and zipCode empty (null counts as
                        // empty). With addressLine2 also empty, the address is dropped and the
                        // payee updated; with only addressLine2 filled, validation runs and the
                        // tap stops.
                        if (local7.value.isNullOrEmpty() && local6.value.isNullOrEmpty() &&
                            local5.value.isNullOrEmpty() && local3.value.isNullOrEmpty()
                        ) {
                            // Only addressLine2 has text. Every address field is validated so the
                            // errors show, and return@let leaves onClick without setting formValid
                            // or calling updatePayee.
                            if (!local4.value.isNullOrEmpty()) {
                                viewModel.validateAddressLine1(local7.value ?: "")
                                viewModel.validateCity(local6.value?.trim() ?: "")
                                viewModel.validateState(local5.value ?: "")
                                viewModel.validateAddressLine2(local4.value ?: "")
                                local2.value = viewModel.validateZipCode(local3.value ?: "")
                                return@let
                            }
                            // addressEnabledInit is set to false before updatePayee, so the update
                            // sees the address as not supplied.
                            viewModel.addressEnabledInit = false
                            local8.value = true
                            viewModel.updatePayee()
                            return@let
                        }
                        // At least one of the four main address fields has text, so every field is
                        // validated. The update happens only if hasNoErrors() then holds, and then
                        // with addressEnabledInit set to true.
                        viewModel.validateAddressLine1(local7.value ?: "")
                        viewModel.validateCity(local6.value?.trim() ?: "")
                        viewModel.validateState(local5.value ?: "")
                        viewModel.validateAddressLine2(local4.value ?: "")
                        local2.value = viewModel.validateZipCode(local3.value ?: "")
                        if (viewModel.hasNoErrors()) {
                            viewModel.addressEnabledInit = true
                            local8.value = true
                            viewModel.updatePayee()
                        }
                    } else {
                        // Address section off and fields not pristine: formValid is set and
                        // updatePayee runs with no further address checks.
                        local8.value = true
                        viewModel.updatePayee()
                    }
                }
            }
        }
    }
    /**
     * mCallback1 and mCallback2 are built in init with this binding and ids 1 and 2, and
     * executeBindings attaches them to logoImage and saveButton. mDirtyFlags starts as -1L and is
     * replaced by invalidateAll in init.
     */
    val mCallback1: ClickHandler?
    val mCallback2: ClickHandler?
    var mDirtyFlags: Long = -1L

    /**
     * Tags are cleared on the bound views so the binding framework does not mistake them for
     * layout tags. setRootTag then marks the root view as owned by this binding.
     */
    init {
        saveButton.setTag(null)
        nameInput.setTag(null)
        addressInput.setTag(null)
        cityInput.setTag(null)
        stateInput.setTag(null)
        zipInput.setTag(null)
        phoneInput.setTag(null)
        emailInput.setTag(null)
        noteInput.setTag(null)
        logoImage.setTag(null)
        scrollView.setTag(null)
        bankDropdown.setTag(null)
        setRootTag(view)
        mCallback1 = ClickHandler(this, 1)
        mCallback2 = ClickHandler(this, 2)
        // invalidateAll sets only bit 2048. The first executeBindings therefore attaches the
        // listeners and, because every field mask includes 2048, reads all nine LiveData values.
        invalidateAll()
    }

    /**
     * The public constructor maps the 31 views of the layout into the array, with sViewsWithIds
     * supplying indices for views that have ids but no binding expressions. The private
     * constructor casts those slots by index into the base-class fields.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 31, null, sViewsWithIds)
    )
    /**
     * Invoked after nameInput's text changes. It copies the text into the view model's
     * accountInput, the same LiveData executeBindings writes into nameInput, and does nothing when
     * no view model is bound.
     */
    val mNameWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(this@FragmentAddPayeeBindingImpl.nameInput)
            val amountViewModel = this@FragmentAddPayeeBindingImpl.amountViewModel
            if (amountViewModel != null) {
                val amountViewModelAccountInput = amountViewModel.accountInput
                if (amountViewModelAccountInput != null) {
                    amountViewModelAccountInput.setValue(callbackArg_0)
                }
            }
        }
    }

    /**
     * Copies addressInput's text into addressLine1, the LiveData that executeBindings shows in
     * addressInput.
     */
    val mAddressWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(this@FragmentAddPayeeBindingImpl.addressInput)
            val amountViewModel = this@FragmentAddPayeeBindingImpl.amountViewModel
            if (amountViewModel != null) {
                val amountViewModelAddressLine1 = amountViewModel.addressLine1
                if (amountViewModelAddressLine1 != null) {
                    amountViewModelAddressLine1.setValue(callbackArg_0)
                }
            }
        }
    }
    /**
     * Copies cityInput's text into addressLine2, which executeBindings writes back into cityInput.
     */
    val mAddressLine2Watcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(this@FragmentAddPayeeBindingImpl.cityInput)
            val amountViewModel = this@FragmentAddPayeeBindingImpl.amountViewModel
            if (amountViewModel != null) {
                val amountViewModelAddressLine2 = amountViewModel.addressLine2
                if (amountViewModelAddressLine2 != null) {
                    amountViewModelAddressLine2.setValue(callbackArg_0)
                }
            }
        }
    }
    /**
     * Copies stateInput's text into city. executeBindings fills stateInput from city, so the pair
     * stays in step.
     */
    val mCityWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(this@FragmentAddPayeeBindingImpl.stateInput)
            val amountViewModel = this@FragmentAddPayeeBindingImpl.amountViewModel
            if (amountViewModel != null) {
                val amountViewModelCity = amountViewModel.city
                if (amountViewModelCity != null) {
                    amountViewModelCity.setValue(callbackArg_0)
                }
            }
        }
    }

    /**
     * Copies zipInput's text into nameInput, the LiveData whose value executeBindings places in
     * zipInput.
     */
    val mAccountNumberWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(this@FragmentAddPayeeBindingImpl.zipInput)
            val amountViewModel = this@FragmentAddPayeeBindingImpl.amountViewModel
            if (amountViewModel != null) {
                val amountViewModelNameInput = amountViewModel.nameInput
                if (amountViewModelNameInput != null) {
                    amountViewModelNameInput.setValue(callbackArg_0)
                }
            }
        }
    }
    /**
     * Copies phoneInput's text into routingInput, matching the routingInput-to-phoneInput setText
     * in executeBindings.
     */
    val mZipWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(this@FragmentAddPayeeBindingImpl.phoneInput)
            val amountViewModel = this@FragmentAddPayeeBindingImpl.amountViewModel
            if (amountViewModel != null) {
                val amountViewModelCity = amountViewModel.routingInput
                if (amountViewModelCity != null) {
                    amountViewModelCity.setValue(callbackArg_0)
                }
            }
        }
    }
    /**
     * Copies emailInput's text into the view model's phoneInput, which executeBindings shows in
     * emailInput.
     */
    val mStateWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(this@FragmentAddPayeeBindingImpl.emailInput)
            val amountViewModel = this@FragmentAddPayeeBindingImpl.amountViewModel
            if (amountViewModel != null) {
                val amountViewModelAddressLine2 = amountViewModel.phoneInput
                if (amountViewModelAddressLine2 != null) {
                    amountViewModelAddressLine2.setValue(callbackArg_0)
                }
            }
        }
    }
    /**
     * Copies noteInput's text into zipCode, the LiveData shown in noteInput.
     */
    val mNickNameWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(this@FragmentAddPayeeBindingImpl.noteInput)
            val amountViewModel = this@FragmentAddPayeeBindingImpl.amountViewModel
            if (amountViewModel != null) {
                val amountViewModelAddressLine2 = amountViewModel.zipCode
                if (amountViewModelAddressLine2 != null) {
                    amountViewModelAddressLine2.setValue(callbackArg_0)
                }
            }
        }
    }
    /**
     * Copies bankDropdown's text into region, which executeBindings writes into bankDropdown.
     */
    val mNotesWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = TextViewBindingAdapter.getTextString(this@FragmentAddPayeeBindingImpl.bankDropdown)
            val amountViewModel = this@FragmentAddPayeeBindingImpl.amountViewModel
            if (amountViewModel != null) {
                val amountViewModelAddressLine2 = amountViewModel.region
                if (amountViewModelAddressLine2 != null) {
                    amountViewModelAddressLine2.setValue(callbackArg_0)
                }
            }
        }
    }

    /**
     * Instruct the binding implementation that the variable with the
     * given variableId has changed to the given value object.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val set: Boolean
        // Variable id 18 carries the view model and id 17 the fragment. Any other id returns false
        // so the caller knows this binding does not own it, and a value of the wrong type fails
        // the cast.
        set = if (18 == variableId) {
            setAmountViewModel(value as AddPayeeViewModel?)
            true
        } else if (17 == variableId) {
            setFragment(value as AddPayeeFragment?)
            true
        } else {
            false
        }
        return set
    }

    /**
     * Storing the fragment sets bit 1024. No executeBindings mask tests 1024 except the overall
     * 3071 guard, which leaves it out, so a fragment change alone updates no views. onClick reads
     * the field directly.
     */
    override fun setFragment(Fragment: AddPayeeFragment?) {
        this.fragment = Fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1024L
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    /**
     * A new view model sets bit 512, which is inside every field mask (for example 2561 = 2048 +
     * 512 + 1). The next pass therefore re-reads and re-registers all nine LiveData values from
     * the new instance.
     */
    override fun setAmountViewModel(AddPayeeViewModel: AddPayeeViewModel?) {
        this.amountViewModel = AddPayeeViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 512L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Called during a binding update and must be overridden to return the boolean value dirty
     * state
     * for the given local field.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot given to updateLiveDataRegistration, and each slot sets one
        // dirty bit: 0 addressLine1 to 1, 1 region to 2, 2 addressLine2 to 4, 3 accountInput to 8,
        // 4 routingInput to 16, 5 city to 32, 6 zipCode to 64, 7 nameInput to 128, 8 phoneInput to
        // 256.
        when (localFieldId) {
            0 -> {
                // Only fieldId 0 marks slot 0 dirty. Any other fieldId returns false, so no rebind
                // is requested for it.
                `object` as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                `object` as MutableLiveData<*>?
                return onChangeAmountViewModelRegion(fieldId)
            }
            2 -> {
                `object` as MutableLiveData<*>?
                return onChangeAmountViewModelAddressLine2(fieldId)
            }
            3 -> {
                `object` as MutableLiveData<*>?
                return onChangeAmountViewModelAccountInput(fieldId)
            }
            4 -> {
                `object` as MutableLiveData<*>?
                return onChangeAmountViewModelRoutingInput(fieldId)
            }
            5 -> {
                `object` as MutableLiveData<*>?
                return onChangeAmountViewModelCity(fieldId)
            }
            6 -> {
                `object` as MutableLiveData<*>?
                return onChangeAmountViewModelZipCode(fieldId)
            }
            7 -> {
                `object` as MutableLiveData<*>?
                return onChangeAmountViewModelNameInput(fieldId)
            }
            8 -> {
                `object` as MutableLiveData<*>?
                return onChangeAmountViewModelPhoneInput(fieldId)
            }
        }
        // An unknown slot number reports no change.
        return false
    }

    /**
     * Each onChange helper sets its slot's bit only for fieldId 0 and returns true so the
     * framework schedules executeBindings. Any other fieldId is ignored.
     */
    fun onChangeAmountViewModelNameInput(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 128L
                }
                return true
            }

            else -> return false
        }
    }

    fun onChangeAmountViewModelRegion(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
                return true
            }

            else -> return false
        }
    }

    fun onChangeAmountViewModelAddressLine2(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
                return true
            }

            else -> return false
        }
    }

    fun onChangeAmountViewModelAccountInput(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8L
                }
                return true
            }

            else -> return false
        }
    }

    fun onChangeAmountViewModelRoutingInput(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 16L
                }
                return true
            }

            else -> return false
        }
    }

    fun onChangeAmountViewModelCity(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 32L
                }
                return true
            }

            else -> return false
        }
    }

    fun onChangeAmountViewModelZipCode(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 64L
                }
                return true
            }

            else -> return false
        }
    }

    fun onChangeAmountViewModelPhoneInput(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 256L
                }
                return true
            }

            else -> return false
        }
    }

    /**
     * Runs a pass in four steps: take the pending bits, read and re-register the LiveData whose
     * bits are set, attach the listeners on a full invalidation, then push the values into the
     * views. Each setText is gated by the same mask as its read, so a view only receives a value
     * read in this pass.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        var amountViewModel: AddPayeeViewModel?
        var amountViewModelAddressLine1: MutableLiveData<String>? = null
        var amountViewModelAddressLine1GetValue: String? = null
        var amountViewModelNameInput: MutableLiveData<String>? = null
        var amountViewModelNameInputGetValue: String? = null
        var amountViewModelRegion: MutableLiveData<String>? = null
        var amountViewModelRegionGetValue: String? = null
        var amountViewModelAddressLine2: MutableLiveData<String>? = null
        var amountViewModelAddressLine2GetValue: String? = null
        var amountViewModelAccountInput: MutableLiveData<String>? = null
        var amountViewModelAccountInputGetValue: String? = null
        var amountViewModelRoutingInput: MutableLiveData<String>? = null
        var amountViewModelRoutingInputGetValue: String? = null
        var amountViewModelCity: MutableLiveData<String>? = null
        var amountViewModelCityGetValue: String? = null
        var amountViewModelZipCode: MutableLiveData<String>? = null
        var amountViewModelZipCodeGetValue: String? = null
        var amountViewModelPhoneInput: MutableLiveData<String>? = null
        var amountViewModelPhoneInputGetValue: String? = null
        // The bits are copied and cleared together under the lock. A change that lands during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The view model is read once so the whole pass uses one instance. If it is null, every
        // LiveData local stays null and the registrations drop their observers.
        amountViewModel = this.amountViewModel
        // 3071 is 2048 plus bits 1 to 512, leaving out 1024. With only a fragment change pending
        // (flags 1024), all reads are skipped.
        if (dirtyFlags and 3071L != 0L) {


            // Mask 2561 = 2048 + 512 + 1: addressLine1 is read on a full invalidation, a new view
            // model, or its own change. The other masks follow the same pattern with their own
            // bit.
            if (dirtyFlags and 2561L != 0L) {
                if (amountViewModel != null) {
                    // read amountViewModel.addressLine1
                    amountViewModelAddressLine1 = amountViewModel.addressLine1
                }
                // Registering slot 0 replaces any earlier observer in that slot. Later updates of
                // this LiveData arrive in onFieldChange as localFieldId 0, and a null argument
                // just removes the observer.
                updateLiveDataRegistration(0, amountViewModelAddressLine1)
                if (amountViewModelAddressLine1 != null) {
                    // read amountViewModel.addressLine1.getValue()
                    amountViewModelAddressLine1GetValue = amountViewModelAddressLine1.value
                }
            }
            if (dirtyFlags and 2562L != 0L) {

                if (amountViewModel != null) {
                    // read amountViewModel.region
                    amountViewModelRegion = amountViewModel.region
                }
                updateLiveDataRegistration(1, amountViewModelRegion)
                if (amountViewModelRegion != null) {
                    // read amountViewModel.region.getValue()
                    amountViewModelRegionGetValue = amountViewModelRegion.value
                }
            }
            if (dirtyFlags and 2564L != 0L) {

                if (amountViewModel != null) {
                    // read amountViewModel.addressLine2
                    amountViewModelAddressLine2 = amountViewModel.addressLine2
                }
                updateLiveDataRegistration(2, amountViewModelAddressLine2)
                if (amountViewModelAddressLine2 != null) {
                    // read amountViewModel.addressLine2.getValue()
                    amountViewModelAddressLine2GetValue = amountViewModelAddressLine2.value
                }
            }
            if (dirtyFlags and 2568L != 0L) {

                if (amountViewModel != null) {
                    // read amountViewModel.accountInput
                    amountViewModelAccountInput = amountViewModel.accountInput
                }
                updateLiveDataRegistration(3, amountViewModelAccountInput)
                if (amountViewModelAccountInput != null) {
                    // read amountViewModel.accountInput.getValue()
                    amountViewModelAccountInputGetValue = amountViewModelAccountInput.value
                }
            }
            if (dirtyFlags and 2576L != 0L) {

                if (amountViewModel != null) {
                    // read amountViewModel.routingInput
                    amountViewModelRoutingInput = amountViewModel.routingInput
                }
                updateLiveDataRegistration(4, amountViewModelRoutingInput)
                if (amountViewModelRoutingInput != null) {
                    // read amountViewModel.routingInput.getValue()
                    amountViewModelRoutingInputGetValue = amountViewModelRoutingInput.value
                }
            }
            if (dirtyFlags and 2592L != 0L) {

                if (amountViewModel != null) {
                    // read amountViewModel.city
                    amountViewModelCity = amountViewModel.city
                }
                updateLiveDataRegistration(5, amountViewModelCity)
                if (amountViewModelCity != null) {
                    // read amountViewModel.city.getValue()
                    amountViewModelCityGetValue = amountViewModelCity.value
                }
            }
            if (dirtyFlags and 2624L != 0L) {

                if (amountViewModel != null) {
                    // read amountViewModel.zipCode
                    amountViewModelZipCode = amountViewModel.zipCode
                }
                updateLiveDataRegistration(6, amountViewModelZipCode)
                if (amountViewModelZipCode != null) {
                    // read amountViewModel.zipCode.getValue()
                    amountViewModelZipCodeGetValue = amountViewModelZipCode.value
                }
            }
            if (dirtyFlags and 2688L != 0L) {

                if (amountViewModel != null) {
                    // read amountViewModel.nameInput
                    amountViewModelNameInput = amountViewModel.nameInput
                }
                updateLiveDataRegistration(7, amountViewModelNameInput)
                if (amountViewModelNameInput != null) {
                    // read amountViewModel.nameInput.getValue()
                    amountViewModelNameInputGetValue = amountViewModelNameInput.value
                }
            }

            if (dirtyFlags and 2816L != 0L) {

                if (amountViewModel != null) {
                    // read amountViewModel.phoneInput
                    amountViewModelPhoneInput = amountViewModel.phoneInput
                }
                updateLiveDataRegistration(8, amountViewModelPhoneInput)
                if (amountViewModelPhoneInput != null) {
                    // read amountViewModel.phoneInput.getValue()
                    amountViewModelPhoneInputGetValue = amountViewModelPhoneInput.value
                }
            }
        }
        // Bit 2048 is only set by invalidateAll, so the click listeners and text watchers are
        // attached once per full invalidation and not on every value change.
        if (dirtyFlags and 2048L != 0L) {
            saveButton.setOnClickListener(mCallback2)
            // The three null arguments leave the before-change and on-change hooks unset. Only the
            // after-change path calls the InverseBindingListener, which writes the text back into
            // the view model.
            TextViewBindingAdapter.setTextWatcher(
                nameInput,
                null,
                null,
                null,
                mNameWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                addressInput,
                null,
                null,
                null,
                mAddressWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                cityInput,
                null,
                null,
                null,
                mAddressLine2Watcher
            )
            TextViewBindingAdapter.setTextWatcher(
                stateInput,
                null,
                null,
                null,
                mCityWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                zipInput,
                null,
                null,
                null,
                mAccountNumberWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                phoneInput,
                null,
                null,
                null,
                mZipWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                emailInput,
                null,
                null,
                null,
                mStateWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                noteInput,
                null,
                null,
                null,
                mNickNameWatcher
            )

            logoImage.setOnClickListener(mCallback1)
            TextViewBindingAdapter.setTextWatcher(
                bankDropdown,
                null,
                null,
                null,
                mNotesWatcher
            )
        }
        // TextViewBindingAdapter.setText leaves the view alone when its text already matches. That
        // stops a watcher-to-LiveData-to-setText round trip from rewriting the field and looping.
        if (dirtyFlags and 2568L != 0L) {
            TextViewBindingAdapter.setText(nameInput, amountViewModelAccountInputGetValue)
        }
        if (dirtyFlags and 2561L != 0L) {
            TextViewBindingAdapter.setText(
                addressInput,
                amountViewModelAddressLine1GetValue
            )
        }
        if (dirtyFlags and 2564L != 0L) {
            TextViewBindingAdapter.setText(cityInput, amountViewModelAddressLine2GetValue)
        }
        if (dirtyFlags and 2592L != 0L) {
            TextViewBindingAdapter.setText(stateInput, amountViewModelCityGetValue)
        }
        if (dirtyFlags and 2688L != 0L) {
            TextViewBindingAdapter.setText(zipInput, amountViewModelNameInputGetValue)
        }
        if (dirtyFlags and 2576L != 0L) {
            TextViewBindingAdapter.setText(phoneInput, amountViewModelRoutingInputGetValue)
        }
        if (dirtyFlags and 2816L != 0L) {
            TextViewBindingAdapter.setText(emailInput, amountViewModelPhoneInputGetValue)
        }
        if (dirtyFlags and 2624L != 0L) {
            TextViewBindingAdapter.setText(noteInput, amountViewModelZipCodeGetValue)
        }
        if (dirtyFlags and 2562L != 0L) {
            TextViewBindingAdapter.setText(
                bankDropdown,
                amountViewModelRegionGetValue
            )
        }

    }

    /**
     * Reports true while any dirty bit, including 1024 from a fragment change, is still waiting
     * for executeBindings to clear it.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, because 2048 already covers every field mask and the listener
            // setup. Bits set before this are subsumed by the full pass.
            mDirtyFlags = 2048L
        }
        super.requestRebind()
    }

    /**
     * sViewsWithIds gives layout ids their slots 12 to 30 in the array from mapBindings. Only some
     * of those slots are cast into binding fields by the private constructor.
     */
    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.guideline_begin, 12)
            sViewsWithIds.put(R.id.guideline_end, 13)
            sViewsWithIds.put(R.id.layout_notes, 14)
            sViewsWithIds.put(R.id.txt_title, 15)
            sViewsWithIds.put(R.id.txt_add_payee_note1, 16)
            sViewsWithIds.put(R.id.txt_add_payee_note2, 17)
            sViewsWithIds.put(R.id.group_notes, 18)
            sViewsWithIds.put(R.id.txt_input_payee, 19)
            sViewsWithIds.put(R.id.txt_input_account_number, 20)
            sViewsWithIds.put(R.id.txt_input_payee_zip_code, 21)
            sViewsWithIds.put(R.id.txt_input_payee_nick_name, 22)
            sViewsWithIds.put(R.id.payee_mailing_address, 23)
            sViewsWithIds.put(R.id.guideline_center, 24)
            sViewsWithIds.put(R.id.divider, 25)
            sViewsWithIds.put(R.id.txt_input_address, 26)
            sViewsWithIds.put(R.id.txt_input_address_line2, 27)
            sViewsWithIds.put(R.id.txt_input_city, 28)
            sViewsWithIds.put(R.id.txt_input_state, 29)
            sViewsWithIds.put(R.id.txt_input_zip_code, 30)
        }
    }

}
