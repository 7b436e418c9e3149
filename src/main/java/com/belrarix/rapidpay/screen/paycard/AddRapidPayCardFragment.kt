/*
 * Lets the user pick one of the session's eligible companies and request a new card for it, or,
 * when opened after a failed card activation, report that failure and lead back to card
 * validation. onCreateView builds the view model and binding. onActivityCreated wires the view
 * model's LiveData events to handler objects and fills the company list and its labels. onStart
 * then binds those labels to the dropdown, restores the stored selection and fetches the
 * disclosure. The chosen company is shared through SessionState.editingCompany, while the view
 * model keeps its index and term name, and the add button is enabled only while loading and
 * submitting are both true.
 */
package com.belrarix.rapidpay.screen.paycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment

import app.databinding.AddRapidPayCardBinding
import app.common.enums.NavVisibilityMode
import app.paycard.ui.ActionAddRapidPayCardToCardValidationFragment as ActivateCardRequest2
import app.paycard.ui.ActionAddRapidCardToTerms
import app.paycard.ui.AddRapidPayCardFragmentArgs
import app.paycard.ui.AddRapidPayCardClickHandler
import app.paycard.ui.AddRapidPayCardErrorHandler
import app.paycard.ui.AddRapidPayCardFailureHandler
import app.paycard.ui.AddRapidPayCardObserver
import app.paycard.ui.AddRapidPayCardResetHandler
import app.paycard.ui.AddRapidPayCardSubmitHandler
import app.paycard.ui.AddRapidPayCardSuccessHandler
import app.paycard.ui.AddRapidPayCardValidateHandler
import app.paycard.ui.AddRapidPayResultCallback
import app.session.SessionState
import app.util2.AppConstants
import app.util2.LinkTextSpanner
import app.paycard.viewmodel.AddRapidPayCardViewModel
import app.paycard.viewmodel.AddRapidPayCardViewModelFactory

