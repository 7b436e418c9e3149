/*
 * Drives the virtual card activation screen. onCreateView creates the view model and the data
 * binding. onActivityCreated then attaches one observer to each view model LiveData, handing each
 * observer this fragment, and turns the virtual cards into RecipientCardInfo entries, selecting
 * the first one. The companion functions take the fragment as an explicit parameter. They build
 * one input row per entry in validationFieldTypes, record field values by index, show or clear
 * field errors, and hide the form for one account type. The fragment's own helpers configure phone
 * inputs, length limits and the submit button's state.
 */
package com.belrarix.rapidpay.screen.virtualcard

import app.virtualcard.activation.AccountSelectedObserver
import activation.ActivateErrorObserver
import app.virtualcard.activation.ActivationBiometricObserver
import app.virtualcard.activation.ActivationCardsObserver
import app.virtualcard.activation.ActivationResultObserver
import app.virtualcard.activation.ActivationRetryObserver
import app.virtualcard.activation.ActivationStartObserver
import app.virtualcard.activation.ActivationSubmitObserver
import app.virtualcard.activation.ActivationSuccessObserver
import activation.AnswersErrorObserver
import activation.ConfirmPinErrorObserver
import activation.FieldTextWatcher
import activation.LoadingObserver
import app.virtualcard.activation.OnPinErrorChanged
import app.virtualcard.activation.OnRecipientsLoaded
import app.virtualcard.activation.OnRecipientsLoadedCopy
import app.virtualcard.activation.PhoneNumberTextWatcher
import activation.PinFailureObserver
import activation.PinSuccessObserver
import activation.RegisterFsvErrorObserver
import app.virtualcard.activation.ShowFieldErrors
import app.virtualcard.activation.CardNumberTextWatcher
import activation.ValidateCardDialogListener
import activation.ValidationMethodsErrorObserver
import activation.VirtualCardActivationFragmentArgs
import app.virtualcard.activation.ZalraVioConsentObserver
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.ui.click.DispatchingClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import app.viewmodel.card.VirtualCardActivationViewModelFactory as VirtualCardActivationVMFactory
import app.viewmodel.card.VirtualCardActivationViewModel
import app.zalravio.consent.ZalraVioConsentDialog
import app.databinding.ScrollFormBinding as FragmentVirtualCardActivationBinding
import androidx.databinding.DataBindingUtil
import app.util2.AppConstants.AppUtils
import app.model2.AccountType2
import app.model2.IdentityField
import kotlin.jvm.internal.Ref
import app.accounts.listeners.FocusChangeListener
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.feature.PaymentMethodType

/**
 * Both lateinit properties below are assigned in onCreateView, so onActivityCreated and every
 * companion function depend on onCreateView having run first.
 */
class VirtualCardActivationFragment: BaseFragment() {

    /**
     * Obtained through ViewModelProvider with the injected factory, so it is scoped to this
     * fragment and survives configuration changes.
     */
    lateinit var virtualCardActivationViewModel: VirtualCardActivationViewModel

    lateinit var virtualCardActivationFragmentBinding: FragmentVirtualCardActivationBinding
    /**
     * Container for the dynamically built validation rows. buildFields replaces it on every call,
     * and the isInitialized check there guards the first call.
     */
    lateinit var constraintLayout: LinearLayout

    override val kodein: Kodein by closestKodein()

    /**
     * Resolved lazily from the Kodein container found by closestKodein, and only read when
     * onCreateView builds the view model.
     */
    private val virtualCardActivationVMFactory: VirtualCardActivationVMFactory by instance()

    /**
     * Keeps both the bottom navigation and the drawer hidden while this screen is shown.
     */
    override val navigationVisibility get(): NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    /**
     * Injected through the same Kodein container as the factory.
     */
    val zalraVioConsentDialog: ZalraVioConsentDialog by instance()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The navigation argument selects which card index the view model starts from.
        val divisionKey = VirtualCardActivationFragmentArgs.fromBundle(requireArguments()).divisionKey

