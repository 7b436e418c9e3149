/*
 * Routes LiveData emissions from the pay card profile view model into UI actions on the fragment.
 * One observer is built per observed source, and caseIndex picks the branch of onChanged that
 * runs, so each index must stay paired with the value type its branch casts to. Most branches
 * unwrap an Event with getContentIfNotHandled, so a one-shot result acts only once even when
 * LiveData redelivers it. Cases 7, 10, 12 to 24 and 27 instead read the raw value or ignore it.
 * Branches write back into the view model to reload, flag fields or submit, and they read
 * SessionState flags such as isNewPayCard and hasErrors to choose between dialogs and reloads.
 */
package app.paycard.ui

import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.model2.PersonalDataField
import app.paycard.viewmodel.PayCardProfileViewModel.Companion.launchInitialLoad
import app.paycard.viewmodel.SubmitProfileTask
import app.paycard.viewmodel.UpdatePinCoroutine
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import ach.FragmentItemClickListener
import kotlinx.coroutines.launch
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment

/**
 * caseIndex is fixed at construction. Each branch casts item without checking it, so pairing an
 * index with a source of another type fails with ClassCastException on the first emission.
 */
class PayCardProfileObserver(val fragment: PayCardProfileFragment, val caseIndex: Int): Observer<Any?> {
    override fun onChanged(item: Any?) {
        when (caseIndex) {
            0 -> {
                // On a fresh event, a newly added card gets the success dialog. For an existing
                // card the screen is reloaded instead, with launchInitialLoad called before
                // getProfile.
                if ((item as Event<*>).getContentIfNotHandled() != null) {
                    if(SessionState.isNewPayCard){
                        val successMsg = fragment.resources.getString(R.string.success)
                        val description = fragment.resources.getString(R.string.payCard_added)
                        fragment.showSuccessDialog(successMsg, description)
                    } else {
                        fragment.payCardProfileViewModel.launchInitialLoad()
                        fragment.payCardProfileViewModel.getProfile()
                    }
                }
            }
            1 -> {
                if ((item as Event<*>).getContentIfNotHandled() != null) {
                    // On a successful result, editing is turned off before the fragment moves to
                    // the next screen.
                    fragment.payCardProfileViewModel.isEditable.value = false
                    fragment.navigateToNextScreen()
                }
            }
            2 -> {
                // Cases 2, 4 and 8 share a shape. The event content is a message string, editing
                // is turned off, and a long snackbar shows the message with its own action class.
                val item = (item as Event<*>).getContentIfNotHandled() as String?
                if (item != null) {
                    fragment.payCardProfileViewModel.isEditable.value = false
                    AppUtils.showSnackbar(fragment.requireView(), item, onAction = PayCardProfileFailureRef(fragment), longDuration = true)
                }
            }
            3 -> {
                if ((item as Event<*>).getContentIfNotHandled() != null) {
                    // Same reload pair as the existing-card path of case 0, but without the
                    // isNewPayCard check.
                    fragment.payCardProfileViewModel.launchInitialLoad()
                    fragment.payCardProfileViewModel.getProfile()
                }
            }
            4 -> {
                val item = (item as Event<*>).getContentIfNotHandled() as String?
                if (item != null) {
                    fragment.payCardProfileViewModel.isEditable.value = false
                    AppUtils.showSnackbar(fragment.requireView(), item, onAction = PayCardProfileFailureRef2(fragment), longDuration = true)
                }
            }
            5 -> {
                if ((item as Event<*>).getContentIfNotHandled() != null) {
                    fragment.showSaveResult()
                }
            }
            6 -> {
                if ((item as Event<*>).getContentIfNotHandled() != null) {
                    val pinCode = fragment.payCardProfileViewModel.pendingCode
                    // A pending code is updated; otherwise the profile is submitted
                    if (!pinCode.isNullOrEmpty() && fragment.payCardProfileViewModel.pendingCode != "null") {
                        fragment.payCardProfileViewModel.viewModelScope.launch { UpdatePinCoroutine(fragment.payCardProfileViewModel)() }
                    } else {
                        // isDirty is set before the submit task is launched. showSaveResult runs
                        // straight after launch and does not wait for the coroutine to complete.
                        fragment.payCardProfileViewModel.isDirty = true
                        fragment.payCardProfileViewModel.viewModelScope.launch { SubmitProfileTask(fragment.payCardProfileViewModel)() }
                        fragment.showSaveResult()
                    }
                }
            }
            7 -> {
                // Here the value is a raw string resource id, not an Event, so this branch runs on
                // every emission, including redelivery of the last value to a new observer.
                fragment.dismissProgressDialog()
                AppUtils.showSnackbar(fragment.requireView(), fragment.resources.getString(item as Int), onAction = PayCardProfileFailureRef3(fragment), longDuration = true)
            }
            8 -> {
                val item = (item as Event<*>).getContentIfNotHandled() as String?
                if (item != null) {
                    fragment.payCardProfileViewModel.isEditable.value = false
                    AppUtils.showSnackbar(fragment.requireView(), item, onAction = PayCardProfileFailureRef4(fragment), longDuration = true)
                    // For an existing card the profile is fetched again after the error.
                    // launchInitialLoad is skipped while SessionState.hasErrors is set.
                    if(!SessionState.isNewPayCard){
                        fragment.payCardProfileViewModel.getProfile()
                        if(!SessionState.hasErrors){
                            fragment.payCardProfileViewModel.launchInitialLoad()
                        }
                    }
                }
            }
            9 -> {
                // An already handled event counts as failure here, so a redelivered event never
                // triggers a second reload.
                val isSuccess:Boolean =  (item as Event<*>).getContentIfNotHandled() != null
                if (isSuccess && !SessionState.isNewPayCard) {
                    fragment.payCardProfileViewModel.launchInitialLoad()
                    fragment.payCardProfileViewModel.getProfile()
                }
            }
            10 -> {
                // The event is cast but not consumed, so these listeners are installed again on
                // every emission. The field shows no soft keyboard, and a click opens the date
                // picker.
                item as Event<*>
                fragment.payCardProfileFragmentBinding.cvvInput.showSoftInputOnFocus = false
                (fragment.payCardProfileFragmentBinding.cvvInput).setOnFocusChangeListener(PayCardProfileFocusListener(fragment, 1))
                fragment.payCardProfileFragmentBinding.cvvInput.setOnClickListener {
                    fragment.showDatePickerDialog()
                }
            }
            11 -> {
                if ((item as Event<*>).getContentIfNotHandled() != null) {
                    fragment.payCardProfileViewModel.isEditable.value = false
                }
            }
            // Cases 12 to 20 each pass a nullable string resource id to showInputError for one
            // layout, forwarding null unchanged.
            12 -> fragment.showInputError(fragment.payCardProfileFragmentBinding.addressLayout, item as Int?)
            13 -> fragment.showInputError(fragment.payCardProfileFragmentBinding.zipLayout, item as Int?)
            14 -> fragment.showInputError(fragment.payCardProfileFragmentBinding.cvvLayout, item as Int?)
            15 -> fragment.showInputError(fragment.payCardProfileFragmentBinding.phoneLayout, item as Int?)
            16 -> fragment.showInputError(fragment.payCardProfileFragmentBinding.expiryLayout, item as Int?)
            17 -> fragment.showInputError(fragment.payCardProfileFragmentBinding.ownerLayout, item as Int?)
            18 -> fragment.showInputError(fragment.payCardProfileFragmentBinding.emailLayout, item as Int?)
            19 -> fragment.showInputError(fragment.payCardProfileFragmentBinding.countryLayout, item as Int?)
            20 -> fragment.showInputError(fragment.payCardProfileFragmentBinding.nameLayout, item as Int?)
            // An already handled event yields null, and then no message is shown.
            21 -> (item as Event<*>).getContentIfNotHandled()?.let { AppUtils.showSnackbar(fragment.requireView(), it.toString()) }
            22 -> {
                // Greys the cvv box, makes its input non-focusable with no cursor, and clears
                // dateOfBirthError. The emitted value itself is not read.
                fragment.payCardProfileFragmentBinding.cvvLayout.setBoxBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.grey_100))
                fragment.payCardProfileFragmentBinding.cvvInput.isFocusable = false
                fragment.payCardProfileFragmentBinding.cvvInput.isCursorVisible = false
                fragment.payCardProfileViewModel.dateOfBirthError.value = null
            }
            23 -> {
                // The emitted Int is a cursor position, and lastAddressField picks the target.
                // "line1" with a non-null addressLine1 goes to emailInput, "line2" with a non-null
                // addressLine2 goes to nameInput, and any other combination is ignored.
                if(fragment.payCardProfileViewModel.lastAddressField == "line1" && fragment.payCardProfileViewModel.addressLine1.value != null){
                    fragment.payCardProfileFragmentBinding.emailInput.setSelection(item as Int)
                } else if(fragment.payCardProfileViewModel.lastAddressField == "line2" && fragment.payCardProfileViewModel.addressLine2.value != null){
                    fragment.payCardProfileFragmentBinding.nameInput.setSelection(item as Int)
                }
            }
            24 -> {
                // item must be a non-null Boolean. true shows the loading progress dialog and
                // false dismisses it.
                val isLoading = item as Boolean
                if (isLoading) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
            25 -> {
                // The progress dialog is dismissed before the event is checked, so it closes even
                // when the event was already handled; an already handled event does nothing more.
                item as Event<*>; fragment.dismissProgressDialog();
                if (item.getContentIfNotHandled() == null) return
                // The first pass copies each non-empty FSV value that is not the literal text
                // "null" into the matching view-model field. Keys with no branch are skipped.
                if (!fragment.payCardProfileViewModel.recipientProfiles.value.isNullOrEmpty()) {
                    for (fsvProfile in fragment.payCardProfileViewModel.recipientProfiles.value!!) {
                        val key = fsvProfile.itemKey
                        val value = fsvProfile.itemFsvValue ?: ""

                        if (value.isNotEmpty() && value != "null") {
                            when (key) {
                                // Hyphens, commas and periods are stripped from names. For
                                // example, "O'Neil-Smith, Jr." becomes "O'NeilSmith Jr".
                                PersonalDataField.FIRST_NAME.type -> fragment.payCardProfileViewModel.firstName.value = value.replace("[-,.]".toRegex(), "")
                                PersonalDataField.LAST_NAME.type -> fragment.payCardProfileViewModel.lastName.value = value.replace("[-,.]".toRegex(), "")
                                PersonalDataField.DATE_OF_BIRTH.type -> fragment.payCardProfileViewModel.dateOfBirth.value = value
                                PersonalDataField.EMAIL_ADDRESS.type -> fragment.payCardProfileViewModel.email.value = value
                                PersonalDataField.PHONE_NUMBER.type ->  fragment.payCardProfileViewModel.phone.value = value
                                // HOME_PHONE fills phone only when phone is still null or empty.
                                // If PHONE_NUMBER comes earlier in the list it wins, and if it
                                // comes later it overwrites the home number anyway.
                                PersonalDataField.HOME_PHONE.type -> if(fragment.payCardProfileViewModel.phone.value.isNullOrEmpty()) fragment.payCardProfileViewModel.phone.value = value
                                PersonalDataField.ADDRESS_LINE1.type -> fragment.payCardProfileViewModel.addressLine1.value = value
                                PersonalDataField.ADDRESS_LINE2.type -> fragment.payCardProfileViewModel.addressLine2.value = value
                                PersonalDataField.CITY.type -> fragment.payCardProfileViewModel.city.value = value
                                PersonalDataField.ZIP_CODE.type -> fragment.payCardProfileViewModel.zipCode.value = value
                                PersonalDataField.STATE.type -> {
                                    // The state code is mapped to a name through states. An
                                    // unknown code or a null states list gives an empty name,
                                    // which subtitle then mirrors through the MutableLiveData
                                    // cast.
                                    fragment.payCardProfileViewModel.stateName.value = fragment.payCardProfileViewModel.states.value?.filter { it.stateCode == value }?.firstOrNull()?.stateName ?: ""
                                    (fragment.payCardProfileViewModel.subtitle as MutableLiveData<String?>).value = fragment.payCardProfileViewModel.stateName.value
                                }
                                PersonalDataField.COUNTRY.type -> fragment.payCardProfileViewModel.addressSuffix.value = value
                            }
                        }
                    }
                }
                fragment.payCardProfileViewModel.stateSyncAction.invoke()

                // Only the FSV email is lowercased before the comparison, and a missing
                // EMAIL_ADDRESS entry compares as an empty string.
                val isEmailSame = SessionState.email == (fragment.payCardProfileViewModel.recipientProfiles.value?.find { it.itemKey == PersonalDataField.EMAIL_ADDRESS.type }?.itemFsvValue ?: "").lowercase()

                if(!SessionState.isNewPayCard) {
                    if (!fragment.payCardProfileViewModel.recipientProfiles.value.isNullOrEmpty()) {
                        // Flag the fields whose value differs from the FSV profile
                        for (fsvProfile in fragment.payCardProfileViewModel.recipientProfiles.value!!) {
                            val sourceKey = fsvProfile.itemKey
                            val fsvValue = fsvProfile.itemFsvValue ?: ""
                            val sourceValue = fsvProfile.itemValue ?: ""


                            // Only entries flagged as differing from FSV are examined. Name and
                            // birth date mismatches set isInitialized, which later selects the
                            // mismatch dialog. Contact and address mismatches put empty_error on
                            // their own field.
                            if (!fsvProfile.isSameAsFsv) {
                                when (sourceKey) {
                                    PersonalDataField.FIRST_NAME.type,
                                    PersonalDataField.LAST_NAME.type,
                                    PersonalDataField.DATE_OF_BIRTH.type -> {
                                        fragment.payCardProfileViewModel.isInitialized = true
                                    }
                                    PersonalDataField.SSN.type -> {
                                        // Only the last four characters of each SSN are compared,
                                        // and a value shorter than four becomes empty. For
                                        // example, "123456789" and "000006789" both give "6789",
                                        // so nothing is flagged, while "12" and "" both become
                                        // empty and also match.
                                        val sourceSsn = if (sourceValue.isNotEmpty() && sourceValue.length >= 4) { sourceValue.substring(sourceValue.length - 4) } else { "" }
                                        val fsvSsn = if (fsvValue.isNotEmpty() && fsvValue.length >= 4) { fsvValue.substring(fsvValue.length - 4) } else { "" }

                                        if (sourceSsn != fsvSsn) { fragment.payCardProfileViewModel.isInitialized = true }
                                    }
                                    PersonalDataField.EMAIL_ADDRESS.type -> fragment.payCardProfileViewModel.emailError.value = R.string.empty_error
                                    PersonalDataField.PHONE_NUMBER.type -> fragment.payCardProfileViewModel.phoneError.value = R.string.empty_error
                                    PersonalDataField.ADDRESS_LINE1.type -> fragment.payCardProfileViewModel.addressLine1Error.value = R.string.empty_error
                                    // Because && binds tighter than ||, the error is set when
                                    // either the source or the FSV value is non-empty and not
                                    // "null". If both are blank, no error is shown.
                                    PersonalDataField.ADDRESS_LINE2.type -> if(sourceValue != "" && sourceValue != "null" || fsvValue != "" && fsvValue != "null") fragment.payCardProfileViewModel.addressLine2Error.value = R.string.empty_error
                                    PersonalDataField.CITY.type -> fragment.payCardProfileViewModel.cityError.value = R.string.empty_error
                                    PersonalDataField.ZIP_CODE.type -> fragment.payCardProfileViewModel.zipCodeError.value = R.string.empty_error
                                    PersonalDataField.STATE.type -> fragment.payCardProfileViewModel.stateError.value = R.string.empty_error
                                    // For COUNTRY, the FSV value replaces addressSuffix on a
                                    // mismatch, even when that value is empty.
                                    PersonalDataField.COUNTRY.type -> fragment.payCardProfileViewModel.addressSuffix.value = fsvValue
                                }
                            }
                        }
                    }
                }

                // An empty birth date after both passes posts a new submitEvent carrying Unit.
                if (fragment.payCardProfileViewModel.dateOfBirth.value.isNullOrEmpty()) {
                    fragment.payCardProfileViewModel.submitEvent.value = Event(Unit)
                }

                // isInitialized takes priority over isSubmitted, so at most one dialog is shown,
                // and the mismatch dialog wins.
                if (fragment.payCardProfileViewModel.isInitialized) {
                    val message = fragment.resources.getString(R.string.dob_ssn_mismatch_error)
                    fragment.showHtmlDialog(message, true)
                } else if (fragment.payCardProfileViewModel.isSubmitted){
                    val message = fragment.resources.getString(R.string.fsv_error_profile)
                    fragment.showHtmlDialog(message, false)
                }

                // states must hold a value here, or the !! throws. The dropdown text is set with
                // filtering off, so setting stateName does not filter the list.
                val adapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_dropdown_item, fragment.payCardProfileViewModel.states.value!!)
                fragment.payCardProfileFragmentBinding.stateDropdown.setAdapter(adapter)
                fragment.payCardProfileFragmentBinding.stateDropdown.setText(fragment.payCardProfileViewModel.stateName.value, false)

                fragment.payCardProfileFragmentBinding.stateDropdown.onItemClickListener = FragmentItemClickListener(fragment, 8)
            }
            26 -> {
                // The dialog is dismissed on every emission, before the event is checked, so it
                // also closes for an already handled event.
                fragment.dismissProgressDialog()
                val message = (item as Event<*>).getContentIfNotHandled() as String?
                if (message != null) {
                    if(AppUtils.isNumeric(message)){
                        // A numeric message is compared as a string resource id. Any other numeric
                        // id is silently dropped, and the snackbar receives the resolved string
                        // text.
                        if(message.toInt() == R.string.user_exist_error) {
                            AppUtils.showSnackbar(fragment.requireView(), fragment.resources.getString(message.toInt()), onAction = PayCardProfileFailureRef5(fragment), longDuration = false)
                        }
                    } else {
                        AppUtils.showSnackbar(fragment.requireView(), message, onAction = PayCardProfileFailureAction(fragment), longDuration = true)
                    }
                }
            }
            27 -> {
                // isLoading must hold a value, or the !! throws. The title is hidden once loading
                // is false and is never made visible again by this branch.
                if(fragment.payCardProfileViewModel.isLoading.value!!.not()){
                    fragment.payCardProfileFragmentBinding.title.visibility = View.GONE
                }
            }
            else -> {
                // Every index not matched above ends up here. It mirrors case 26 but checks
                // email_duplicate, and after a text message it reloads an existing card unless
                // SessionState.hasErrors is set.
                fragment.dismissProgressDialog()
                val message = (item as Event<*>).getContentIfNotHandled() as String?
                if (message != null) {
                    if(AppUtils.isNumeric(message)){
                        // The digits are read as a resource id. If they equal
                        // R.string.email_duplicate, the resolved text is shown in a short
                        // snackbar, and any other number shows nothing.
                        if(message.toInt() == R.string.email_duplicate) {
                            AppUtils.showSnackbar(fragment.requireView(), fragment.resources.getString(message.toInt()), onAction = PayCardProfileFailureReference(fragment), longDuration = false)
                        }
                    } else {
                        AppUtils.showSnackbar(fragment.requireView(), message, onAction = PayCardProfileFailureAction(fragment), longDuration = true)
                        if(!SessionState.isNewPayCard && !SessionState.hasErrors){
                            fragment.payCardProfileViewModel.launchInitialLoad()
                        }
                    }
                }
            }
        }
    }
}
