/*
 * Binds an Android address form (eight text inputs, an info icon, a confirm button and a terms
 * checkbox) to an AddressViewModel and a SavingsProfileFragment using the data binding runtime.
 * Setting either variable or a LiveData change sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes the flags, re-reads only the dirty LiveData values and pushes them
 * into the inputs. The inverse listeners carry typed text back into the view model. Clicks go
 * through two ClickHandler instances into onClick, which shows dialogs or navigates through the
 * fragment.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.callback.ClickHandler
import app.savings.nav.ActionSavingsProfileToSavingsInformation
import app.util2.AppConstants
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.BR
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.savings.SavingsProfileFragment
import savings.viewmodel.AddressViewModel

/**
 * The bindings array comes from mapBindings; its indices 0–10 come from views tagged by the layout
 * and 11–23 from sViewsWithIds, and each cast here must match the view type at that index.
 */
class SavingsProfileAddressBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : SavingsProfileBindingBase(
    component,
    view,
    bindings[10] as MaterialButton,
    bindings[23] as CheckBox,
    bindings[4] as TextInputEditText,
    bindings[5] as TextInputEditText,
    bindings[8] as TextInputEditText,
    bindings[1] as TextInputEditText,
    bindings[2] as TextInputEditText,
    bindings[6] as TextInputEditText,
    bindings[3] as TextInputEditText,
    bindings[7] as TextInputEditText,
    bindings[9] as ImageView,
    bindings[0] as ScrollView
), ClickHandler.ClickCallback {

    /**
     * mapBindings walks the inflated tree into a 24-slot array, which is the highest index used
     * (23, the checkbox) plus one.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 24, null, sViewsWithIds))

    // The base class names its views by position; these are the names this binding uses for them.
    private val firstNameInput get() = fourthInput
    private val lastNameInput get() = fifthInput
    private val streetAddressInput get() = seventhInput
    private val addressLine2Input get() = firstInput
    private val cityInput get() = secondInput
    private val stateInput get() = sixthInput
    private val zipCodeInput get() = eighthInput
    private val countryInput get() = thirdInput
    private val confirmButton get() = submitButton
    private val addressInfoIcon get() = imageView
    private val mboundView0 get() = scrollView
    /**
     * The JVM name is changed so this property's generated setter does not clash with the
     * setFragment override below, which has the same signature.
     */
    @set:JvmName("assignFragment")
    private var fragment: SavingsProfileFragment?
        get() = mFragment
        set(value) { mFragment = value }
    /**
     * Backed by the base class field, so the base and this binding always see the same view model.
     */
    private var viewModel: AddressViewModel?
        get() = mSavingsProfile
        set(value) { mSavingsProfile = value }

    // click callbacks: 1 = address info icon, 2 = confirm button
    val mcallback19: ClickHandler?
    val mcallback20: ClickHandler?

    // one bit per observed LiveData, 0x100 fragment, 0x200 view model, 0x400 full rebind
    var mDirtyFlags: Long = -1L

    /**
     * The id is the one passed to each ClickHandler in init, and the fragment is read at click
     * time, so clicks before setFragment are ignored.
     */
    override fun onClick(id: Int) {
        when (id) {
            1 -> {
                val fragment = this.fragment
                if (fragment != null) {
                    val context = fragment.requireContext()
                    val message = fragment.resources.getString(R.string.address_info)
                    val okText = fragment.resources.getString(R.string.ok)
                    AppConstants.helper.showHtmlDialog(context, "", message, okText) {}
                }
            }

            // The check reads the checkbox through the fragment's own binding, not through this
            // binding's checkbox. Navigation carries the profile view model's email and phone, and
            // an unchecked box only shows a dialog.
            2 -> {
                val fragment = this.fragment
                if (fragment != null) {
                    if (fragment.savingsProfileFragmentBinding.termsCheckBox.isChecked) {
                        val profileViewModel = fragment.savingsProfileViewModel
                        val emailAddress = profileViewModel.emailAddress
                        val phoneNumber = profileViewModel.phoneNumber
                        fragment.navigateTo(ActionSavingsProfileToSavingsInformation(emailAddress, phoneNumber))
                    } else {
                        val context = fragment.requireContext()
                        val message = fragment.resources.getString(R.string.savings_profile_confirm)
                        val okText = fragment.resources.getString(R.string.ok)
                        AppConstants.helper.showHtmlDialog(context, "", message, okText) {}
                    }
                }
            }
        }
    }

    /**
     * Bit 0x100 is in none of the masks in executeBindings, so a new fragment changes no view. It
     * is only picked up by the next click.
     */
    override fun setFragment(fragment: SavingsProfileFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(244)
        super.requestRebind()
    }

    /**
     * Bit 0x200 is part of every LiveData mask, so a new view model makes the next pass re-read
     * and re-register all eight LiveData fields.
     */
    override fun setSavingsProfile(viewModel: AddressViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(245)
        super.requestRebind()
    }

    /**
     * Each inverse listener reads its input's current text and writes it into one LiveData of the
     * view model; when no view model is set the write is skipped. The write then comes back
     * through onFieldChange as a dirty bit.
     */
    val firstNameWatcher = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(firstNameInput)
            viewModel?.addressLine2?.value = textString
        }
    }

    val lastNameWatcher = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(lastNameInput)
            viewModel?.city?.value = textString
        }
    }

    val streetAddressWatcher = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(streetAddressInput)
            viewModel?.country?.value = textString
        }
    }

    val addressLine2Watcher = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(addressLine2Input)
            viewModel?.firstName?.value = textString
        }
    }

    val cityWatcher = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(cityInput)
            viewModel?.lastName?.value = textString
        }
    }

    /**
     * For example, typing "TX" here stores "TX" in stateName. That sets 0x10, and the next pass
     * writes "TX" back into this same input.
     */
    val stateWatcher = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(stateInput)
            viewModel?.stateName?.value = textString
        }
    }

    val zipCodeWatcher = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(zipCodeInput)
            viewModel?.addressLine1?.value = textString
        }
    }

    val countryWatcher = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(countryInput)
            viewModel?.zipCode?.value = textString
        }
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives while views are being
     * updated sets new bits and causes another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // Each mask is one LiveData bit plus 0x200 (view model replaced) and 0x400 (full rebind).
        // For example, 0x610 = 0x10 (stateName, slot 4) | 0x200 | 0x400.
        val addressLine2Value = 0x620L
        val firstNameValue = 0x604L
        val zipCodeValue = 0x608L
        val cityValue = 0x640L
        val lastNameValue = 0x680L
        val stateNameValue = 0x610L
        val addressLine1Value = 0x602L
        val countryValue = 0x601L
        // localize variables for thread safety
        val viewModel: AddressViewModel? = this.viewModel
        var countryText: String? = null
        var addressLine1Text: String? = null
        var firstNameText: String? = null
        var zipCodeText: String? = null
        var stateNameText: String? = null
        var addressLine2Text: String? = null
        var cityText: String? = null
        var lastNameText: String? = null
        // 0x6ff covers the eight LiveData bits, the view model bit and the full-rebind bit; 0x100
        // alone skips this block.
        if (0x6ffL and dirtyFlags != 0L) {
            if (countryValue and dirtyFlags != 0L) {
                val viewModelCountry = viewModel?.country
                // updateLiveDataRegistration moves the observer in slot 0 to this LiveData
                // instance (or drops it when null), so replacing the view model stops updates from
                // the old one.
                updateLiveDataRegistration(0, viewModelCountry)
                countryText = viewModelCountry?.value
            }
            if (addressLine1Value and dirtyFlags != 0L) {
                val viewModelAddressLine1 = viewModel?.addressLine1
                updateLiveDataRegistration(1, viewModelAddressLine1)
                addressLine1Text = viewModelAddressLine1?.value
            }
            if (firstNameValue and dirtyFlags != 0L) {
                val viewModelFirstName = viewModel?.firstName
                updateLiveDataRegistration(2, viewModelFirstName)
                firstNameText = viewModelFirstName?.value
            }
            if (zipCodeValue and dirtyFlags != 0L) {
                val viewModelZipCode = viewModel?.zipCode
                updateLiveDataRegistration(3, viewModelZipCode)
                zipCodeText = viewModelZipCode?.value
            }
            if (stateNameValue and dirtyFlags != 0L) {
                val viewModelStateName = viewModel?.stateName
                updateLiveDataRegistration(4, viewModelStateName)
                stateNameText = viewModelStateName?.value
            }
            if (addressLine2Value and dirtyFlags != 0L) {
                val viewModelAddressLine2 = viewModel?.addressLine2
                updateLiveDataRegistration(5, viewModelAddressLine2)
                addressLine2Text = viewModelAddressLine2?.value
            }
            if (cityValue and dirtyFlags != 0L) {
                val viewModelCity = viewModel?.city
                updateLiveDataRegistration(6, viewModelCity)
                cityText = viewModelCity?.value
            }
            if (lastNameValue and dirtyFlags != 0L) {
                val viewModelLastName = viewModel?.lastName
                updateLiveDataRegistration(7, viewModelLastName)
                lastNameText = viewModelLastName?.value
            }
        }
        // Listeners and text watchers are installed only on a full rebind, which happens once from
        // init unless invalidateAll is called again.
        if (0x400L and dirtyFlags != 0L) {
            confirmButton.setOnClickListener(mcallback20)
            // Only the after-changed slot is used, so the view model receives the text after each
            // edit; the other three callback slots are unused.
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, null, firstNameWatcher)
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, null, lastNameWatcher)
            TextViewBindingAdapter.setTextWatcher(streetAddressInput, null, null, null, streetAddressWatcher)
            TextViewBindingAdapter.setTextWatcher(addressLine2Input, null, null, null, addressLine2Watcher)
            TextViewBindingAdapter.setTextWatcher(cityInput, null, null, null, cityWatcher)
            TextViewBindingAdapter.setTextWatcher(stateInput, null, null, null, stateWatcher)
            TextViewBindingAdapter.setTextWatcher(zipCodeInput, null, null, null, zipCodeWatcher)
            TextViewBindingAdapter.setTextWatcher(countryInput, null, null, null, countryWatcher)
            addressInfoIcon.setOnClickListener(mcallback19)
        }
        // Each setText runs under the same mask that filled its local, so a field that was not
        // dirty is never overwritten with null. For example, when only stateName changed (0x10),
        // only the stateInput text is set.
        if (addressLine2Value and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(firstNameInput, addressLine2Text)
        }
        if (cityValue and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(lastNameInput, cityText)
        }
        if (countryValue and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(streetAddressInput, countryText)
        }
        if (firstNameValue and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(addressLine2Input, firstNameText)
        }
        if (lastNameValue and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(cityInput, lastNameText)
        }
        if (stateNameValue and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(stateInput, stateNameText)
        }
        if (addressLine1Value and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(zipCodeInput, addressLine1Text)
        }
        if (zipCodeValue and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(countryInput, zipCodeText)
        }
    }

    /**
     * True while any bit is set, including right after construction, until executeBindings clears
     * the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * This assigns 0x400 rather than OR-ing it in, because 0x400 appears in every mask and already
     * forces every field to refresh.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L
        }
        requestRebind()
    }

    /**
     * The local field id is the slot given to updateLiveDataRegistration. Only BR._all marks a
     * field dirty, and the return value tells the runtime whether to schedule a rebind; unknown
     * slots return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> return onChangeViewModelAddressLine1(fieldId)
            2 -> return onChangeViewModelFirstName(fieldId)
            3 -> return onChangeViewModelZipCode(fieldId)
            4 -> return onChangeViewModelStateName(fieldId)
            5 -> return onChangeViewModelAddressLine2(fieldId)
            6 -> return onChangeViewModelCity(fieldId)
            7 -> return onChangeViewModelLastName(fieldId)
        }
        return false
    }

    /**
     * Slot 1 maps to bit 0x2. Each handler below sets the next power of two for its slot, up to
     * 0x80 for slot 7.
     */
    fun onChangeViewModelAddressLine1(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelFirstName(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelZipCode(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelStateName(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelAddressLine2(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelCity(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelLastName(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * 244 and 245 are the same ids these setters pass to notifyPropertyChanged. A wrong type
     * throws ClassCastException, and any other id returns false so the caller can report an
     * unknown variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (244 == variableId) {
            setFragment(variable as SavingsProfileFragment?)
        } else if (245 == variableId) {
            setSavingsProfile(variable as AddressViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        /**
         * Maps layout view ids that have no binding expressions to slots 11–23 of the bindings
         * array that mapBindings fills.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guideline_begin, 11)
            sViewsWithIds.put(R.id.guideline_end, 12)
            sViewsWithIds.put(R.id.txt_verify_address, 13)
            sViewsWithIds.put(R.id.txt_content, 14)
            sViewsWithIds.put(R.id.txt_input_fname, 15)
            sViewsWithIds.put(R.id.txt_input_lname, 16)
            sViewsWithIds.put(R.id.txt_input_street_address, 17)
            sViewsWithIds.put(R.id.txt_input_address_line2, 18)
            sViewsWithIds.put(R.id.txt_input_city, 19)
            sViewsWithIds.put(R.id.txt_input_state, 20)
            sViewsWithIds.put(R.id.txt_input_zipcode, 21)
            sViewsWithIds.put(R.id.txt_input_country, 22)
            sViewsWithIds.put(R.id.checkbox_agree, 23)
        }
    }

    /**
     * Clearing the layout's binding tags here keeps them from being seen as bindable views again,
     * and setRootTag links the root view back to this binding.
     */
    init {
        confirmButton.setTag(null)
        firstNameInput.setTag(null)
        lastNameInput.setTag(null)
        streetAddressInput.setTag(null)
        addressLine2Input.setTag(null)
        cityInput.setTag(null)
        stateInput.setTag(null)
        zipCodeInput.setTag(null)
        countryInput.setTag(null)
        addressInfoIcon.setTag(null)
        mboundView0.setTag(null)
        setRootTag(view)
        mcallback20 = ClickHandler(this, 2)
        mcallback19 = ClickHandler(this, 1)
        // Queues the first full pass, which fills every input from the view model and attaches all
        // listeners.
        invalidateAll()
    }
}