        virtualCardActivationViewModel.selectedCardIndex = divisionKey
        // Every LiveData below is observed with viewLifecycleOwner, so each subscription ends when
        // the fragment's view is destroyed and is made again if the view is recreated. Each
        // observer receives this fragment so it can call back into its views and companion
        // functions.
        virtualCardActivationViewModel.selectedRecipientCard.observe(viewLifecycleOwner,
            Observer(AccountSelectedObserver(this))
        )
        virtualCardActivationViewModel.validationMethodsSuccess.observe(viewLifecycleOwner,
            Observer(ActivationSubmitObserver(this))
        )
        virtualCardActivationViewModel.pinSuccess.observe(viewLifecycleOwner,
            Observer(PinSuccessObserver(this))
        )

        virtualCardActivationViewModel.validationMethodsError.observe(viewLifecycleOwner,
            Observer(ValidationMethodsErrorObserver(this))
        )
        virtualCardActivationViewModel.pinFailure.observe(viewLifecycleOwner,
            Observer(PinFailureObserver(this))
        )
        virtualCardActivationViewModel.answersError.observe(viewLifecycleOwner,
            Observer(AnswersErrorObserver(this))
        )
        virtualCardActivationViewModel.activateError.observe(viewLifecycleOwner,
            Observer(ActivateErrorObserver(this))
        )
        virtualCardActivationViewModel.loading.observe(viewLifecycleOwner,
            Observer(LoadingObserver(this))
        )
        virtualCardActivationViewModel.confirmPinError.observe(viewLifecycleOwner,
            Observer(ConfirmPinErrorObserver(this))
        )

        virtualCardActivationViewModel.pinError.observe(viewLifecycleOwner,
            Observer(OnPinErrorChanged(this))
        )

        virtualCardActivationViewModel.fieldErrors.observe(viewLifecycleOwner,
            Observer(ShowFieldErrors(this))
        )

        virtualCardActivationViewModel.activateSuccess.observe(viewLifecycleOwner,
            Observer(OnRecipientsLoaded(this))
        )

        virtualCardActivationViewModel.answersSuccess.observe(viewLifecycleOwner,
            Observer(OnRecipientsLoadedCopy(this))
        )

        virtualCardActivationViewModel.registerFsvSuccess.observe(viewLifecycleOwner,
            Observer(ActivationResultObserver(this))
        )
        virtualCardActivationViewModel.validationAnswersSuccess.observe(viewLifecycleOwner,
            Observer(ActivationRetryObserver(this))
        )

        virtualCardActivationViewModel.submitEnabled.observe(viewLifecycleOwner,
            Observer(ZalraVioConsentObserver(this))
        )
        virtualCardActivationViewModel.accountSaveSuccess.observe(viewLifecycleOwner,
            Observer(ActivationCardsObserver(this))
        )
        virtualCardActivationViewModel.accountUpdateSuccess.observe(viewLifecycleOwner,
            Observer(ActivationStartObserver(this))
        )
        virtualCardActivationViewModel.accountUpdateError.observe(viewLifecycleOwner,
            Observer(ActivationSuccessObserver(this))
        )
        virtualCardActivationViewModel.cardSelectedEvent.observe(viewLifecycleOwner,
            Observer(ActivationBiometricObserver(this))
        )
        virtualCardActivationViewModel.registerFsvError.observe(viewLifecycleOwner,
            Observer(RegisterFsvErrorObserver(this))
        )

        // Rebuilds recipientCards from scratch on each call rather than appending to a previous
        // list, so a recreated view does not produce duplicates.
        val virtualCardArray = virtualCardActivationViewModel.getVirtualCards()
        virtualCardActivationViewModel.recipientCards = ArrayList<RecipientCardInfo>()

        // Each virtual card item is mapped field by field: priority becomes the account key,
        // subtitle the last four digits, title the external ID and actionUrl the brand name. Every
        // entry gets the SIXTEEN_DIGIT_RAPID payment type key.
        virtualCardArray.forEach {
            var recipientCardInfo = RecipientCardInfo()
            recipientCardInfo.recipientAccountKey = it.priority
            recipientCardInfo.accountLast4 = it.subtitle
            recipientCardInfo.cardExternalID = it.title
            recipientCardInfo.cardBrandName = it.actionUrl
            recipientCardInfo.paymentTypeKey = PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey
            // The month comes from colorRes and is left-padded to two digits. For example,
            // colorRes 5 gives "05" while 11 stays "11", so expiryDate becomes iconRes followed by
            // "05" and then "01".
            var month = it.colorRes.toString()
            if (month.length < 2) month = "0$month"
            // year, two-digit month and day 01
            recipientCardInfo.expiryDate = "${it.iconRes}${month}01"

            virtualCardActivationViewModel.recipientCards.add(recipientCardInfo)

        }

