/*
 * Checks the field rules of the address, kiosk profile and profile edit view models. It sets their
 * LiveData fields as the layouts' bindings would and reads the error resource each field exposes.
 * Before each test, a complete profile is put into SessionState; the address and edit forms read
 * it as they are built, so their fields start filled. Each view model is created straight from its
 * factory in RpApp's Kodein container, outside any ViewModelStore, so every call gives a fresh
 * instance. Errors are reported only after submitAttempted or validationEnabled is set.
 */
package com.belrarix.rapidpay

import address.viewmodel.coroutines.AddressViewModel
import address.viewmodel.coroutines.AddressViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile2.EditProfileViewModelFactory
import app.profile2.ProfileEditViewModel
import app.session.SessionState
import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.core.data.model.Address
import com.belrarix.rapidpay.core.data.model.Profile
import melmetix.viewmodel.KioskProfileViewModel
import melmetix.viewmodel.KioskProfileViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Form rules of enrollment and profile: the kiosk profile form, the address
 * confirmation and the profile edit form. View models come from RpApp's container as the screens
 * get them; fields are filled and submitted as the bindings do.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    /**
     * Looks the factory up by type with direct.instance and calls create itself. If F is not bound
     * in the container, the lookup fails.
     */
    private inline fun <reified F : ViewModelProvider.Factory, reified V : ViewModel> viewModel(): V =
        (RuntimeEnvironment.getApplication() as RpApp).kodein.direct.instance<F>().create(V::class.java)

    @Before
    fun signedInProfile() {
        // The zip has five digits and the phone is already in the (555) 123-0001 layout the edit
        // form accepts, so the loaded fields start valid.
        SessionState.profile = Profile().apply {
            firstName = "Dana"; lastName = "Demo"; email = "demo.user@example.com"
            phoneNumber = "(555) 123-0001"; ssn = "123-45-6789"; dob = "04/12/1990"
            address = Address(line1 = "100 Main Street", line2 = "Apt 4", city = "Springfield", zipcode = "62701", stateKey = 14)
        }
    }

    @Test
    fun addressNeedsLineOneCityAndFiveDigitZipWithoutSpecialCharacters() {
        val vm = viewModel<AddressViewModelFactory, AddressViewModel>()
        assertEquals("the form starts from the profile", "100 Main Street", vm.line1.value)
        // The county field carries the profile's zipcode, and its errors below are zip errors.
        assertEquals("62701", vm.county.value)
        vm.line1.value = "1 Main St!"
        assertNull("no error before the first submit", vm.line1Error.value)

        // submitAttempted is this form's switch for reporting errors.
        vm.submitAttempted.value = true
        vm.line1.value = ""
        assertEquals(R.string.required, vm.line1Error.value)
        vm.line1.value = "1 Main St!"
        // The same "1 Main St!" that was silent before now reports a special character.
        assertEquals(R.string.error_special_character, vm.line1Error.value)
        vm.line1.value = "12 <Main> St"
        // "<" and ">" are not reported; they are removed from the value as it is set.
        assertEquals("markup characters are stripped as typed", "12 Main St", vm.line1.value)
        assertNull(vm.line1Error.value)
        // Slash, hash, hyphen and period are allowed in line one. "!" and "$" are not.
        vm.line1.value = "Apt 4B/5 #2-A."
        assertNull(vm.line1Error.value)
        vm.line2.value = ""
        assertNull("line two may stay empty", vm.line2Error.value)
        vm.line2.value = "Unit 5$"
        assertEquals(R.string.error_special_character, vm.line2Error.value)
        vm.city.value = ""
        assertEquals(R.string.required, vm.cityError.value)
        vm.county.value = "6270"
        assertEquals(R.string.error_zip_code, vm.countyError.value)
        // The ZIP+4 form fails: of these values, only the five-digit one passes.
        vm.county.value = "62701-1234"
        assertEquals(R.string.error_zip_code, vm.countyError.value)
        vm.county.value = "62701"
        assertNull(vm.countyError.value)
        // zipCode's required error belongs to the state selection.
        vm.zipCode.value = ""
        assertEquals("the state must be chosen", R.string.required, vm.zipCodeError.value)
    }

    @Test
    fun kioskProfileChecksNamesEmailConfirmationEmployeeIdAndSsn() {
        val vm = viewModel<KioskProfileViewModelFactory, KioskProfileViewModel>()
        vm.firstName.value = "A"
        assertNull("no error before the first submit", vm.firstNameError.value)

        // validationEnabled is the kiosk form's switch; the earlier "A" stayed silent without it.
        vm.validationEnabled.value = true
        // With spaces around it, a one-letter name still fails the length rule.
        vm.firstName.value = " A "
        assertEquals(R.string.validation_first_name_length, vm.firstNameError.value)
        vm.lastName.value = ""
        assertEquals(R.string.required, vm.lastNameError.value)
        vm.email.value = "dana@ex"
        // A domain without a dot is a format error and is reported on emailHintError. emailError
        // carries the confirmation mismatch instead.
        assertEquals(R.string.error_email_format, vm.emailHintError.value)
        vm.email.value = "dana@example.com"
        assertNull(vm.emailHintError.value)
        vm.emailConfirmation.value = "dana@example.org"
        assertEquals(R.string.email_mismatch, vm.emailError.value)
        vm.emailConfirmation.value = "dana@example.com"
        assertNull(vm.emailError.value)
        // Employee ids of two letters and of 37 characters both fail. "E-1001" passes, hyphen
        // included.
        vm.employeeId.value = " ab "
        assertEquals(R.string.emp_id_error, vm.employeeIdError.value)
        vm.employeeId.value = "E".repeat(37)
        assertEquals(R.string.emp_id_error, vm.employeeIdError.value)
        vm.employeeId.value = "E-1001"
        assertNull(vm.employeeIdError.value)
        // This field holds only the last four SSN digits, so two digits fail and four pass.
        vm.ssn.value = "12"
        assertEquals("the last four SSN digits", R.string.ssn_error, vm.ssnError.value)
        vm.ssn.value = "1234"
        assertNull(vm.ssnError.value)
        // Both strength values are pairs whose first item is a message resource. The new password
        // gets strong_password; the confirmation, differing only in its last character, gets
        // password_mismatch.
        vm.newPassword.value = "Kiosk!234"
        vm.confirmPassword.value = "Kiosk!235"
        assertEquals(R.string.strong_password, vm.newPasswordStrength.value!!.first)
        assertEquals(R.string.password_mismatch, vm.confirmPasswordStrength.value!!.first)
    }

    @Test
    fun editProfileChecksNamesEmailPhoneSsnStreetAndZip() {
        val vm = viewModel<EditProfileViewModelFactory, ProfileEditViewModel>()
        assertEquals("the form starts from the profile", "100 Main Street", vm.street.value)
        vm.firstName.value = "A"
        assertNull("no error before the first submit", vm.firstNameError.value)

        // The edit form uses the same switch. "A" fails and "Al" passes, so two letters is the
        // least accepted.
        vm.validationEnabled.value = true
        vm.firstName.value = "A"
        assertEquals(R.string.validation_first_name_length, vm.firstNameError.value)
        vm.firstName.value = "Al"
        assertNull(vm.firstNameError.value)
        vm.email.value = "a@b.c"
        assertEquals(R.string.error_email_length, vm.emailError.value)
        // An email changed from the profile's must be confirmed. A confirmation that matches only
        // the old address is a mismatch.
        vm.email.value = "dana.new@example.com"
        vm.confirmEmail.value = "dana@example.com"
        assertEquals("a changed email must be confirmed", R.string.email_mismatch, vm.confirmEmailError.value)
        vm.confirmEmail.value = "dana.new@example.com"
        assertNull(vm.confirmEmailError.value)
        // A phone missing its last four digits fails the length rule; the full formatted number
        // passes.
        vm.phone.value = "(555) 123"
        assertEquals(R.string.validation_phone_length, vm.phoneError.value)
        vm.phone.value = "(555) 123-0001"
        assertNull(vm.phoneError.value)
        // An SSN one digit short gives error_ssn_invalid.
        vm.ssn.value = "123-45-678"
        assertEquals(R.string.error_ssn_invalid, vm.ssnError.value)
        // street is reported on addressLine1Error: special characters and an empty value each give
        // their own error.
        vm.street.value = "1 Main St!"
        assertEquals(R.string.error_special_character, vm.addressLine1Error.value)
        vm.street.value = ""
        assertEquals(R.string.required, vm.addressLine1Error.value)
        // addressLine2 carries the zip, reported on zipCodeError: four digits fail and five pass.
        vm.addressLine2.value = "6270"
        assertEquals("the zip code", R.string.error_zip_code, vm.zipCodeError.value)
        vm.addressLine2.value = "62701"
        assertNull(vm.zipCodeError.value)
    }

    /** Each e-mail error shows under its own field: the e-mail's format under E-mail, the empty confirmation's under its box. */
    @Test
    fun editProfileEmailErrorsGoUnderTheirOwnFields() {
        val vm = viewModel<EditProfileViewModelFactory, ProfileEditViewModel>()
        vm.validationEnabled.value = true
        // Setting only the email triggers both errors. The email gets the format error, and the
        // confirmation, still empty, gets required because the email now differs from the
        // profile's.
        vm.email.value = "dana.new@example"
        assertEquals(R.string.error_email_format, vm.emailError.value)
        assertEquals(R.string.required, vm.confirmEmailError.value)
    }
}
