/*
 * Shows a profile form whose fields are bound to a RegistrationViewModel obtained through an
 * injected factory. onCreateView creates the view model and binding, so onActivityCreated, which
 * runs afterwards, can use both lateinit properties to attach watchers, focus listeners and
 * LiveData observers. The date-of-birth and SSN fields are editable only while the view model
 * holds no value for them; otherwise they are made non-focusable and greyed out. Error LiveData
 * are handed to ProfileFieldObserver instances that receive the fragment, and showFieldError sets
 * or clears the message on a TextInputLayout.
 */
package com.belrarix.rapidpay.screen.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.profile2.RegistrationViewModelFactory as AddProfileViewModelFactory
import app.profile2.RegistrationViewModel
import app.databinding.CardFormBinding3
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.add_profile_fragment.*
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.profile.PhoneNumberTextWatcher
import app.profile.ProfileFieldObserver
import app.profile.ProfileFocusListener
import app.profile.SsnTextWatcher

class AddProfileFragment : BaseFragment() {
    override val kodein by closestKodein()

    override val navigationVisibility = NavVisibilityMode.HideBothBottomNavAndDrawer

    lateinit var addProfileViewModel: RegistrationViewModel


    private val addProfileViewModelFactory: AddProfileViewModelFactory by instance()

    lateinit var profileFragmentBinding: CardFormBinding3

    /**
     * A null resource id clears the message and also turns the error slot off, so the layout no
     * longer reserves space for it; a non-null id only sets the text from resources.
     */
    fun showFieldError(field: TextInputLayout, stringResid: Int?) {
        if (stringResid == null) {
            field.error = null;
            field.isErrorEnabled = false;
        } else {
            field.error = resources.getString(stringResid)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The date-of-birth field is editable only while the view model's middleName value is null
        // or empty; any other value takes the locked branch below.
        if (addProfileViewModel.middleName.value.isNullOrEmpty()) {
            // The soft keyboard is suppressed, so the field is filled only through the date picker
            // opened on click.
            edt_dob.setShowSoftInputOnFocus(false)
            edt_dob.setOnFocusChangeListener(ProfileFocusListener(this, 1))
            edt_dob.setOnClickListener { v ->
                val dpd = DatePickerDialogFragment().apply {
                    mViewModel = addProfileViewModel
                    mFragment = this@AddProfileFragment
                    this.initDatePicker()
                }
                dpd.show(requireFragmentManager(), getString(R.string.datepicker))
            }
        } else {
            // Making the field non-focusable and non-clickable keeps the existing value read-only,
            // and the grey box shows the field is locked.
            profileFragmentBinding.edtDob.isFocusable = false;
            profileFragmentBinding.edtDob.isClickable = false;
            profileFragmentBinding.edtDob.isCursorVisible = false;

            //Set color grey
            val color = ContextCompat.getColor(requireContext(), R.color.grey_100)
            profileFragmentBinding.txtInputDob.setBoxBackgroundColor(color)
        }
        // The watcher keeps its formatting flag and the previous text in shared refs
        profileFragmentBinding.edtPhoneNumber.addTextChangedListener(PhoneNumberTextWatcher(
            profileFragmentBinding.edtPhoneNumber,
            this,
            Ref.BooleanRef().apply { element = true },
            Ref.ObjectRef<String>().apply { element = "" }
        ))

        // The SSN field follows the same rule: the watcher and focus listener are attached only
        // when no SSN is stored yet, and each watcher gets its own fresh refs.
        if (addProfileViewModel.ssn.value.isNullOrEmpty()) {
            profileFragmentBinding.edtSsn.addTextChangedListener(
                SsnTextWatcher(
                    profileFragmentBinding.edtSsn,
                    this,
                    Ref.BooleanRef().apply { element = true },
                    Ref.ObjectRef<String?>().apply { element = "" }
                ))
            profileFragmentBinding.edtSsn.setOnFocusChangeListener(
                ProfileFocusListener(this, 0))

        } else {
            profileFragmentBinding.edtSsn.isFocusable = false;
            profileFragmentBinding.edtSsn.isClickable = false;
            profileFragmentBinding.edtSsn.isCursorVisible = false;

            //Set color grey
            val color = ContextCompat.getColor(requireContext(), R.color.grey_100)
            profileFragmentBinding.txtInputSsn.setBoxBackgroundColor(color)
        }

        // The index tells the observer which field it reacts to
        addProfileViewModel.loading.observe(viewLifecycleOwner, ProfileFieldObserver(this, 0))
        addProfileViewModel.emailError.observe(viewLifecycleOwner, ProfileFieldObserver(this, 1))
        addProfileViewModel.confirmEmailError.observe(viewLifecycleOwner, ProfileFieldObserver(this, 2))
        addProfileViewModel.phoneError.observe(viewLifecycleOwner, ProfileFieldObserver(this, 3))

        addProfileViewModel.middleNameError.observe(viewLifecycleOwner, ProfileFieldObserver(this, 4))

        addProfileViewModel.ssnError.observe(viewLifecycleOwner, ProfileFieldObserver(this, 5))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing this fragment as the owner scopes the view model to the fragment, so the same
        // instance is returned while the fragment lives.
        addProfileViewModel =
            ViewModelProvider(this, addProfileViewModelFactory).get(RegistrationViewModel::class.java)

        profileFragmentBinding = CardFormBinding3.inflate(inflater, container, false)

        // Without a lifecycle owner, the binding would not refresh the views when the view model's
        // LiveData changes.
        profileFragmentBinding.lifecycleOwner = viewLifecycleOwner
        profileFragmentBinding.setFormState(addProfileViewModel)

        return profileFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The alert is raised on every resume, with a fixed title and this class's simple name.
        showAlert("Profile Information", AddProfileFragment::class.simpleName.toString())
    }
}