        // Selecting the first entry fires the selectedRecipientCard observer registered above. At
        // least one virtual card is needed, because elementAt(0) on an empty list throws
        // IndexOutOfBoundsException.
        virtualCardActivationViewModel.selectedRecipientCard.value = virtualCardActivationViewModel.recipientCards.elementAt(0)

        // Tapping the root of the included layout pops this fragment off the navigation back
        // stack.
        virtualCardActivationFragmentBinding.includedLayout.root.setOnClickListener {
            it.findNavController().popBackStack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so only a confirmed selection can change the
        // chosen card.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {

            1 -> {
                // The card arrives inside a nested "bundle" extra under the "rapidCardPref" key. A
                // missing bundle, a missing key or a value of another type all end the method
                // without changes.
                val arguments = data?.extras?.getBundle("bundle")
                val recipientCard = arguments?.getSerializable("rapidCardPref") as? RecipientCardInfo
                    ?: return
                // The value is set only when the account key differs, so choosing the current card
                // again does not re-emit to the selectedRecipientCard observer.
                if (recipientCard.recipientAccountKey != virtualCardActivationViewModel.selectedRecipientCard.value?.recipientAccountKey) {
                    virtualCardActivationViewModel.selectedRecipientCard.value = recipientCard
                }
            }

        }



    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Must run before onActivityCreated, which reads this view model immediately.
        virtualCardActivationViewModel = ViewModelProvider(this, virtualCardActivationVMFactory).get(VirtualCardActivationViewModel::class.java)

        virtualCardActivationFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_virtual_card_activation,
            container,
            false
        )

        // With the view lifecycle as owner, the layout's bound LiveData expressions update only
        // while the view exists.
        virtualCardActivationFragmentBinding.lifecycleOwner = viewLifecycleOwner
        virtualCardActivationFragmentBinding.setViewModel(virtualCardActivationViewModel)
        virtualCardActivationFragmentBinding.clearForm()

        return virtualCardActivationFragmentBinding.root
    }

    companion object {
    /**
     * Reads the field type at the given index, so validationFieldTypes must be non-null (the !!
     * throws otherwise). It then stores a one-entry map from that type to the value at the same
     * index of fieldInitialValues. For example, index 1 holding the ZIP type with value "12345"
     * leaves fieldInitialValues[1] as a map of that type to "12345".
     */
    fun setFieldValue(fragment: VirtualCardActivationFragment, index: Int, value: String?) {

            val fieldType = fragment.virtualCardActivationViewModel.validationFieldTypes!!.get(index)

            var s = Pair(first = fieldType, second = value)

            var pair =s

            fragment.virtualCardActivationViewModel.fieldInitialValues.set(index, mapOf(pair))


    }

    /**
     * Builds one input per validation field type; when there are none, asks the user
     * to validate the card and disables submitting.
     */
    fun buildFields(fragment: VirtualCardActivationFragment) {
        // Removes the container from the previous call so repeated builds replace the rows instead
        // of stacking them.
        if (fragment::constraintLayout.isInitialized) {
            fragment.virtualCardActivationFragmentBinding.formLayout.removeView(fragment.constraintLayout)
        }
        fragment.constraintLayout = LinearLayout(fragment.requireContext())
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        fragment.constraintLayout.layoutParams = params
        fragment.constraintLayout.orientation = LinearLayout.VERTICAL
        val size = fragment.virtualCardActivationViewModel.validationFieldTypes?.size ?: 0
        if (fragment.constraintLayout.childCount > 0) {
            fragment.constraintLayout.removeAllViews()
        }
        // True when the list is null or every entry is null; either case, or an empty list, takes
        // the dialog branch below.
        val noFieldTypes = fragment.virtualCardActivationViewModel.validationFieldTypes?.all { it == null } ?: true
        if (!noFieldTypes && size > 0) {
            fragment.setSubmitButtonState(R.color.brand_primary, true)
            for (i in 0 until size) {
                val layout = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.validate_field_layout, null, false)
                val textLayout = layout.findViewById<TextInputLayout>(R.id.textLayout)
                val resources = fragment.resources
                // A null or unrecognised field type falls back to R.string.place_holder, so every
                // row gets some hint.
                val hintRes = fragment.virtualCardActivationViewModel.validationFieldTypes?.get(i)?.let { fieldType ->
                    when (fieldType) {
                        IdentityField.SSN.fieldType -> IdentityField.SSN.hintText
                        IdentityField.DOB.fieldType -> IdentityField.DOB.hintText
                        IdentityField.CV2.fieldType -> IdentityField.CV2.hintText
                        IdentityField.PASS_CODE.fieldType -> IdentityField.PASS_CODE.hintText
                        IdentityField.ZIP_CODE.fieldType -> IdentityField.ZIP_CODE.hintText
                        IdentityField.TRACKING_NUMBER.fieldType -> IdentityField.TRACKING_NUMBER.hintText
                        IdentityField.HOME_PHONE.fieldType -> IdentityField.HOME_PHONE.hintText
                        IdentityField.MOBILE_PHONE.fieldType -> IdentityField.MOBILE_PHONE.hintText
                        IdentityField.EMPLOYEE_ID.fieldType -> IdentityField.EMPLOYEE_ID.hintText
                        IdentityField.REFERENCE_NUMBER.fieldType -> IdentityField.REFERENCE_NUMBER.hintText
                        else -> null
                    }
                } ?: R.string.place_holder
                textLayout.hint = resources.getString(hintRes)
                val editField = layout.findViewById<TextInputEditText>(R.id.edt_field)
                when (fragment.virtualCardActivationViewModel.validationFieldTypes?.get(i)) {
                    // Each SSN field gets its own first-input flag and previous-text holder, so
                    // the watcher's state is never shared between rows. Input is capped at 11
                    // characters.
                    IdentityField.SSN.fieldType -> {
                        editField.inputType = InputType.TYPE_CLASS_NUMBER
                        val isFirstInput = Ref.BooleanRef()
                        isFirstInput.element = true
                        val previousText = Ref.ObjectRef<String>()
                        previousText.element = ""
                        editField.addTextChangedListener(CardNumberTextWatcher(editField, fragment, isFirstInput, previousText))
                        editField.onFocusChangeListener = FocusChangeListener(5, layout, fragment)
                        fragment.setMaxLength(11, layout)
                    }
                    IdentityField.DOB.fieldType -> {
                        // The soft keyboard is suppressed, and entry goes through the click
                        // listener created with code 18. The 10-character cap applies to whatever
                        // text that listener places in the field.
                        editField.showSoftInputOnFocus = false
                        editField.inputType = InputType.TYPE_CLASS_DATETIME
                        editField.showSoftInputOnFocus = false
                        editField.setOnClickListener(DispatchingClickListener(18, fragment, layout))
                        fragment.setMaxLength(10, layout)
                    }
                    IdentityField.CV2.fieldType -> {
                        // The CV2 row is read-only: grey background, no cursor, not focusable and
                        // TYPE_NULL input. It only displays the view model's cv2 value.
                        layout.findViewById<TextInputLayout>(R.id.textLayout)
                            .setBoxBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.grey_100))
                        editField.isCursorVisible = false
                        editField.isFocusable = false
                        editField.inputType = InputType.TYPE_NULL
                        editField.setText(fragment.virtualCardActivationViewModel.cv2)
                    }
                    IdentityField.PASS_CODE.fieldType -> {
                        editField.inputType = InputType.TYPE_CLASS_NUMBER
                        fragment.setMaxLength(5, layout)
                    }
                    IdentityField.ZIP_CODE.fieldType -> {
                        editField.inputType = InputType.TYPE_CLASS_NUMBER
                        fragment.setMaxLength(5, layout)
                    }
                    // Field types without a branch here, such as TRACKING_NUMBER, EMPLOYEE_ID and
                    // REFERENCE_NUMBER, keep the layout's default input type and have no length
                    // cap.
                    IdentityField.HOME_PHONE.fieldType -> fragment.setUpPhoneField(layout)
                    IdentityField.MOBILE_PHONE.fieldType -> fragment.setUpPhoneField(layout)
                }
                fragment.constraintLayout.addView(layout)
            }
            fragment.virtualCardActivationFragmentBinding.formLayout.addView(fragment.constraintLayout)
            fragment.virtualCardActivationFragmentBinding.formLayout.requestFocus()
            // Child i of the container matches field index i because rows were added in list
            // order. FieldTextWatcher relies on that index to tell which field changed.
            val fieldCount = fragment.virtualCardActivationViewModel.validationFieldTypes?.size!!
            for (i in 0 until fieldCount) {
                val childAt = fragment.constraintLayout.getChildAt(i)
                val editText = childAt.findViewById<TextInputLayout>(R.id.textLayout).editText
                // Only the DOB branch sets TYPE_CLASS_DATETIME, so this picks out date rows and
                // gives them the focus listener with code 4.
                if (editText != null && editText.inputType == InputType.TYPE_CLASS_DATETIME) {
                    val dateField = childAt.findViewById<TextInputLayout>(R.id.textLayout).editText!!
                    dateField.onFocusChangeListener = FocusChangeListener(4, fragment, dateField)
                }
                childAt.findViewById<TextInputEditText>(R.id.edt_field)
                    .addTextChangedListener(FieldTextWatcher(fragment, i))
            }
        } else {
            // Without any field types, the user is shown the validate-card message with
            // ValidateCardDialogListener, and submitting is disabled.
            AppUtils.showHtmlDialog(
                fragment.requireContext(),
                "",
                fragment.resources.getString(R.string.txt_validate_card),
                fragment.resources.getString(R.string.ok),
                ValidateCardDialogListener(fragment)
            )
            fragment.setSubmitButtonState(R.color.brand_primary_disabled, false)
        }
    }

    fun showError(fragment: VirtualCardActivationFragment, layout: TextInputLayout, errorRes: Int?) {
        // A null resource clears the message and also turns the error area off. A non-null one
        // sets the text, which TextInputLayout enables automatically.
        if (errorRes == null) {
            layout.error = null
            layout.isErrorEnabled = false
        } else {
            layout.error = fragment.resources.getString(errorRes)
        }
    }

    fun updateVisibility(fragment: VirtualCardActivationFragment, accountType: String?) {
        // The form group is hidden only for the AC account type; null or any other value shows it.
        fragment.virtualCardActivationFragmentBinding.formGroup.visibility =
            if (accountType == AccountType2.AC.value) View.GONE else View.VISIBLE
    }
    }

    /**
     * Gives the phone row a numeric keyboard and a PhoneNumberTextWatcher with fresh per-field
     * state, then caps the text at 14 characters.
     */
    fun setUpPhoneField(view: View) {
        view.findViewById<TextInputEditText>(R.id.edt_field).inputType = InputType.TYPE_CLASS_NUMBER
        val editField = view.findViewById<TextInputEditText>(R.id.edt_field)
        val isFirstInput = Ref.BooleanRef()
        isFirstInput.element = true
        val previousText = Ref.ObjectRef<String>()
        previousText.element = ""
        editField.addTextChangedListener(PhoneNumberTextWatcher(editField, this, isFirstInput, previousText))
        setMaxLength(14, view)
    }

    /**
     * Enabled and clickable are always set together, and the background tint is the only visual
     * signal of the state, so callers pass a colour that matches the flag.
     */
    fun setSubmitButtonState(colorRes: Int, enabled: Boolean) {
        val submitButton = virtualCardActivationFragmentBinding.submitButton
        submitButton.isEnabled = enabled
        submitButton.isClickable = enabled
        submitButton.background.setTint(ContextCompat.getColor(requireContext(), colorRes))
    }

    /**
     * Replaces the whole filter array with a single LengthFilter, so any filter set earlier on the
     * same field is dropped.
     */
    fun setMaxLength(length: Int, view: View) {
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        view.findViewById<TextInputEditText>(R.id.edt_field).filters = filters
    }


    /**
     * Runs on every resume, so showAlert receives the fixed title and the class's simple name each
     * time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()

        val title = "Employer Driven Virtual Card Activation"
        val name = VirtualCardActivationFragment::class.simpleName.toString()
        showAlert(title, name)

    }
}
