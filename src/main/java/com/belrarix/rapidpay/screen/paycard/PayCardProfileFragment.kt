/*
 * Screen that collects and saves the profile details tied to a PayCard, then decides where the
 * user goes next. onCreateView must run first. It builds the view model from the injected factory
 * and binds it to the layout. onActivityCreated then wires the input filters and watchers, picks
 * the company and division from SessionState, starts the loads and observes the view model's
 * events. Field error LiveData land in showInputError, save events lead to showSaveResult or the
 * mark-primary dialog, and finish events go through navigateAfterAdd. Shared SessionState flags
 * choose the destination, and the two pending flags are cleared as they are consumed.
 */
package com.belrarix.rapidpay.screen.paycard

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Data
import common.SessionTokens
import app.databinding.PayCardProfileBinding
import app.callback.LowercaseInputFilter
import kotlin.jvm.internal.Ref
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.paycard.ui.PayCardProfileDialogClickListener
import app.paycard.ui.PayCardProfileFocusListener
import app.paycard.ui.PayCardProfileObserver
import app.paycard.ui.PayCardProfileFragmentArgs
import app.paycard.ui.PayCardProfileTextWatcher
import app.paycard.ui.PaycardProfileToHomeDirections
import app.paycard.ui.PaycardProfileToPayCardDirections
import app.paycard.ui.PayCardProfilePhoneTextWatcher
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.util2.DialogClickListener2
import app.util2.WalletHelper
import app.paycard.viewmodel.PayCardProfileViewModel
import app.paycard.viewmodel.PayCardProfileViewModelFactory

/**
 * Form data lives in the view model, so both lateinit fields must be set in onCreateView before
 * any other method here touches them.
 */
class PayCardProfileFragment : BaseFragment() {

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer
    lateinit var payCardProfileFragmentBinding: PayCardProfileBinding
    lateinit var payCardProfileViewModel: PayCardProfileViewModel

    /**
     * The Kodein container comes from the nearest enclosing context, and the factory below is
     * resolved from it lazily, on first access in onCreateView.
     */
    override val kodein by closestKodein()

    private val payCardProfileViewModelFactory: PayCardProfileViewModelFactory by instance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment through the injected factory, so the same view model instance is
        // reused while the fragment lives.
        payCardProfileViewModel = ViewModelProvider(this, payCardProfileViewModelFactory)
            .get(PayCardProfileViewModel::class.java)
        payCardProfileFragmentBinding = PayCardProfileBinding.inflate(
            inflater,
            container,
            false
        )
        // Using the view's lifecycle rather than the fragment's stops layout bindings from
        // updating a destroyed view while the fragment sits on the back stack.
        payCardProfileFragmentBinding.lifecycleOwner = viewLifecycleOwner
        payCardProfileFragmentBinding.setProfile(payCardProfileViewModel)
        // Exposes the fragment to the layout so binding expressions can call its public methods.
        payCardProfileFragmentBinding.fragment = this
        return payCardProfileFragmentBinding.root
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BaseFragment.validatePayCardProfile(this)

        val lowercaseFilter = LowercaseInputFilter()
        val inputFilters = arrayOfNulls<InputFilter>(1)
        inputFilters[0] = lowercaseFilter
        // setFilters replaces the whole filter array, so any filter the layout set on the address
        // field is dropped and the lowercase filter is the only one left.
        payCardProfileFragmentBinding.addressInput.setFilters(inputFilters)
        // The progress dialog stays up until an observer below sees isLoading turn false or gets a
        // dismiss, error or result event.
        showProgressDialog(R.string.loading)

        payCardProfileFragmentBinding.phoneInput.onFocusChangeListener = PayCardProfileFocusListener(this, 0)

        val ssnInput = payCardProfileFragmentBinding.phoneInput
        // The watcher gets its own mutable boxes for a first-change flag and the previous text, so
        // that state persists between its callbacks; the second watcher below has a separate pair,
        // so the two fields never share it.
        val ssnFirstChange = Ref.BooleanRef()
        ssnFirstChange.element = true
        val ssnPreviousText = Ref.ObjectRef<String>()
        ssnPreviousText.element = ""
        ssnInput.addTextChangedListener(
            PayCardProfileTextWatcher(ssnInput, this, ssnFirstChange, ssnPreviousText)
        )

