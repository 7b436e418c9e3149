/*
 * Binds an edit-profile form to a ProfileEditViewModel: twelve text views stay in two-way sync
 * with twelve MutableLiveData fields, and a submit click validates the form and saves it. LiveData
 * changes and setViewModel set bits in dirtyFlags under a lock. executeBindings later takes and
 * clears those bits, then pushes only the affected values into the views. Each view's inverse
 * listener copies typed text back into its LiveData. invalidateAll must run before the click
 * listener and text watchers exist, because only bit 0x4000 installs them; the init block calls
 * it.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import app.databinding.callback.ClickHandler
import app.profile2.ProfileEditViewModel
import app.session.SessionState
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.BR
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.profile.EditProfileFragment

/**
 * Receives the 28-slot view array that mapBindings fills and hands selected slots to the
 * CardFormBinding superclass, each cast to its expected widget type. Slots 14 to 17 are looked up
 * but not passed on. The class also serves as the ClickCallback for its own submit ClickHandler.
 */
class EditProfileFragmentBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    os: Array<Any?>,
) : CardFormBinding(
    component,
    root,
    os[13] as MaterialButton,
    os[9] as TextInputEditText,
    os[10] as TextInputEditText,
    os[5] as TextInputEditText,
    os[6] as TextInputEditText,
    os[4] as TextInputEditText,
    os[3] as TextInputEditText,
    os[7] as TextInputEditText,
    os[8] as TextInputEditText,
    os[12] as TextInputEditText,
    os[0] as ScrollView,
    os[1] as TextView,
    os[24] as TextInputLayout,
    os[25] as TextInputLayout,
    os[20] as TextInputLayout,
    os[21] as TextInputLayout,
    os[19] as TextInputLayout,
    os[18] as TextInputLayout,
    os[22] as TextInputLayout,
    os[26] as TextInputLayout,
    os[23] as TextInputLayout,
    os[27] as TextInputLayout,
    os[2] as TextView,
    os[11] as AutoCompleteTextView,
), ClickHandler.ClickCallback {

    /**
     * Public entry point. mapBindings walks root and collects 28 views, using DIRTY_FLAG_INDEX_MAP
     * to put views with those ids in slots 14 to 27. The private constructor then casts each slot,
     * and a ClassCastException follows if the layout holds a different widget type in a slot.
     */
    constructor(root: View, component: DataBindingComponent?) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 28, null, DIRTY_FLAG_INDEX_MAP),
    )

    /**
     * Bit set of pending work, always read and written inside synchronized(this). Bits 0x1 to
     * 0x800 mark LiveData slots 0 to 11, where slot n sets 1 shl n. Bit 0x2000 marks a new view
     * model and 0x4000 a full rebind. The starting -1 is replaced by invalidateAll in the init
     * block.
     */
    var dirtyFlags: Long = -1L

    /**
     * Created with this class as its callback, and attached to submitButton only in the 0x4000
     * pass of executeBindings.
     */
    val clickHandler: ClickHandler

    init {
        clickHandler = ClickHandler(this, 1)
        // Clears the tags mapBindings read to locate these views; ?. skips any view that is null.
        submitButton?.setTag(null)
        passwordInput?.setTag(null)
        emailInput?.setTag(null)
        firstNameInput?.setTag(null)
        lastNameInput?.setTag(null)
        phoneInput?.setTag(null)
        addressInput?.setTag(null)
        cityInput?.setTag(null)
        stateInput?.setTag(null)
        zipInput?.setTag(null)
        scrollContainer?.setTag(null)
        errorText?.setTag(null)
        titleText?.setTag(null)
        stateDropdown?.setTag(null)
        // Ties the root view to this binding so the library can look the binding up from the view.
        setRootTag(root)
        // Sets dirtyFlags to 0x4000 and asks for a rebind, so the first executeBindings attaches
        // listeners and loads every field.
        invalidateAll()
    }

    /**
     * Handles a submit click whatever viewId is. It turns validationEnabled on, runs twelve
     * validators, then treats the form as valid only if all twelve error LiveData values are null
     * afterwards. The check therefore depends on each validator having set or cleared its error
     * before returning.
     */
    override fun onClick(viewId: Int) {
        // With no view model set, the click does nothing.
        val vm = viewModel
        vm?.apply {
            validationEnabled.value = true

            // Validate all fields and check for null errors
            validateFirstName(firstName.value ?: "")
            // A null LiveData value is validated as an empty string, so an untouched field is
            // checked rather than skipped.
            validateLastName(lastName.value ?: "")
            validateEmail(email.value ?: "", false)
            checkConfirmEmail(confirmEmail.value ?: "")
            validatePhone(phone.value ?: "")
            validateSsn(ssn.value ?: "")
            validateMiddleName(birthDate.value ?: "")
            validateCity(unit.value ?: "")
            validateAddressLine1(street.value ?: "")
            validateAddressLine2(city.value ?: "")
            validateUnit(middleName.value ?: "")
            validateZipCode(addressLine2.value ?: "")

            // Check for null errors to determine if form is valid
            if (firstNameError.value == null &&
                lastNameError.value == null &&
                confirmEmailError.value == null &&
                emailError.value == null &&
                middleNameError.value == null &&
                phoneError.value == null &&
                addressLine1Error.value == null &&
                addressLine2Error.value == null &&
                cityError.value == null &&
                unitError.value == null &&
                zipCodeError.value == null &&
                ssnError.value == null
            ) {

                // Keeps digits only, so "(12) 345-6" becomes "123456". A null phone gives null,
                // and that matches only when the profile's phoneNumber chain also yields null.
                var formatted = phone.value?.let { input ->
                    input.filter { it.isDigit() }
                }

                // ——— Address Lookup ———
                val addressStateKey = states.value?.firstOrNull {
                    // The key taken is that of the first states entry whose stateName equals
                    // middleName.value. It is null when states is null or nothing matches.
                    it.stateName == middleName.value
                }?.stateKey

                val addressLine2FromVM = addressLine2.value

                // ——— Build Unchanged Flag ———
                val isUnchanged =
                    SessionState.profile?.email == email.value &&
                            SessionState.profile?.phoneNumber == formatted &&
                            SessionState.profile?.address?.line1 == street.value &&
                            SessionState.profile?.address?.line2 == city.value &&
                            SessionState.profile?.address?.city == unit.value &&
                            SessionState.profile?.address?.zipcode == addressLine2FromVM &&
                            SessionState.profile?.address?.stateKey == addressStateKey &&
                            confirmEmail.value ==null

                // ——— Submit If Changed ———
                if (!isUnchanged) {
                    // save runs when any compared value differs from SessionState.profile or when
                    // confirmEmail holds any non-null value. If profile is null, every ?. chain
                    // yields null, so the form counts as unchanged only when all the compared
                    // values are null too. Example: identical email, phone digits and address but
                    // confirmEmail = "x" still saves. When nothing differs, the click ends with no
                    // save and no write to formValid.
                    save()
                }

            } else {
                // Validation failed
                formValid.value = false
            }
        }
    }

    /**
     * Stores the model and marks bit 0x2000. Every per-field block in executeBindings tests that
     * bit, so all twelve LiveData are re-read and re-registered. It notifies id 106, the id
     * setVariable routes here, and schedules a rebind. Listeners are not reattached; the watchers
     * read viewModel only when they fire, so they follow the new model.
     */
    override fun setViewModel(viewModel: ProfileEditViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2000L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    /**
     * Called for slot 9, which holds viewModel.unit. For BR._all it sets 0x200 so the next pass
     * refreshes passwordInput; any other field id returns false.
     */
    fun onChangeViewModelConfirmEmail(
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 10, which holds viewModel.confirmEmail. For BR._all it sets 0x400,
     * refreshing firstNameInput.
     */
    fun onChangeViewModelEmail(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 6, which holds viewModel.birthDate. For BR._all it sets 0x40, refreshing
     * lastNameInput.
     */
    fun onChangeViewModelPhone(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 11, which holds viewModel.email. For BR._all it sets 0x800, refreshing
     * phoneInput.
     */
    fun onChangeViewModelFirstName(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 3, which holds viewModel.lastName. For BR._all it sets 0x8, refreshing
     * titleText.
     */
    fun onChangeViewModelLastName(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 8, which holds viewModel.street. For BR._all it sets 0x100, refreshing
     * stateInput.
     */
    fun onChangeViewModelCity(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 4, which holds viewModel.city. For BR._all it sets 0x10, refreshing
     * emailInput.
     */
    fun onChangeViewModelStreet(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 2, which holds viewModel.phone. For BR._all it sets 0x4, refreshing
     * addressInput.
     */
    fun onChangeViewModelState(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 1, which holds viewModel.ssn. For BR._all it sets 0x2, refreshing cityInput.
     */
    fun onChangeViewModelZip(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 7, which holds viewModel.middleName. For BR._all it sets 0x80, refreshing
     * stateDropdown.
     */
    fun onChangeViewModelDob(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    /**
     * Called for slot 5, which holds viewModel.addressLine2. For BR._all it sets 0x20, refreshing
     * zipInput.
     */
    fun onChangeViewModelApt(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Attached to emailInput during the 0x4000 pass and writes nothing while viewModel is null.
     * The stored value comes back to the view through slot 4 and bit 0x10.
     * TextViewBindingAdapter.setText leaves a view alone when its text already matches, so the
     * round trip ends there.
     */
    val emailWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of emailInput.text
            //         is viewModel.city.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(emailInput)
            val viewModelCity = viewModel?.city
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelCity?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for passwordInput; the value returns through slot 9 and bit 0x200.
     */
    val confirmEmailWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of passwordInput.text
            //         is viewModel.unit.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(passwordInput)
            val viewModelUnit = viewModel?.unit
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelUnit?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for firstNameInput; the value returns through slot 10 and bit 0x400.
     */
    val firstNameWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of firstNameInput.text
            //         is viewModel.confirmEmail.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(firstNameInput)
            val viewModelConfirmEmail = viewModel?.confirmEmail
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelConfirmEmail?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for lastNameInput; the value returns through slot 6 and bit 0x40.
     */
    val lastNameWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of lastNameInput.text
            //         is viewModel.birthDate.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(lastNameInput)
            val viewModelBirthDate = viewModel?.birthDate
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelBirthDate?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for phoneInput; the value returns through slot 11 and bit 0x800.
     */
    val phoneWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of phoneInput.text
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(phoneInput)
            val viewModelEmail = viewModel?.email
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelEmail?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for addressInput; the value returns through slot 2 and bit 0x4.
     */
    val dobWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of addressInput.text
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(addressInput)
            val viewModelPhone = viewModel?.phone
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelPhone?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for cityInput; the value returns through slot 1 and bit 0x2.
     */
    val ssnWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of cityInput.text
            //         is viewModel.ssn.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(cityInput)
            val viewModelSsn = viewModel?.ssn
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelSsn?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for stateInput; the value returns through slot 8 and bit 0x100.
     */
    val streetWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of stateInput.text
            //         is viewModel.street.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(stateInput)
            val viewModelStreet = viewModel?.street
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelStreet?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for zipInput; the value returns through slot 5 and bit 0x20.
     */
    val zipWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of zipInput.text
            //         is viewModel.addressLine2.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(zipInput)
            val viewModelAddressLine2 = viewModel?.addressLine2
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelAddressLine2?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for errorText; the value returns through slot 0 and bit 0x1.
     */
    val stateWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of errorText.text
            //         is viewModel.firstName.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(errorText)
            val viewModelFirstName = viewModel?.firstName
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelFirstName?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for titleText; the value returns through slot 3 and bit 0x8.
     */
    val cityWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of titleText.text
            //         is viewModel.lastName.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(titleText)
            val viewModelLastName = viewModel?.lastName
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelLastName?.setValue(callbackArg0)
            }
        }
    }
    /**
     * Same flow for stateDropdown; the value returns through slot 7 and bit 0x80.
     */
    val aptWatcher = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of stateDropdown.text
            //         is viewModel.middleName.setValue((java.lang.String) callbackArg_0)
            val callbackArg0 = TextViewBindingAdapter.getTextString(stateDropdown)
            val viewModelMiddleName = viewModel?.middleName
            // viewModel != null
            val viewModelJavaLangObjectNull = viewModel != null

            if (viewModelJavaLangObjectNull) {
                viewModelMiddleName?.setValue(callbackArg0)
            }
        }
    }

    /**
     * Applies all pending work in one pass. Example: after only viewModel.city changes, dirtyFlags
     * is 0x10. Since 0x10 and 0x6fff is non-zero, only the 0x6010 block re-reads city, the 0x4000
     * block is skipped, and only emailInput gets new text.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and zeroed under the lock. A change arriving mid-pass therefore
        // sets fresh bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0x0L
        }
        var viewModelConfirmEmailValue: String? = null
        var viewModelConfirmEmail: MutableLiveData<String>? = null
        var viewModelEmailValue: String? = null
        var viewModelEmail: MutableLiveData<String>? = null
        var viewModelFirstNameValue: String? = null
        var viewModelLastNameValue: String? = null
        var viewModelPhoneValue: String? = null
        var viewModelPhone: MutableLiveData<String>? = null
        var viewModelUnitValue: String? = null
        var viewModelUnit: MutableLiveData<String>? = null
        var viewModelFirstName: MutableLiveData<String>? = null
        var viewModelLastName: MutableLiveData<String>? = null
        var viewModelCityValue: String? = null
        var viewModelCity: MutableLiveData<String>? = null
        var viewModelStreetValue: String? = null
        var viewModelStreet: MutableLiveData<String>? = null
        var viewModelDobValue: String? = null
        var viewModelDob: MutableLiveData<String>? = null
        var viewModelSsnValue: String? = null
        var viewModelSsn: MutableLiveData<String>? = null
        var viewModelAddressLine2Value: String? = null
        var viewModelAddressLine2: MutableLiveData<String>? = null
        var viewModelMiddleNameValue: String? = null
        // A local copy, so the whole pass works against one view model even if setViewModel runs
        // meanwhile.
        var viewModel = viewModel
        var viewModelMiddleName: MutableLiveData<String>? = null

        // 0x6fff covers slot bits 0x1 to 0x800 plus 0x2000 and 0x4000. With none of these set, no
        // LiveData is read or registered.
        if ((dirtyFlags and 0x6fffL) != 0L) {


            // Each block tests its own slot bit plus 0x6000, so a new view model or a full rebind
            // refreshes every field.
            if ((dirtyFlags and 0x6001L) != 0L) {
                viewModelFirstName = viewModel?.firstName
                // Observes this LiveData under slot 0, so its changes arrive in onFieldChange as
                // localFieldId 0. When the view model is null, the slot gets null and its earlier
                // observer is dropped.
                updateLiveDataRegistration(0, viewModelFirstName)


                // A null LiveData leaves the value null, and the matching setText further down
                // then clears errorText.
                if (viewModelFirstName != null) {
                    // read viewModel.firstName.getValue()
                    viewModelFirstNameValue = viewModelFirstName.value
                }
            }
            if ((dirtyFlags and 0x6002L) != 0L) {
                viewModelSsn = viewModel?.ssn
                updateLiveDataRegistration(1, viewModelSsn)


                if (viewModelSsn != null) {
                    // read viewModel.ssn.getValue()
                    viewModelSsnValue = viewModelSsn.value
                }
            }
            if ((dirtyFlags and 0x6004L) != 0L) {
                viewModelPhone = viewModel?.phone
                updateLiveDataRegistration(2, viewModelPhone)


                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneValue = viewModelPhone.value
                }
            }
            if ((dirtyFlags and 0x6008L) != 0L) {
                viewModelLastName = viewModel?.lastName
                updateLiveDataRegistration(3, viewModelLastName)


                if (viewModelLastName != null) {
                    // read viewModel.lastName.getValue()
                    viewModelLastNameValue = viewModelLastName.value
                }
            }
            if ((dirtyFlags and 0x6010L) != 0L) {
                viewModelCity = viewModel?.city
                updateLiveDataRegistration(4, viewModelCity)


                if (viewModelCity != null) {
                    // read viewModel.city.getValue()
                    viewModelCityValue = viewModelCity.value
                }
            }
            if ((dirtyFlags and 0x6020L) != 0L) {
                viewModelAddressLine2 = viewModel?.addressLine2
                updateLiveDataRegistration(5, viewModelAddressLine2)


                if (viewModelAddressLine2 != null) {
                    // read viewModel.addressLine2.getValue()
                    viewModelAddressLine2Value = viewModelAddressLine2.value
                }
            }
            if ((dirtyFlags and 0x6040L) != 0L) {
                viewModelDob = viewModel?.birthDate
                updateLiveDataRegistration(6, viewModelDob)


                if (viewModelDob != null) {
                    // read viewModel.birthDate.getValue()
                    viewModelDobValue = viewModelDob.value
                }
            }
            if ((dirtyFlags and 0x6080L) != 0L) {
                viewModelMiddleName = viewModel?.middleName
                updateLiveDataRegistration(7, viewModelMiddleName)


                if (viewModelMiddleName != null) {
                    // read viewModel.middleName.getValue()
                    viewModelMiddleNameValue = viewModelMiddleName.value
                }
            }
            if ((dirtyFlags and 0x6100L) != 0L) {
                viewModelStreet = viewModel?.street
                updateLiveDataRegistration(8, viewModelStreet)


                if (viewModelStreet != null) {
                    // read viewModel.street.getValue()
                    viewModelStreetValue = viewModelStreet.value
                }
            }
            if ((dirtyFlags and 0x6200L) != 0L) {
                viewModelUnit = viewModel?.unit
                updateLiveDataRegistration(9, viewModelUnit)


                if (viewModelUnit != null) {
                    // read viewModel.unit.getValue()
                    viewModelUnitValue = viewModelUnit.value
                }
            }
            if ((dirtyFlags and 0x6400L) != 0L) {
                viewModelConfirmEmail = viewModel?.confirmEmail
                updateLiveDataRegistration(10, viewModelConfirmEmail)


                if (viewModelConfirmEmail != null) {
                    // read viewModel.confirmEmail.getValue()
                    viewModelConfirmEmailValue = viewModelConfirmEmail.value
                }
            }
            if ((dirtyFlags and 0x6800L) != 0L) {
                viewModelEmail = viewModel?.email
                updateLiveDataRegistration(11, viewModelEmail)


                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailValue = viewModelEmail.value
                }
            }
        }
        if ((dirtyFlags and 0x4000L) != 0L) {

            // Runs only for bit 0x4000, which only invalidateAll sets, so listeners are attached
            // on a full rebind rather than on every value change.
            this.submitButton?.setOnClickListener(this.clickHandler)
            // Only the inverse listener is supplied; the before, on and after text callbacks are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(
                this.emailInput, null, null,
                null, emailWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.passwordInput, null, null,
                null, confirmEmailWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.firstNameInput, null, null,
                null, firstNameWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.lastNameInput, null, null,
                null, lastNameWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.phoneInput, null, null,
                null, phoneWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.addressInput, null, null,
                null, dobWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.cityInput, null, null,
                null, ssnWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.stateInput, null, null,
                null, streetWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.zipInput, null, null,
                null, zipWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.errorText, null, null,
                null, stateWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.titleText, null, null,
                null, cityWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                this.stateDropdown, null, null,
                null, aptWatcher
            )
        }
        // Each setText uses the same mask that loaded its value. Otherwise a view whose LiveData
        // was not re-read would receive the still-null local and lose its text.
        if ((dirtyFlags and 0x6010L) != 0L) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelCityValue)
        }
        if ((dirtyFlags and 0x6200L) != 0L) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelUnitValue)
        }
        if ((dirtyFlags and 0x6400L) != 0L) {

            TextViewBindingAdapter.setText(this.firstNameInput, viewModelConfirmEmailValue)
        }
        if ((dirtyFlags and 0x6040L) != 0L) {

            TextViewBindingAdapter.setText(this.lastNameInput, viewModelDobValue)
        }
        if ((dirtyFlags and 0x6800L) != 0L) {

            TextViewBindingAdapter.setText(this.phoneInput, viewModelEmailValue)
        }
        if ((dirtyFlags and 0x6004L) != 0L) {

            TextViewBindingAdapter.setText(this.addressInput, viewModelPhoneValue)
        }
        if ((dirtyFlags and 0x6002L) != 0L) {

            TextViewBindingAdapter.setText(this.cityInput, viewModelSsnValue)
        }
        if ((dirtyFlags and 0x6100L) != 0L) {

            TextViewBindingAdapter.setText(this.stateInput, viewModelStreetValue)
        }
        if ((dirtyFlags and 0x6020L) != 0L) {

            TextViewBindingAdapter.setText(this.zipInput, viewModelAddressLine2Value)
        }
        if ((dirtyFlags and 0x6001L) != 0L) {

            TextViewBindingAdapter.setText(this.errorText, viewModelFirstNameValue)
        }
        if ((dirtyFlags and 0x6008L) != 0L) {

            TextViewBindingAdapter.setText(this.titleText, viewModelLastNameValue)
        }
        if ((dirtyFlags and 0x6080L) != 0L) {

            TextViewBindingAdapter.setText(this.stateDropdown, viewModelMiddleNameValue)
        }
    }

    /**
     * True while any bit remains set; executeBindings zeroes the flags at its start.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns 0x4000 rather than OR-ing it in. Bits set earlier are not lost, because every block
     * in executeBindings also fires on 0x4000 through its 0x6000 part.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4000L
        }
        requestRebind()
    }

    /**
     * Receives changes from observers registered by updateLiveDataRegistration, where localFieldId
     * is the slot number. Slot n with BR._all sets bit 1 shl n; for example, slot 4 sets 0x10.
     * Returns true only when a bit was set, and unknown slots return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // The cast only checks that the object is a MutableLiveData, since the String type
                // argument is erased; the result is not used.
                `object` as MutableLiveData<String>?
                if (fieldId == BR._all) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }

            1 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelZip(fieldId)
            }

            2 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelState(fieldId)
            }

            3 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelLastName(fieldId)
            }

            4 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelStreet(fieldId)
            }

            5 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelApt(fieldId)
            }

            6 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelPhone(fieldId)
            }

            7 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelDob(fieldId)
            }

            8 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelCity(fieldId)
            }

            9 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelConfirmEmail(fieldId)
            }

            10 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelEmail(fieldId)
            }

            11 -> {
                `object` as MutableLiveData<String>?
                return onChangeViewModelFirstName(fieldId)
            }
        }
        return false
    }

    /**
     * Routes by variable id. 106 installs the view model, and 105 only type-checks an
     * EditProfileFragment and keeps nothing. Any other id returns false, telling the caller the
     * variable was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            105 -> {
                variable as EditProfileFragment?
            }

            106 -> {
                // A value of any other type throws ClassCastException here.
                setViewModel(variable as ProfileEditViewModel?)
            }

            else -> variableSet = false
        }
        return variableSet
    }

    // The fragment variable is not used by any binding expression.
    override fun setFragment() {}

    /**
     * Shared by all instances and filled once when the companion is first used.
     */
    companion object {
        /**
         * Maps view ids to fixed slots 14 to 27 of the 28-entry array that mapBindings fills. Each
         * id must be unique in the layout for its slot to be found.
         */
        val DIRTY_FLAG_INDEX_MAP = SparseIntArray()

        init {
            DIRTY_FLAG_INDEX_MAP.put(R.id.guideline_begin, 14)
            DIRTY_FLAG_INDEX_MAP.put(R.id.guideline_end, 15)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_first_name, 16)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_last_name, 17)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_phone_number, 18)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_email, 19)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_confirm_email, 20)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_dob, 21)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_ssn, 22)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_street_address, 23)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_apt, 24)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_city, 25)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_state, 26)
            DIRTY_FLAG_INDEX_MAP.put(R.id.txt_input_zipcode, 27)
        }
    }
}
