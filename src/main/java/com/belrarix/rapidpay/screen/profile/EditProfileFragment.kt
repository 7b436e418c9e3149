/*
 * Shows an editable profile form and handles account deletion. onCreateView builds the ViewModel
 * through the injected factory and binds it to the CardFormBinding layout. onActivityCreated then
 * routes each ViewModel stream to a field error or an observer, locks fields that already hold
 * values, and attaches input formatters. onCreateView must run first because it sets both lateinit
 * properties. The delete menu item goes through a confirmation dialog to deleteAccount, which
 * either launches the delete coroutine or first asks for two-factor auth.
 */
package com.belrarix.rapidpay.screen.profile

import app.profile.EditProfilePhoneTextWatcher
import kotlin.jvm.internal.Ref
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.common.enums.NavVisibilityMode
import app.callback.LowercaseInputFilter
import kotlinx.android.synthetic.main.edit_profile_fragment.edt_dob
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionState
import app.util2.AppConstants
import app.profile2.EditProfileViewModelFactory
import app.profile2.ProfileEditViewModel
import app.profile2.fetchStates
import app.profile2.deleteRecipient
import app.databinding.CardFormBinding
import app.profile.EditProfileObserver
import app.profile.ProfileEventHandler
import app.profile.TwoFactorAuthObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditProfileFragment : BaseFragment() {

    override val kodein by closestKodein()
    lateinit var editProfileFragmentBinding: CardFormBinding
    lateinit var editProfileViewModel: ProfileEditViewModel
    /**
     * Resolved from the closest Kodein container; onCreateView passes it to ViewModelProvider, so
     * the ViewModel is built with its dependencies and kept for the fragment across configuration
     * changes.
     */
    private val editProfileViewModelFactory: EditProfileViewModelFactory by instance()

    /**
     * Runs after onCreateView, so the binding and ViewModel are already set. Every observer uses
     * viewLifecycleOwner, so observers are removed when the view is destroyed and are not
     * duplicated when it is recreated.
     */
    override fun onActivityCreated(saninstanceState: Bundle?) {
        super.onActivityCreated(saninstanceState)

        val resultmessage = resources.getString(R.string.edit_profile)
        setToolbarTitle(resultmessage, false)

        // Load failures go to a two-factor observer built with this fragment. The non-field
        // streams below go to EditProfileObserver with a different integer per stream, and
        // saveError goes to ProfileEventHandler.
        editProfileViewModel.loadFailed.observe(viewLifecycleOwner) { TwoFactorAuthObserver(this)(it) }
        editProfileViewModel.saving.observe(viewLifecycleOwner, EditProfileObserver(this, 0))
        // Each field error stream maps to one input layout, and a null value clears that layout's
        // error. Some pairs do not follow their names: middleNameError sets txtInputDob and
        // unitError sets txtInputState.
        editProfileViewModel.confirmEmailError.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputConfirmEmail, it) }
        editProfileViewModel.emailError.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputEmail, it) }
        editProfileViewModel.phoneError.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputPhoneNumber, it) }
        editProfileViewModel.middleNameError.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputDob, it) }
        editProfileViewModel.ssnError.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputSsn, it) }
        editProfileViewModel.cityError.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputCity, it) }
        editProfileViewModel.addressLine1Error.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputStreetAddress, it) }
        editProfileViewModel.unitError.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputState, it) }
        editProfileViewModel.zipCodeError.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputZipcode, it) }
        editProfileViewModel.addressLine2Error.observe(viewLifecycleOwner) { setLayoutError(editProfileFragmentBinding.txtInputApt, it) }
        editProfileViewModel.serverErrorCode.observe(viewLifecycleOwner, EditProfileObserver(this, 2))
        editProfileViewModel.errorEvent.observe(viewLifecycleOwner, EditProfileObserver(this, 3))
        editProfileViewModel.saveError.observe(viewLifecycleOwner, Observer(ProfileEventHandler(this)))
        editProfileViewModel.saveEvent.observe(viewLifecycleOwner, EditProfileObserver(this, 4))
        editProfileViewModel.toastEvent.observe(viewLifecycleOwner, EditProfileObserver(this, 5))

        // Every character typed into phoneInput passes through LowercaseInputFilter.
        editProfileFragmentBinding.phoneInput.filters = arrayOf(LowercaseInputFilter())
        // With no birth date stored, the dob field acts as a picker: the keyboard is suppressed,
        // gaining focus performs a click, and a click opens the max-date picker seeded with the
        // current text. Otherwise lastNameInput is made non-interactive and the dob box is greyed.
        if(editProfileViewModel.birthDate.value.isNullOrEmpty()){
            edt_dob.showSoftInputOnFocus = false
            edt_dob.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) edt_dob.performClick() }
            edt_dob.setOnClickListener { AppConstants.showMaxDatePicker(edt_dob, it.context, edt_dob.text.toString()) }
        }else{
            editProfileFragmentBinding.lastNameInput.apply {
                isFocusable = false
                isClickable = false
                isCursorVisible = false
                editProfileFragmentBinding.txtInputDob.setBoxBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_100))
            }
        }

        // The progress dialog is shown before the states fetch starts. The fetch runs in
        // viewModelScope, so it is cancelled only when the ViewModel is cleared, not when the view
        // is destroyed.
        showProgressDialog(R.string.loading)
        editProfileViewModel.viewModelScope.launch { editProfileViewModel.fetchStates() }

        // When ssn is empty, cityInput is formatted as an SSN and its text is written to ssn.
        // Otherwise cityInput is locked and the SSN box is greyed.
        if(editProfileViewModel.ssn.value.isNullOrEmpty()){
            // Moving the cursor to the end on focus keeps new digits appended after any dashes.
            editProfileFragmentBinding.cityInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) editProfileFragmentBinding.cityInput.setSelection(editProfileFragmentBinding.cityInput.length())
            }
            val edtSsn = editProfileFragmentBinding.cityInput
            // Guards against re-entry while the formatted text is written back
            var shouldFormat = true
            // Holds the last formatted value; a change equal to it is skipped, so writing it back
            // does not reformat.
            var lastText = ""
            edtSsn.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (!shouldFormat || s.toString() == lastText) return
                    // Only digits are kept, so typed or pasted dashes are dropped before
                    // reformatting.
                    val digits = s?.filter { it.isDigit() }?.toString().orEmpty()
                    // A dash goes before the digits at index 3 and 5. For example, 123456789
                    // becomes 123-45-6789 and 1234 becomes 123-4. Length is not capped here.
                    val formatted = buildString {
                        digits.forEachIndexed { index, c ->
                            if (index == 3 || index == 5) append('-')
                            append(c)
                        }
                    }
                    lastText = formatted
                    // setText fires afterTextChanged again before returning, so the flag is
                    // cleared around the call and restored afterwards. The cursor is placed at the
                    // end.
                    shouldFormat = false
                    edtSsn.setText(formatted)
                    edtSsn.setSelection(formatted.length)
                    shouldFormat = true
                    // The ViewModel receives the dashed form.
                    editProfileViewModel.ssn.value = formatted
                }
            })
        }else{
            editProfileFragmentBinding.cityInput.apply {
                isFocusable = false
                isClickable = false
                isCursorVisible = false
                editProfileFragmentBinding.txtInputSsn.setBoxBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_100))
            }
        }
        // The phone field is always editable and is formatted as "(555) 123-4567", the form the
        // phone check expects.
        val edtPhoneNumber = editProfileFragmentBinding.addressInput
        // The watcher gets fresh Ref holders for a flag and a string, starting at true and at the
        // same initial string as lastText above, so each view creation gets its own state.
        edtPhoneNumber.addTextChangedListener(EditProfilePhoneTextWatcher(
            edtPhoneNumber, this, Ref.BooleanRef().apply { element = true }, Ref.ObjectRef<String>().apply { element = "" }
        ))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is needed for onCreateOptionsMenu to run and add the delete item.
        setHasOptionsMenu(true)
    }

    /**
     * Only the delete item is handled. Its confirmation dialog calls deleteAccount on OK and does
     * nothing on cancel. Returning true marks the event as consumed; any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            AppConstants.showMessageDialog(
                requireContext(),
                getString(R.string.alert),
                AppConstants.fromHtmlText(getString(R.string.delete_account_note)).toString(),
                getString(R.string.ok), { deleteAccount() },
                getString(R.string.cancel), {}
            )
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.delete_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Sets both lateinit properties that onActivityCreated reads. The binding gets the view
     * lifecycle owner, so its LiveData bindings stop with the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        editProfileViewModel = ViewModelProvider(this, editProfileViewModelFactory).get(ProfileEditViewModel::class.java)
        editProfileFragmentBinding = CardFormBinding.inflate(inflater, container, false).apply {
            this.setLifecycleOwner(viewLifecycleOwner)
            this.setViewModel(editProfileViewModel)
            this.executePendingBindings()
        }
        return editProfileFragmentBinding.root
    }

    // Deletes right away when the session state allows it, otherwise asks for two-factor auth first
    private fun deleteAccount() {
        // The dialog's callback calls deleteAccount again, so the status is rechecked, and the
        // dialog reopens for as long as the status is not 1.
        if (SessionState.twoFactorStatus == 1) {
            showProgressDialog(R.string.loading)
            editProfileViewModel.viewModelScope.launch { editProfileViewModel.deleteRecipient() }
        } else {
            openTwoFactorAuthDialog(null, true) { deleteAccount() }
        }
    }

    /**
     * A null id clears the error and turns error display off. A non-null id shows that string, and
     * TextInputLayout.setError also enables the error display.
     */
    fun setLayoutError(view: TextInputLayout, stringId: Int?){
        if (stringId == null) {
            view.error = null
            view.isErrorEnabled = false
        } else {
            view.error = resources.getString(stringId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes a screen label and this class's simple name to showAlert on every resume.
        showAlert("Edit Profile", EditProfileFragment::class.simpleName.toString())
    }

    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer

}