        val phoneInput = payCardProfileFragmentBinding.zipInput
        val phoneFirstChange = Ref.BooleanRef()
        phoneFirstChange.element = true
        val phonePreviousText = Ref.ObjectRef<String>()
        phonePreviousText.element = ""
        phoneInput.addTextChangedListener(
            PayCardProfilePhoneTextWatcher(phoneInput, this, phoneFirstChange, phonePreviousText)
        )


        // Company and division are only picked when editing an existing profile; in the
        // add-PayCard flow they are left untouched.
        if (!SessionState.isAddingPayCard) {

            var companies: List<RecipientCompany>? = null
            val smlist = SessionState.companies

            if (smlist != null) {
                companies = smlist.filter { it.isPayCardAssociated }
            }

            // If every company is PayCard-associated, the first one is used; otherwise the first
            // unassociated one is. E.g. three companies with two associated: the filter gives 2,
            // and 2 != 3, so the else branch picks the single unassociated company.
            if (!companies.isNullOrEmpty() && smlist != null && companies.size == smlist.size) {
                payCardProfileViewModel.companyId = companies[0].divisionKey!!
                payCardProfileViewModel.divisionId = companies[0].organizationKey!!
            } else {
                val activeCompany = smlist!!.first { it.isPayCardAssociated.not() }
                payCardProfileViewModel.companyId = activeCompany.divisionKey!!
                payCardProfileViewModel.divisionId = activeCompany.organizationKey!!
            }

            // hasErrors is true whenever at least one company is already associated, e.g. two of
            // three above gives true.
            SessionState.hasErrors = companies!!.isEmpty().not()

            payCardProfileViewModel.loadPaymentTypes(
                SessionState.profile?.defaultDivision?.organizationKey
            )
        }
        // States are loaded in both flows, unlike the payment types above.
        payCardProfileViewModel.loadStates()