import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class AddRapidPayCardFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, which runs before onActivityCreated and onStart, so both may read
     * it; it comes from a fragment-scoped ViewModelProvider and so keeps stepIndex and the company
     * lists across view recreation.
     */
    lateinit var addRapidPayCardViewModel: AddRapidPayCardViewModel
    lateinit var addRapidPayCardBinding: AddRapidPayCardBinding

    override val isShowBackArrow = true

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val args = AddRapidPayCardFragmentArgs.fromBundle(requireArguments())
        // The activation-failure flag from the navigation arguments is kept in agreedToTerms; it
        // picks the branch below and makes onStart skip the dropdown setup.
        addRapidPayCardViewModel.agreedToTerms = args.activateCardFailure
        setToolbarTitle(requireContext().resources.getString(R.string.request_new_paycard), false)

        // Loading and submitting feed one button state, so each observer recomputes it from the
        // current values of both rather than from its own argument.
        addRapidPayCardViewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            updateSubmitButton()
        })
        addRapidPayCardViewModel.submitting.observe(viewLifecycleOwner, Observer { submitting ->
            updateSubmitButton()
        })
        // enabled stands for the request in progress: its observer shows or closes the progress
        // dialog (a company change shows the request-card text).
        addRapidPayCardViewModel.enabled.observe(viewLifecycleOwner, AddRapidPayCardObserver(this, 0))

        // Each step hands on to the next: the disclosure (or inventory) loaded closes the progress;
        // a registered card refreshes the accounts; the refreshed accounts fetch the inventory of
        // a directly provisioned company or tell that the card is on its way; the new card's
        // number (successEvent) asks its validation methods, which open its validation.
        addRapidPayCardViewModel.navigateEvent.observe(viewLifecycleOwner, Observer(AddRapidPayCardResetHandler(this)))
        addRapidPayCardViewModel.messageEvent.observe(viewLifecycleOwner, Observer(AddRapidPayCardErrorHandler(this)))
        addRapidPayCardViewModel.registerSuccessEvent.observe(viewLifecycleOwner, Observer(AddRapidPayCardSubmitHandler(this)))
        addRapidPayCardViewModel.successEvent.observe(viewLifecycleOwner, Observer(AddRapidPayCardValidateHandler(this)))
        addRapidPayCardViewModel.validationSuccessEvent.observe(viewLifecycleOwner, Observer(AddRapidPayResultCallback(this)))
        // A null event is skipped, so only a non-null event reaches the click handler.
        addRapidPayCardViewModel.resetEvent.observe(viewLifecycleOwner, Observer { event ->
            event?.let(AddRapidPayCardClickHandler(this))
        })
        // registerErrorEvent, validationErrorEvent, enabled and canSubmit all share
        // AddRapidPayCardObserver, which tells them apart by its second argument.
        addRapidPayCardViewModel.registerErrorEvent.observe(viewLifecycleOwner, AddRapidPayCardObserver(this, 2))
        addRapidPayCardViewModel.errorEvent.observe(viewLifecycleOwner, Observer(AddRapidPayCardSuccessHandler(this)))
        // As with resetEvent, a null value never reaches the failure handler.
        addRapidPayCardViewModel.failureEvent.observe(viewLifecycleOwner, Observer { event ->
            event?.let(AddRapidPayCardFailureHandler(this))
        })
        addRapidPayCardViewModel.validationErrorEvent.observe(viewLifecycleOwner, AddRapidPayCardObserver(this, 3))
        // The add button sets canSubmit: its observer asks to confirm the request.
        addRapidPayCardViewModel.canSubmit.observe(viewLifecycleOwner, AddRapidPayCardObserver(this, 1))

        if (addRapidPayCardViewModel.agreedToTerms) {
            // Card activation failed: enable the submit button, restore the selected company and report the failure
            addRapidPayCardViewModel.loading.value = true
            // Both must be true, not just one, for updateSubmitButton below to enable the button.
            addRapidPayCardViewModel.submitting.value = true
            // The false argument keeps the text change from filtering the dropdown; no adapter is
            // set in this branch, since onStart skips it.
            addRapidPayCardBinding.chooseCardType.setText(SessionState.editingCompany?.companyName, false)
            showErrorDialog(getString(R.string.txt_add_new_virtual_card_failure))
        } else {
            // Because && binds tighter than ||, the filter keeps a company that enables self
            // acquisition, has a term name and is not in the associated company's division, when
            // either direct provisioning is off, or it is on and the company is also eligible for
            // a new card with inventory available. Example: self acquisition on, term set, direct
            // provisioning on but no inventory drops the company.
            addRapidPayCardViewModel.recipientCompanies = emptyList()
            // Offer the companies eligible for self acquisition, except the one the user is associated with
            addRapidPayCardViewModel.recipientCompanies = SessionState.companies
                ?.filter { it.organizationInfo?.isSelfAcquisitionEnabled == true && it.organizationInfo?.selfAcquisitionTermName != null && !it.organizationInfo?.isDirectProvisioningEnabled!! && (it.divisionKey != SessionState.associatedCompany()?.divisionKey) || (it.organizationInfo?.isSelfAcquisitionEnabled == true && it.organizationInfo?.isNewRapidPayCardEligible!! && it.organizationInfo?.selfAcquisitionTermName != null && it.organizationInfo?.isDirectProvisioningEnabled!! && it.organizationInfo?.isCardInventoryAvailable!! && (it.divisionKey != SessionState.associatedCompany()?.divisionKey)) }
            // The names go into pendingErrors in the same order as recipientCompanies, so a
            // dropdown position indexes both lists; companies [A, B] give labels [A, B], and
            // picking position 1 selects B.
            addRapidPayCardViewModel.pendingErrors = mutableListOf()
            addRapidPayCardViewModel.recipientCompanies?.forEach { company ->
                addRapidPayCardViewModel.pendingErrors?.add("${company.companyName}")
            }
            // Set the default company selection
            SessionState.editingCompany = addRapidPayCardViewModel.recipientCompanies?.get(0)
        }
        // Runs after either branch; outside the failure branch the button stays disabled until
        // loading and submitting both become true.
        updateSubmitButton()

        // The span starts where the terms phrase first appears in txtAdd and ends after its
        // length; a phrase starting at 20 that is 5 characters long covers 20 to 25.
        val clickableTerms = addRapidPayCardBinding.txtAdd.text.indexOf(requireContext().resources.getString(R.string.terms_condition), 0)
        val textToTermsSpan = requireContext().resources.getString(R.string.terms_condition).length
        // The click reads disclosure.content only when tapped, so it passes whatever
        // fetchDisclosure has loaded by then.
        LinkTextSpanner(requireContext(), true, { navigateTo(ActionAddRapidCardToTerms(addRapidPayCardViewModel.disclosure.content.toString())) }).applyLinkSpan(addRapidPayCardBinding.txtAdd, clickableTerms, clickableTerms + textToTermsSpan, R.style.RpTxtExtraMediumBlue)
        // Same link for the phrase inside txtDesc.
        val clickableTerms2 = addRapidPayCardBinding.txtDesc.text.indexOf(requireContext().resources.getString(R.string.terms_condition), 0)
        val textToTermsSpan2 = requireContext().resources.getString(R.string.terms_condition).length
        LinkTextSpanner(requireContext(), true, { navigateTo(ActionAddRapidCardToTerms(addRapidPayCardViewModel.disclosure.content.toString())) }).applyLinkSpan(addRapidPayCardBinding.txtDesc, clickableTerms2, clickableTerms2 + textToTermsSpan2, R.style.RpTxtExtraMediumBlue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Keyed to this fragment, so the same view model comes back when the view is recreated;
        // the factory is resolved from Kodein on this first access.
        addRapidPayCardViewModel = ViewModelProvider(this, addRapidPayCardViewModelFactory)
            .get(AddRapidPayCardViewModel::class.java)

        addRapidPayCardBinding = AddRapidPayCardBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout update with the view's lifecycle; setFragment below
        // gives the layout access to this fragment.
        addRapidPayCardBinding.lifecycleOwner = viewLifecycleOwner
        addRapidPayCardBinding.setViewModel(addRapidPayCardViewModel)

        addRapidPayCardBinding.setFragment(this)
        return addRapidPayCardBinding.root
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the fragment becomes visible, so the adapter is set, the stored
        // company position is selected again and the disclosure is fetched again on every return.
        if (!addRapidPayCardViewModel.agreedToTerms) {
            // Dropdown of the eligible recipient companies, showing the current selection
            val recipients = ArrayAdapter(
                requireContext(),
                R.layout.support_simple_spinner_dropdown_item,
                addRapidPayCardViewModel.pendingErrors ?: listOf()
            )
            // The dropdown labels are the company names collected in onActivityCreated.
            addRapidPayCardBinding.chooseCardType.setAdapter(recipients)
            // Opens the progress through the enabled observer before fetchDisclosure runs, whose
            // loaded result closes it.
            addRapidPayCardViewModel.enabled.value = true
            // This restores the position last chosen (the first one by default); get needs at least
            // one eligible company.
            selectCompany(addRapidPayCardViewModel.stepIndex)
            // Shows the restored company without filtering the list.
            addRapidPayCardBinding.chooseCardType.setText(SessionState.editingCompany?.companyName, false)

            addRapidPayCardViewModel.fetchDisclosure()

            // Setting the listener on each onStart replaces the previous one rather than adding
            // another.
            addRapidPayCardBinding.chooseCardType.setOnItemClickListener { _, _, position, _ ->
                selectCompany(position)
            }
        }
    }

    /**
     * closestKodein finds the Kodein container from the nearest enclosing context, and instance()
     * below resolves the factory lazily from it.
     */
    override val kodein by closestKodein()
    private val addRapidPayCardViewModelFactory: AddRapidPayCardViewModelFactory by instance()

    /**
     * Both values must be exactly true; null counts as false, so loading true with submitting
     * still null leaves the button greyed and disabled.
     */
    fun updateSubmitButton() {
        if (addRapidPayCardViewModel.loading.value == true && addRapidPayCardViewModel.submitting.value == true) {
            setSubmitButtonState(R.color.brand_primary, true)
        } else {
            setSubmitButtonState(R.color.brand_primary_disabled, false)
        }
    }

    fun setSubmitButtonState(color: Int, enabled: Boolean) {
        addRapidPayCardBinding.addButton.isEnabled = enabled
        addRapidPayCardBinding.addButton.isClickable = enabled
        // Tinting the background gives the disabled look, while isEnabled and isClickable are both
        // set so that clicks stop as well.
        addRapidPayCardBinding.addButton.background.setTint(ContextCompat.getColor(requireContext(), color))
    }


    fun selectCompany(position: Int) {
        // Storing the position lets onStart reselect the same company after the fragment returns
        // or its view is recreated.
        addRapidPayCardViewModel.stepIndex = position

        // Remember the chosen company and its self acquisition term
        SessionState.editingCompany = addRapidPayCardViewModel.recipientCompanies?.get(position)
        // The chosen company's term name, or null when the company has no organization info.
        addRapidPayCardViewModel.paymentCode = SessionState.editingCompany?.organizationInfo?.selfAcquisitionTermName
    }

    fun showErrorDialog(message: String) {
        AppConstants.AppUtils.showHtmlDialog(
            requireContext(),
            "",
            message,
            resources.getString(R.string.ok)) {
            // Only the OK action navigates, to card validation in the virtual card flow; this
            // dialog is used above in the failure branch.
            navigateTo(ActivateCardRequest2(virtualCardFlow = true))
        }
    }
}
