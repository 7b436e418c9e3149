/*
 * Fragment that collects identity details to validate a payment card. onCreateView gets the view
 * model from the injected factory and binds the layout to it; onActivityCreated, which the
 * lifecycle runs later, relies on that view model being set. onActivityCreated copies navigation
 * arguments and session profile values into the view model, and starts a fetch of validation
 * methods unless validation is already in progress. It then subscribes observers that pass each
 * view-model event to a handler chosen by a numeric code. Form validity drives the submit button,
 * and a fragment result under "request" can supply dashboard data.
 */
package com.belrarix.rapidpay.screen.paycard

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodRequest
import viewmodel2.CardValidationViewModel
import app.paycard.viewmodel.RepositoryViewModelFactory as CardValidationViewModelFactory
import app.common.enums.NavVisibilityMode
import app.paycard.ui.CardValidationFragmentArgs
import app.paycard.ui.CardValidationObserver
import app.paycard.ui.CardValidationWalletCallback
import app.paycard.ui.SetUpDateFunction
import app.paycard.viewmodel.ValidationMethodsFetchCoroutine
import app.session.SessionState
import adapter.ValidateFieldAdapter
import app.databinding.CardValidationBinding
import app.model2.IdentityField
import app.util2.AppConstants
import kotlinx.coroutines.launch
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class CardValidationFragment : BaseFragment() {
    override val kodein by closestKodein()

    /**
     * Resolved lazily from the closest Kodein container on first access.
     */
    private val cardValidationViewModelFactory: CardValidationViewModelFactory by instance()
    override val navigationVisibility get(): NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    lateinit var container: LinearLayout

    lateinit var cardValidationViewModel: CardValidationViewModel

    lateinit var cardValidationFragmentBinding: CardValidationBinding
    /**
     * Enabled and clickable are always set together, and the background drawable is re-tinted. The
     * formValid observer calls this with mid_blue and true, or with overlay_light20 and false.
     */
    fun setButtonState(color: Int, isTrue: Boolean) {
        cardValidationFragmentBinding.submitButton.isEnabled = isTrue
        cardValidationFragmentBinding.submitButton.isClickable = isTrue
        cardValidationFragmentBinding.submitButton.background.setTint(
            ContextCompat.getColor(requireContext(), color)
        )
    }
    /**
     * Replaces the whole filter array of edt_field with one length filter, so any filters set on
     * that field before are dropped.
     */
    fun setMaxLength(maxLength: Int, itemView: View) {
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        itemView.findViewById<TextInputEditText>(R.id.edt_field).filters = filters
    }

    /** Opens the date picker for the date field inside view; the picked date goes to the view model. */
    fun dateOfBirth(view: View) {
        // The keyboard is hidden before the picker opens so that it does not stay over the dialog.
        hideKeyboard()
        AppConstants.AppUtils.showDatePicker(
            view.findViewById<TextInputEditText>(R.id.edt_field), requireContext(), "",
            true, true, SetUpDateFunction(this)
        )
    }

    override  fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ValidateFieldAdapter()

        // The arguments are copied into the view model before the fetch below, which reads
        // pendingField when the card is the user's own.
        val args = CardValidationFragmentArgs.fromBundle(requireArguments())
        cardValidationViewModel.apply {
            pendingField = args.cardNumber
            zipCode = args.cardStatus
            cvv = args.expMonth
            cardToken = args.expYear
            lastError = args.cvv
            dataLoaded = args.virtualCardFlow
        }
        val profile = SessionState.profile
        cardValidationViewModel.apply {
            // When SessionState.profile is null, the safe calls give null, and toString turns that
            // into the text "null", which is what these labels then hold.
            fieldLabels[IdentityField.SSN.fieldType] = AppConstants.AppUtils.formatDashed(profile?.ssn.toString())
            fieldLabels[IdentityField.DOB.fieldType] = profile?.dob.toString()
            fieldLabels[IdentityField.ZIP_CODE.fieldType] =
                profile?.address?.zipcode.toString()
            // This reads lastError, which was assigned from args.cvv in the block above, so the
            // two blocks must stay in this order.
            fieldLabels[IdentityField.CV2.fieldType] =
                cardValidationViewModel.lastError.toString()
        }
        // The loading indicator and the fetch share the same condition, so a view model that is
        // already validating gets neither again.
        if (!cardValidationViewModel.validating) showLoading(R.string.loading)
        if (!cardValidationViewModel.validating) {
            val request = ValidationMethodRequest()
            val identifier = Identifier()
            // Own cards are identified by number, recipient cards by their stored id
            if (SessionState.isOwnCard) {
                identifier.cardNumber = cardValidationViewModel.pendingField
            } else {
                identifier.cardId = SessionState.recipientCardInfo?.cardExternalID.toString()
            }
            request.identifier = identifier
            // Launched in viewModelScope, so the fetch is tied to the view model's lifetime and
            // not to this view.
            cardValidationViewModel.viewModelScope.launch {
                ValidationMethodsFetchCoroutine(cardValidationViewModel, request)
            }
        }

        cardValidationViewModel.apply {
            // Comparing with true treats a null value the same as false, so the button stays
            // disabled until the form is explicitly valid.
            formValid.observe(viewLifecycleOwner, Observer { valid ->
                if(valid==true) setButtonState(R.color.mid_blue, true) else setButtonState(R.color.overlay_light20, false)
            })
            // Each event is observed with a CardValidationObserver built from this fragment and a
            // code. Every code in these two blocks is different, so each event reaches its own
            // handler.
            cardValidatedEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 0))
            successEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 11))
            errorEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 7))
            toastEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 4))
            confirmPinError.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 9))
            pinError.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 10))

            fieldsUpdatedEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 6))

            validationErrorEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 8))
        }
        cardValidationViewModel.apply {
            fieldErrors.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 14))

            dashboardLoadedEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 1))

            validationCompleteEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 2))

            retryEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 3))

            // A new CardValidationWalletCallback is built for each emission and invoked with the
            // emitted value.
            isProcessing.observe(viewLifecycleOwner, Observer { CardValidationWalletCallback(this@CardValidationFragment)(it) })

            errorMessageEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 12))

            registerSuccessEvent.observe(viewLifecycleOwner, CardValidationObserver(this@CardValidationFragment, 5))
        }

        // The result is expected to carry a nested Bundle under "bundle". If that Bundle exists
        // but has no "dashBoardResponse", the cast to the non-null Data type throws.
        setFragmentResultListener("request") { _, bundle ->
            val resultBundle = bundle.getBundle("bundle")
            if (resultBundle != null) {
                cardValidationViewModel.dashboardData = resultBundle.getSerializable("dashBoardResponse") as Data
            }
        }

        // Back navigation is disabled while an active card is being validated.
        if (cardValidationViewModel.dataLoaded) {
            // The callback is registered with viewLifecycleOwner, so it is removed when the view
            // is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same instance survives configuration changes and is
        // reused when the view is recreated.
        cardValidationViewModel = ViewModelProvider(this, cardValidationViewModelFactory).get(CardValidationViewModel::class.java)

        // The view model and the fragment are both exposed to the layout's binding expressions.
        cardValidationFragmentBinding = CardValidationBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            cardState = cardValidationViewModel
            fragment = this@CardValidationFragment
        }
        return cardValidationFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, so the alert appears again each time the fragment returns to the
        // foreground.
        showAlert("PayCard Validate Information", CardValidationFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Because the callback is created enabled and its handler does nothing, every back press is
     * consumed for as long as it stays registered.
     */
    class BackPressCallback : androidx.activity.OnBackPressedCallback(true) {
        override fun handleOnBackPressed() { /* no-op */ }
    }
}