        payCardProfileViewModel.saveSuccessEvent.observe(viewLifecycleOwner) { }
        payCardProfileViewModel.submitEvent.observe(viewLifecycleOwner) { PayCardProfileObserver(this, 6).onChanged(it) }
        // When getContentIfNotHandled gives null, return@observe leaves the lambda before any
        // toast is built.
        payCardProfileViewModel.errorMessageEvent.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                it.getContentIfNotHandled() ?: return@observe,
                Toast.LENGTH_SHORT
            ).show()
        }
        // the date of birth's picker opens on a click of its field (it opened on every value, so a
        // filled form opened it unasked and each picked date opened it again)
        payCardProfileFragmentBinding.cvvInput.setOnClickListener { showDatePickerDialog() }

        payCardProfileViewModel.addressErrorRes.observe(viewLifecycleOwner) {
            PayCardProfileObserver(this, 23).onChanged(it)
        }

        // markPrimary and showSaveResult show or hide the progress dialog through this flag
        // instead of calling the dialog methods directly.
        payCardProfileViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) showProgressDialog(R.string.loading) else dismissProgressDialog()
        }

        payCardProfileViewModel.errorEvent.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.error_generic), Toast.LENGTH_LONG).show()
        }

        payCardProfileViewModel.showDialogEvent.observe(viewLifecycleOwner) {
            PayCardProfileObserver(this, 25).onChanged(it)
        }

        payCardProfileViewModel.profileUpdateError.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                getString(R.string.please_try_again),
                Toast.LENGTH_SHORT
            ).show()
        }

        payCardProfileViewModel.accountCreatedEvent.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            showSaveResult()
            // shown once: the reload after its Ok (cardSavedEvent) shows no result again
            payCardProfileViewModel.accountCreated = false
        }

        payCardProfileViewModel.cardSavedEvent.observe(viewLifecycleOwner) {
            // The dialog is requested before navigation starts; showSaveResult only shows anything
            // while accountCreated is still true.
            requireActivity().runOnUiThread {
                showSaveResult()
                navigateAfterAdd(this)
            }
        }
        payCardProfileViewModel.cardError.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            Toast.makeText(
                requireContext(),
                getString(R.string.error_addingcard),
                Toast.LENGTH_SHORT
            ).show()
        }

        payCardProfileViewModel.finishEvent.observe(viewLifecycleOwner) {
            navigateAfterAdd(this)
        }

        payCardProfileViewModel.toastEvent.observe(viewLifecycleOwner) {
            AppUtils.showLongMessage(requireContext(), AppUtils.resolveMessage(requireView(), it.getContentIfNotHandled() ?: return@observe))
        }

        payCardProfileViewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismissProgressDialog()
        }

        // Outside the add-PayCard flow, a refresh triggers no navigation here.
        payCardProfileViewModel.refreshEvent.observe(viewLifecycleOwner) {
            if (SessionState.isAddingPayCard) {
                navigateTo(PaycardProfileToHomeDirections(false))
            }
        }

        payCardProfileViewModel.profileUpdatedEvent.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            // Only a failed update shows a dialog; a success just closes the progress dialog.
            if (!it)
                AppUtils.showMessageDialog(
                    requireContext(), "",
                    getString(R.string.please_try_again),
                    getString(R.string.txt_caps_ok), {}, null, {}
                )
        }

        payCardProfileViewModel.accountCreationError.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            AppUtils.showMessageDialog(
                requireContext(), "",
                getString(R.string.something_went_wrong),
                getString(R.string.txt_caps_ok), {}, null, {}
            )
        }

        payCardProfileViewModel.dashboardEvent.observe(viewLifecycleOwner) {
            showDashBoardContent(response = it)
        }

        payCardProfileViewModel.accountSaveError.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            AppUtils.showMessageDialog(
                requireContext(), "",
                getString(R.string.something_went_wrong),
                getString(R.string.txt_caps_ok), {}, null, {}
            )
        }

        payCardProfileViewModel.accountSaveSuccessEvent.observe(viewLifecycleOwner) {
            showMarkPrimaryDialog()
        }

        // Each field's error LiveData feeds one TextInputLayout. A null value clears that layout,
        // and a resource id shows or highlights the error (see showInputError).
        payCardProfileViewModel.emailError.observe(viewLifecycleOwner) {
            showInputError(payCardProfileFragmentBinding.addressLayout, it)
        }

        payCardProfileViewModel.phoneError.observe(viewLifecycleOwner) {
            showInputError(payCardProfileFragmentBinding.zipLayout, it)
        }

        payCardProfileViewModel.dateOfBirthError.observe(viewLifecycleOwner) {
            showInputError(payCardProfileFragmentBinding.cvvLayout, it)
        }

        payCardProfileViewModel.ssnError.observe(viewLifecycleOwner) {
            showInputError(payCardProfileFragmentBinding.phoneLayout, it)
        }

        payCardProfileViewModel.cityError.observe(viewLifecycleOwner) {
            showInputError(payCardProfileFragmentBinding.expiryLayout, it)
        }

        payCardProfileViewModel.addressLine1Error.observe(viewLifecycleOwner) {
            showInputError(payCardProfileFragmentBinding.ownerLayout, it)
        }

        payCardProfileViewModel.stateError.observe(viewLifecycleOwner) {
            showInputError(payCardProfileFragmentBinding.emailLayout, it)
        }

        payCardProfileViewModel.zipCodeError.observe(viewLifecycleOwner) {
            showInputError(payCardProfileFragmentBinding.countryLayout, it)
        }

        payCardProfileViewModel.addressLine2Error.observe(viewLifecycleOwner) {
            showInputError(payCardProfileFragmentBinding.nameLayout, it)
        }

        // The last card in the session list becomes the selected card. With no list or an empty
        // one it is null, which sends navigateToNextScreen to its final home branch.
        payCardProfileViewModel.selectedCard =
            SessionState.cardInfos?.lastOrNull()

        // Another screen can hand over dashboard data under the request key request1; a result
        // without bundle1 leaves cardDetails unchanged. dashboardEvent also sets the same field,
        // and whichever arrives last wins.
        setFragmentResultListener("request1") { _, bundle ->
            bundle.getBundle("bundle1")?.let { b ->
                payCardProfileViewModel.cardDetails = b.getSerializable("dashBoardResponse") as Data
            }
        }

        val paycardArgs = PayCardProfileFragmentArgs.fromBundle(requireArguments())
        payCardProfileViewModel.pendingCode = paycardArgs.pin

        // The literal string "null" is treated like a missing value. For a prefilled 123-45-6789,
        // the field shows the masked form, taxIdDigits and hintText both get 123456789, and the
        // field is greyed and made non-editable by blocking focus and the cursor.
        paycardArgs.ssn.let { ssn ->
            if (ssn != "null" && !ssn.isNullOrEmpty()) {
                payCardProfileViewModel.ssn.value = AppUtils.maskAccountNumber(ssn)
                payCardProfileViewModel.taxIdDigits.value =
                    ssn.filter { it.isDigit() }
                payCardProfileViewModel.hintText.value = payCardProfileViewModel.taxIdDigits.value
                payCardProfileFragmentBinding.phoneLayout.boxBackgroundColor =
                    ContextCompat.getColor(requireContext(), R.color.grey_100)
                payCardProfileFragmentBinding.phoneInput.isFocusable = false
                payCardProfileFragmentBinding.phoneInput.isCursorVisible = false
            }
        }

        // Null or empty expMonth and expYear arguments become 0; "07" becomes 7.
        payCardProfileViewModel.accountTypeId = paycardArgs.expMonth?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
        payCardProfileViewModel.productTypeId = paycardArgs.expYear?.takeIf { it.isNotEmpty() }?.toInt() ?: 0

        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        val callback = BackPressCallback()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so returning to the screen logs another view.
        logScreenView("PayCard Profile", PayCardProfileFragment::class.simpleName.toString())
    }

    /**
     * Rules are checked in order and the first match wins. With a selected card and
     * requestCardPending set, the flag is cleared first so a later call falls through to the other
     * branches. Then two or more session cards with card requests enabled go to the card request
     * screen, and anything else goes home. E.g. one card in the session gives size 1, so home with
     * true.
     */
    fun navigateToNextScreen() {
        val selectedCard = payCardProfileViewModel.selectedCard
        if (selectedCard != null && SessionState.requestCardPending) {
            SessionState.requestCardPending = false
            if (WalletHelper.isCardRequestEnabled() && (SessionState.cardInfos?.size ?: 0) > 1) {
                navigateTo(ActionOnlyNavDirections(R.id.action_paycardprofile_to_requestRapidCard))
                return
            }
            navigateTo(PaycardProfileToHomeDirections(true))
        } else if (selectedCard != null && SessionState.customCardPending) {
            // customCardPending is only consulted when no card request is pending, and it is
            // cleared before navigating in the same way.
            SessionState.customCardPending = false
            navigateTo(ActionOnlyNavDirections(R.id.action_paycardprofile_to_customCardMain))
        } else if (selectedCard != null) {
            navigateTo(PaycardProfileToPayCardDirections(true))
        } else {
            navigateTo(PaycardProfileToHomeDirections(true))
        }
    }

    /**
     * A null id resets the layout: the error text is removed, the error space is released and the
     * normal box stroke is restored. A non-empty message only sets the error text; the stroke
     * colour is not changed on that path.
     */
    fun showInputError(textInputLayout: TextInputLayout, resourceId: Int?) {
        if (resourceId == null) {
            textInputLayout.error = null
            textInputLayout.isErrorEnabled = false
            val color =
                ContextCompat.getColorStateList(requireContext(), R.color.input_text_box)
            textInputLayout.setBoxStrokeColorStateList(color!!)
        } else {
            // An empty message only highlights the box and marks the form as submitted
            if (getString(resourceId).isEmpty()) {
                textInputLayout.error = null
                textInputLayout.isErrorEnabled = false
                val colorStateList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.input_error_box
                )
                textInputLayout.setBoxStrokeColorStateList(colorStateList!!)
                payCardProfileViewModel.isSubmitted = true
                payCardProfileFragmentBinding.title.visibility = View.GONE
            } else {
                textInputLayout.error = getString(resourceId)

            }
        }
    }

    /**
     * isLoading is set first, so the progress dialog is already showing when the view model starts
     * the request.
     */
    fun markPrimary(selectedCardId: Int?) {
        payCardProfileViewModel.isLoading.value = true
        payCardProfileViewModel.markPrimary(selectedCardId)
    }

    /**
     * Yes marks the view model's selectedCardId as primary. No ends with the success dialog when
     * adding a PayCard, and otherwise goes straight to navigateToNextScreen.
     */
    fun showMarkPrimaryDialog() {
        AppUtils.showMessageDialog(requireContext(),
            title = getString(R.string.mark_primary_title),
            message = getString(R.string.mark_primary_message),
            positiveButtonTitle = getString(R.string.txt_caps_yes),
            positiveButtonAction = { markPrimary(payCardProfileViewModel.selectedCardId) },
            negativeButtonTitle = getString(R.string.txt_caps_no),
            negativeButtonAction = {
                if (SessionState.isAddingPayCard) {
                    showSuccessDialog(getString(R.string.success), getString(R.string.payCard_added))
                } else {
                    navigateToNextScreen()
                }
            }
        )
    }

    fun showDatePickerDialog() {
        AppUtils.showMaxDatePicker(payCardProfileFragmentBinding.cvvInput, requireContext(), payCardProfileViewModel.dateOfBirth.value ?: "")
    }

    private fun showDashBoardContent(response: Data) {
        payCardProfileViewModel.cardDetails = response
    }

    /**
     * Not cancelable, so it only closes through its Ok button, which is handled by
     * DialogClickListener2.
     */
    fun showSuccessDialog(title: String, message: String) {
        val builder = MaterialAlertDialogBuilder(
            requireContext()
        )
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(
            getString(R.string.ok),
            DialogClickListener2(this, 9)
        )
        builder.setBackground(resources.getDrawable(R.drawable.alert_dialog, null))
        builder.show()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun showHtmlDialog(msg: String, status: Boolean) {
        val builder = MaterialAlertDialogBuilder(
            requireContext()
        )
        builder.setMessage(HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY))
        builder.setCancelable(false)
        builder.setPositiveButton(
            getString(R.string.ok),
            PayCardProfileDialogClickListener(status, this)
        )
        builder.setBackground(resources.getDrawable(R.drawable.alert_dialog, null))
        builder.show()
    }

    /**
     * Turning isLoading off closes the progress dialog through its observer, and nothing else
     * happens unless accountCreated is set. In the enabled case the checks run in order: the
     * second flag, then an empty replacementChains list, then the first flag. E.g. flags (true,
     * false) with an empty list give the card-added message, because the empty list is checked
     * before the first flag; a null list never matches the size check.
     */
    fun showSaveResult() {
        payCardProfileViewModel.isLoading.value = false
        if (payCardProfileViewModel.accountCreated) {
            if (SessionState.enabled) {
                if (payCardProfileViewModel.validationFlags.second) {
                    showSuccessDialog(getString(R.string.success), getString(R.string.txt_replace_card_pref))
                } else if (payCardProfileViewModel.replacementChains?.size == 0) {
                    showSuccessDialog(getString(R.string.success), getString(R.string.fsv_card_added))
                } else if (payCardProfileViewModel.validationFlags.first) {
                    showSuccessDialog(getString(R.string.success), getString(R.string.txt_card_replace_success))

                } else {
                    showSuccessDialog(getString(R.string.success), getString(R.string.fsv_card_added))

                }
            } else {
                showSuccessDialog(getString(R.string.success), getString(R.string.card_updated))

            }
        }
    }

    /**
     * Constructed enabled, and its handler does nothing, so every system back press it receives is
     * swallowed on this screen.
     */
    class BackPressCallback :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    companion object {

        /**
         * A PayCard added before log-in (activated from the log-in screen) shows the activation
         * result. Every other flow uses the ordered rules in navigateToNextScreen.
         */
        fun navigateAfterAdd(fragment: PayCardProfileFragment) {
            if (SessionState.isAddingPayCard) {
                fragment.navigateTo(
                    ActionOnlyNavDirections(R.id.action_paycardprofile_to_cardActivation)
                )
            } else {
                fragment.navigateToNextScreen()
            }
        }


    }

}
