/*
 * Runs the profile step of kiosk enrollment. On activity creation it copies the navigation
 * arguments into the view model, subscribes numbered observers to the view model's LiveData
 * fields, installs input filters, and starts a coroutine that requests profile details using the
 * digits of the formatted phone number. The view model and binding that this setup needs are
 * created in onCreateView, which the fragment lifecycle runs first. The date picker writes the
 * chosen date into the view model's middleName field. The nested NoWhitespaceFilter blocks leading
 * and doubled spaces.
 */
package com.belrarix.rapidpay.screen.kioskrecipientenroll

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntegerRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.autotransfer.FocusChangeHandler
import app.billpay.DatePickerSelectionListener
import app.callback.LowercaseInputFilter
import app.common.enums.NavVisibilityMode
import app.databinding.RegistrationFormBinding
import app.melmetix.listeners.KioskProfileClickListener
import app.melmetix.listeners.KioskProfileDismissListener
import app.melmetix.listeners.KioskProfileFragmentArgs
import app.melmetix.listeners.KioskProfileObserver
import app.util2.AppConstants
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskProfileRequest
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import melmetix.viewmodel.getProfileDetail
import melmetix.viewmodel.KioskProfileViewModel
import melmetix.viewmodel.KioskProfileViewModelFactory

class KioskProfileFragment : BaseFragment() {
    lateinit var kioskProfileFragmentBinding: RegistrationFormBinding
    lateinit var kioskProfileViewModel: KioskProfileViewModel
    /**
     * Set to true only in showDatePicker; while it is true, further calls build a picker but never
     * show it.
     */
    var datePickerShown = false
    override val kodein by closestKodein()
    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer
    private val kioskProfileViewModelFactory: KioskProfileViewModelFactory by instance()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.create_account), false)

        // requireArguments throws IllegalStateException when the fragment was opened without an
        // arguments bundle.
        val args = requireArguments().let {
            KioskProfileFragmentArgs.fromBundle(it)
        }
        kioskProfileViewModel.employerDetails = args.employerDetails
        kioskProfileViewModel.lastInput = args.mobilePhone
        kioskProfileViewModel.organizationID = args.organizationID
        kioskProfileViewModel.pendingCode = args.disclosureKey
        kioskProfileViewModel.employerRef = kioskProfileViewModel.employerDetails.divisionCode.toString()
        kioskProfileViewModel.employerNote = kioskProfileViewModel.employerDetails.locationCode.toString()
        kioskProfileViewModel.isVisible = kioskProfileViewModel.employerDetails.isValid


        // The only thing that tells these observer instances apart is the integer, so each number
        // must stay paired with its LiveData when fields are added or reordered.
        kioskProfileViewModel.errorEvent.observe(viewLifecycleOwner, KioskProfileObserver(this,0))
        kioskProfileViewModel.navigateEvent.observe(viewLifecycleOwner, KioskProfileObserver(this,11))
        kioskProfileViewModel.enrollError.observe(viewLifecycleOwner, KioskProfileObserver(this,12))
        kioskProfileViewModel.successMessage.observe(viewLifecycleOwner, KioskProfileObserver(this,13))
        kioskProfileViewModel.enrollMessage.observe(viewLifecycleOwner, KioskProfileObserver(this,14))
        kioskProfileViewModel.submitted.observe(viewLifecycleOwner, KioskProfileObserver(this,15))
        kioskProfileViewModel.firstNameError.observe(viewLifecycleOwner, KioskProfileObserver(this,16))
        kioskProfileViewModel.lastNameError.observe(viewLifecycleOwner, KioskProfileObserver(this,17))
        kioskProfileViewModel.emailHintError.observe(viewLifecycleOwner, KioskProfileObserver(this,18))
        kioskProfileViewModel.middleNameError.observe(viewLifecycleOwner, KioskProfileObserver(this,19))

        kioskProfileViewModel.ssnError.observe(viewLifecycleOwner, KioskProfileObserver(this,1))
        kioskProfileViewModel.employeeIdError.observe(viewLifecycleOwner, KioskProfileObserver(this,2))
        kioskProfileViewModel.emailError.observe(viewLifecycleOwner, KioskProfileObserver(this,3))
        kioskProfileViewModel.newPasswordStrength.observe(viewLifecycleOwner, KioskProfileObserver(this,4))
        kioskProfileViewModel.confirmPasswordStrength.observe(viewLifecycleOwner, KioskProfileObserver(this,5))

        kioskProfileViewModel.newPasswordMixedCase.observe(viewLifecycleOwner, KioskProfileObserver(this,6))
        kioskProfileViewModel.newPasswordLengthValid.observe(viewLifecycleOwner, KioskProfileObserver(this,7))
        kioskProfileViewModel.confirmPasswordMatches.observe(viewLifecycleOwner, KioskProfileObserver(this,8))
        kioskProfileViewModel.newPasswordHasSymbol.observe(viewLifecycleOwner, KioskProfileObserver(this,9))
        kioskProfileViewModel.passwordCompliant.observe(viewLifecycleOwner, KioskProfileObserver(this,10))

        // This one LengthFilter instance is shared by the city and state fields, and it caps each
        // field at 25 characters.
        val lengthFilter: InputFilter = InputFilter.LengthFilter(25)

        // Assigning filters replaces any filters already on the field, such as a maxLength set in
        // the layout, so the phone field ends up with no length cap.
        kioskProfileFragmentBinding.phoneField.filters = arrayOf(
            LowercaseInputFilter(),
        )
        kioskProfileFragmentBinding.cityField.filters = arrayOf(
            NoWhitespaceFilter(),
            lengthFilter
        )
        kioskProfileFragmentBinding.stateField.filters = arrayOf(
            NoWhitespaceFilter(),
            lengthFilter
        )

        // Formats the raw number with US rules, for example "5551234567" becomes "(555) 123-4567".
        // The method returns null for input it cannot parse, and that null then reaches the
        // request below.
        kioskProfileViewModel.phoneNumber.value = PhoneNumberUtils.formatNumber(kioskProfileViewModel.lastInput, "US")

        // The arguments are passed crosswise: when valid, section2Group is shown and section1Group
        // is hidden; when invalid, the reverse.
        if (kioskProfileViewModel.isVisible){
            setSectionVisibility(View.VISIBLE, View.GONE)
        }else{
            setSectionVisibility(View.GONE, View.VISIBLE)
        }
        val editText = kioskProfileFragmentBinding.emailField
        // Tapping the email field does not raise the keyboard, so input on it is driven by the
        // focus and click handlers attached next.
        editText.showSoftInputOnFocus = false
        editText.onFocusChangeListener = FocusChangeHandler(this, 1)
        editText.setOnClickListener(KioskProfileClickListener(this, 0))

        // Set before the request starts, so the observer registered with number 15 sees it first.
        kioskProfileViewModel.submitted.value = true

        val getProfileDetailRequest = KioskProfileRequest().apply {
            // Keeps only the digits, so "(555) 123-4567" is sent as "5551234567".
            phoneNumber = (kioskProfileViewModel.phoneNumber.value?.filter { it.isDigit() })?.toString()
        }
        // The request runs in the view model's scope, so it is not tied to the view and is
        // cancelled only when the view model is cleared.
        kioskProfileViewModel.viewModelScope.launch { kioskProfileViewModel.getProfileDetail(getProfileDetailRequest) }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        kioskProfileViewModel = ViewModelProvider(this, kioskProfileViewModelFactory).get(KioskProfileViewModel::class.java)
        kioskProfileFragmentBinding = RegistrationFormBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
            setViewModel(kioskProfileViewModel)
        }
        return kioskProfileFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Enroll - Profile", KioskProfileFragment::class.simpleName.toString())
        // When isEnabled is true, the password strength, email error and emailState are left
        // untouched. Otherwise each strength is reset to the pair -1 and black_hint, and the email
        // error is cleared.
        if (kioskProfileViewModel.isEnabled) return
        kioskProfileViewModel.newPasswordStrength.value = -1 to R.color.black_hint
        kioskProfileViewModel.confirmPasswordStrength.value = -1 to R.color.black_hint
        kioskProfileViewModel.emailError.value = null
        kioskProfileViewModel.emailState = kioskProfileViewModel.email.value to true
    }

    /**
     * The first argument goes to section2Group and the second to section1Group.
     */
    fun setSectionVisibility(@IntegerRes section1: Int, @IntegerRes section2: Int) {
        kioskProfileFragmentBinding.section2Group.visibility = section1
        kioskProfileFragmentBinding.section1Group.visibility = section2
    }

    fun setFieldError(field: TextInputLayout, error: Int?){
        // error is a string resource id. Null clears the message and also turns the error slot
        // off.
        field.error = if (error == null) null else resources.getString(error)
        field.isErrorEnabled = error != null
    }

    fun showDatePicker(){
        // only dates before yesterday can be picked
        val yesterdayDate = Calendar.getInstance().apply {
            time = AppConstants.AppUtils.getToday()
            // Calendar.add rolls across month and year boundaries, so March 1 gives the last day
            // of February.
            add(Calendar.DAY_OF_MONTH, -1)
        }.time
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
                .setCalendarConstraints(CalendarConstraints.Builder().setValidator(
                    DateValidatorPointBackward.before(yesterdayDate.time))
                    .build())
                .setTitleText("")
                .build()

        // A new picker is built on every call, but it is shown only when the flag is false.
        // Listeners are attached after show, which still works because the clicks arrive later.
        if (datePickerShown.not()){
            datePicker.show(childFragmentManager, datePicker.toString())
            datePickerShown = true
        }
        datePicker.addOnPositiveButtonClickListener(DatePickerSelectionListener(3) { date ->
            val dateFormatted = AppConstants.AppUtils.formatUtc(AppConstants.US_DATE_PATTERN, Date(date as Long))
            kioskProfileViewModel.middleName.value = dateFormatted
        })
        datePicker.addOnNegativeButtonClickListener(KioskProfileClickListener(this, 1))
        datePicker.addOnDismissListener(KioskProfileDismissListener(this))
    }

    /**
     * Rejects whitespace at the start of the field and rejects a single typed space next to
     * another space.
     */
    class NoWhitespaceFilter: InputFilter{
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Any whitespace in text inserted at position 0 drops the whole insertion; pasting "a
            // b" into an empty field inserts nothing.
            for (i in start until end) {
                if (source[i].isWhitespace() && dstart == 0) { //no whitespace at the start
                    return ""
                }
            }

            val currText = dest?.toString()

            // Only an insertion that is exactly one space is checked for doubling, so pasted text
            // containing "  " in the middle of the field is accepted.
            if (source.toString() == " ") {
                return when {
                    currText.isNullOrEmpty() -> "" //no leading space
                    dstart > 0 && currText[dstart - 1] == ' ' -> ""// no consecutive spaces
                    // Compares with the character at the cursor, so a space typed directly before
                    // an existing space is dropped. The check is skipped when the cursor sits at
                    // the end of the text.
                    dstart < currText.length && currText[dstart] == ' ' -> ""// no consecutive spaces
                    else -> source
                }
            }

            // Returning source unchanged accepts the input as typed.
            return source
        }
    }
}
