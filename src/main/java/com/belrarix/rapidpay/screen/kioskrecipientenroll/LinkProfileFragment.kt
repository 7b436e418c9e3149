/*
 * Runs the kiosk enrollment step that links a recipient profile. onCreateView builds an
 * EnrollFormViewModel and the binding; onActivityCreated then wires LiveData observers, reads the
 * employer details from the navigation arguments and picks the instruction hint. onCreateView must
 * run first, because both lateinit properties are set there and every later method reads them.
 * Loading and field errors are handled here, four other streams go to LinkProfileObserver
 * instances, and full-SSN employers also get a focus listener and a formatting watcher on the SSN
 * input.
 */
package com.belrarix.rapidpay.screen.kioskrecipientenroll

import app.melmetix.listeners.FormattingTextWatcher
import app.melmetix.listeners.LinkProfileObserver
import app.melmetix.listeners.LinkProfileResultListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.PinEntryBinding as LinkProfileFragmentBinding
import melmetix.viewmodel.EnrollFormViewModel
import app.melmetix.listeners.LinkProfileFragmentArgs
import melmetix.viewmodel.LinkProfileViewModelFactory
import kotlin.jvm.internal.Ref
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.partner.PayrollPartner
import app.util2.AppConstants

class LinkProfileFragment : BaseFragment() {

    override val kodein: Kodein by closestKodein()

    private val linkProfileViewModelFactory: LinkProfileViewModelFactory by instance()
    lateinit var linkProfileViewModel: EnrollFormViewModel
    lateinit var linkProfileFragmentBinding: LinkProfileFragmentBinding

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(getString(R.string.create_account), false)

        // Register a result listener that will receive our modal results.
        setFragmentResultListener("profile", LinkProfileResultListener(this))

        // Each LinkProfileObserver gets this fragment and a distinct index from 0 to 3; binding to
        // viewLifecycleOwner detaches them when the view is destroyed.
        linkProfileViewModel.validationTrigger.observe(viewLifecycleOwner, LinkProfileObserver(this, 0))

        linkProfileViewModel.navigateBack.observe(viewLifecycleOwner, LinkProfileObserver(this, 1))

        linkProfileViewModel.profileSaved.observe(viewLifecycleOwner, LinkProfileObserver(this, 2))

        linkProfileViewModel.errorMessage.observe(viewLifecycleOwner, LinkProfileObserver(this, 3))

        linkProfileViewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) {
                showLoading(R.string.loading)
            }
            else {
                hideLoading()
            }
        })

        // ssnError and requiredError carry string resource ids or null, and showFieldError turns
        // null into a cleared error on confirmLayout or pinLayout.
        linkProfileViewModel.ssnError.observe(viewLifecycleOwner, Observer {
            showFieldError(linkProfileFragmentBinding.confirmLayout, it)
        })

        linkProfileViewModel.requiredError.observe(viewLifecycleOwner, Observer {
            showFieldError(linkProfileFragmentBinding.pinLayout, it)
        })

        val safeArgs = LinkProfileFragmentArgs.fromBundle(requireArguments())

        val getEmployerDetails =  safeArgs.employerDetails
        linkProfileViewModel.employerDetails = getEmployerDetails;
        // isSsnOptional is copied from onlySupportFullSsn, so both the hint choice and the SSN
        // formatting below key off the employer's full-SSN flag.
        linkProfileViewModel.isSsnOptional = getEmployerDetails.onlySupportFullSsn

        val gettypeofError = linkProfileViewModel.employerDetails
        // A null isSsnOptional counts as false, and a null enableEmployeeId likewise fails the ==
        // true checks below.
        val boolValue = linkProfileViewModel.isSsnOptional ?: false
        val daaabcd = boolValue == true
        val msgEmpId = gettypeofError.enableEmployeeId
        // For a full-SSN employer with a null or NONE autoValidationType, enableEmployeeId picks
        // between the two strings. Example: onlySupportFullSsn false, a non-matching partner and a
        // null enableEmployeeId give enter_emp_id_or_last4ssn.
        val hintText = if (daaabcd == true) {
            if (gettypeofError.autoValidationType == PayrollPartner.NONE.partnerName || gettypeofError.autoValidationType == null) {
                if(msgEmpId == true) {
                    getString(R.string.enter_emp_id_and_ssn)
                }else{
                    getString(R.string.enter_emp_id_opt_ssn)
                }
            } else {
                // Any of these five partner values asks for both employee ID and SSN; every other
                // partner gets the optional-SSN string.
                if (gettypeofError.autoValidationType == PayrollPartner.CVS.partnerName ||
                    gettypeofError.autoValidationType == PayrollPartner.PAYCOR.partnerName ||
                    gettypeofError.autoValidationType == PayrollPartner.ISOLVED.partnerName ||
                    gettypeofError.autoValidationType == PayrollPartner.WORKDAY.partnerName ||
                    gettypeofError.autoValidationType == PayrollPartner.ADP.partnerName
                ) {
                    getString(R.string.enter_emp_id_and_ssn)
                }else {
                    getString(R.string.enter_emp_id_opt_ssn)
                }
            }
        } else {
            val getTypeOfError1 = linkProfileViewModel.employerDetails
            // Only this one partner value gets enter_emp_id_ssn_opt; every other value falls
            // through to the enableEmployeeId check.
            if (getTypeOfError1.autoValidationType == PayrollPartner.UKG.partnerName){
                getString(R.string.enter_emp_id_ssn_opt)
            }
            else {
                if(msgEmpId == true) {
                    getString(R.string.enter_emp_id_last4ssn_opt)
                }else{
                    getString(R.string.enter_emp_id_or_last4ssn)
                }
            }
        }
        linkProfileFragmentBinding.hintText.text = hintText

        // Only full-SSN employers get the icon swap and the FormattingTextWatcher on confirmInput.
        if (linkProfileViewModel.isSsnOptional == true) {
            linkProfileFragmentBinding.confirmInput.setOnFocusChangeListener(hasFocusWatcher) //on focus changing
            // The watcher is handed a Kotlin Ref.ObjectRef starting as an empty string, a mutable
            // holder it can read and replace across text changes.
            val cursorComplement = Ref.ObjectRef<String?>()
            cursorComplement.element = ""
            linkProfileFragmentBinding.confirmInput.addTextChangedListener(FormattingTextWatcher(cursorComplement))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider keyed on this fragment returns the same instance across configuration
        // changes, and the binding below needs it before the root view is returned.
        linkProfileViewModel = ViewModelProvider(this, linkProfileViewModelFactory).get(
            EnrollFormViewModel::class.java)

        linkProfileFragmentBinding = LinkProfileFragmentBinding.inflate(inflater, container, false)

        linkProfileFragmentBinding.lifecycleOwner = viewLifecycleOwner;
        linkProfileFragmentBinding.clearForm();
        linkProfileFragmentBinding.setPinState(linkProfileViewModel)
        return linkProfileFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Enroll - Create Account", LinkProfileFragment::class.simpleName.toString())
    }

    // Creates a fresh listener on each access.
    private val hasFocusWatcher: View.OnFocusChangeListener
        get() = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Gaining focus removes the lock start icon and empties the hint; losing focus
                // restores the lock icon, its description and the SSN hint, so each branch undoes
                // the other.
                linkProfileFragmentBinding.confirmLayout.startIconDrawable = null
                linkProfileFragmentBinding.confirmLayout.startIconContentDescription = "SSN"
                linkProfileFragmentBinding.confirmInput.hint = ""

            } else {
                linkProfileFragmentBinding.confirmLayout.setStartIconDrawable(R.drawable.ic_baseline_lock_24)
                linkProfileFragmentBinding.confirmLayout.setStartIconContentDescription("lock")
                linkProfileFragmentBinding.confirmInput.hint = "SSN"
            }
        }

    /**
     * error is a string resource id; null clears the message and also turns error display off for
     * the layout.
     */
    fun showFieldError(field: TextInputLayout, error: Int?) {
        if(error == null)
            field.error = null
        else
            field.error = resources.getString(error)
        field.isErrorEnabled = error != null
    }

    fun showErrorDialog(error: String) {
        // The match is against the resolved string text. Only this exact message leaves the user
        // on this screen after OK; every other message navigates to the login fragment once the
        // dialog is confirmed.
        if (error == resources.getString(R.string.kiosk_isolved_error)) {
            AppConstants.showHtmlDialog(requireContext(), "", error, getString(R.string.ok)) {
            }
        }
        else {
            AppConstants.showHtmlDialog(requireContext(), "", error, getString(R.string.ok)) {
                navigateTo(LinkProfileFragmentDirections.actionLinkProfileFragmentToLoginFragment())
            }
        }
    }

}
