/*
 * Drives the screen that edits a scheduled automatic transfer, paying either from a bank account
 * or from a card. onCreateView builds the view model and the data binding, and onActivityCreated
 * then ties the view model's LiveData to the form: its error fields, its loading dialog, its
 * dialogs and leaving the screen. User actions feed values back into the view model, through
 * dropdown picks, the amount view's listener, radio buttons, the amount field losing focus and
 * results returned from other screens. Saving, from the menu or from a returned result, ends in
 * submitForm. Every view model and binding access depends on onCreateView having already filled
 * both lateinit fields.
 */
package com.belrarix.rapidpay.screen.autotransfer

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.common.enums.NavVisibilityMode
import app.databinding.AutomaticTransferFragmentBinding2 as AutomaticTransferFragmentBinding
import app.util2.AppConstants.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import autotransfer.viewmodel.AutoTransferEditViewModel
import app.autotransfer.AutomaticTransferFragmentArgs
import autotransfer.viewmodel.AutomaticTransferViewModelFactory
import model.transfer.PaymentMethod
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ui.shimmer.OnAmountChangedListener
import app.autotransfer.CheckedChangeListener
import app.autotransfer.BundleResultListener
import app.autotransfer.TwoFactorAuthPromptListener
import app.autotransfer.FocusChangeHandler
import app.autotransfer.AutomaticTransferObserver
import androidx.navigation.NavOptions

class AutomaticTransferFragment : BaseFragment() {
    /**
     * Set in onCreateView from the injected factory and scoped to this fragment; it must exist
     * before the binding, which receives it as transferData.
     */
    lateinit var automaticTransferViewModel: AutoTransferEditViewModel
    lateinit var automaticTransferFragmentBinding: AutomaticTransferFragmentBinding
    /**
     * Only setupDaysOfMonthAdapter assigns this, so reading it before that call throws.
     */
    lateinit var adapterDaysOfMonth: ArrayAdapter<Int>
    /**
     * Short aliases for the two lateinit fields; they throw the same way if read before
     * onCreateView.
     */
    val binding get() = automaticTransferFragmentBinding
    val viewModel get() = automaticTransferViewModel

    /**
     * The checks run in order: empty gives the "required" message, then any length other than 3
     * (for example "12" or "1234") gives cv2error, and only exactly three characters clear the
     * error.
     */
    fun validateCvv(textInputLayout: TextInputLayout, value: String) {
        if (value.isEmpty()) {
            textInputLayout.error = resources.getString(R.string.required)
        } else if (value.length != 3) {
            textInputLayout.error = resources.getString(R.string.cv2error)
        } else {
            // Turning errors off as well as nulling the message removes the reserved error space
            // under the field.
            textInputLayout.isErrorEnabled = false
            textInputLayout.error = null
        }
    }

    /**
     * A null resource id means the field is valid: the message is cleared and the error area
     * disabled, while any id is looked up and shown.
     */
    fun showLayoutError(it: TextInputLayout, stringId: Int?) {
        if (stringId != null)
            it.error = resources.getString(stringId)
        else {
            it.error = null
            it.isErrorEnabled = false
        }
    }

    override val kodein by closestKodein()

    private val automaticTransferViewModelFactory by instance<AutomaticTransferViewModelFactory>()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    /**
     * Runs on every start, so coming back from another screen picks the bank or card form again
     * from the current transferType.
     */
    override fun onStart() {
        super.onStart()
        // transferType is a string, so it is compared with the bank account method's id turned
        // into text.
        if (automaticTransferViewModel.transferType == PaymentMethod.BANK_ACCOUNT.id.toString()) {
            showTransferType(true)
        } else {
            showTransferType(false)
        }
    }

    /**
     * The list offers days 1 through 28 only.
     */
    fun setupDaysOfMonthAdapter() {
        adapterDaysOfMonth = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            (1..28).toList()
        )
        // The day list is attached only when transferId already holds a day; otherwise the adapter
        // is removed and no choices drop down.
        if (automaticTransferViewModel.transferId.value != null) {
            automaticTransferFragmentBinding.frequencyDropdown.setAdapter(adapterDaysOfMonth)
            // The false flag sets the text without filtering the list. For example, a transferId
            // of 15 simply shows "15".
            automaticTransferFragmentBinding.frequencyDropdown.setText(
                automaticTransferViewModel.transferId.value.toString(), false
            )
        } else {
            automaticTransferFragmentBinding.frequencyDropdown.setAdapter(null)
        }
        automaticTransferFragmentBinding.frequencyDropdown.setOnItemClickListener { parent, view, position, id ->
            val selected = parent.getItemAtPosition(position).toString()
            // The selection is read back from its text as the day number.
            automaticTransferViewModel.transferId.value = selected.toInt()
        }
    }

    /**
     * Fills the account type dropdown from the account_types_list string array and shows any type
     * already chosen.
     */
    fun setupAccountTypeAdapter() {
        val typeList = resources.getStringArray(R.array.account_types_list)
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            typeList
        )

        automaticTransferFragmentBinding.accountDropdown.setAdapter(adapter)
        // A null or empty accountTypeValue leaves the field blank rather than showing the text
        // "null".
        if (!automaticTransferViewModel.accountTypeValue.isNullOrEmpty()) {
            automaticTransferFragmentBinding.accountDropdown.setText(
                automaticTransferViewModel.accountTypeValue.toString(),
                false
            )
        }
        automaticTransferFragmentBinding.accountDropdown.setOnItemClickListener { parent, view, position, id ->
            val selected = parent.getItemAtPosition(position).toString()
            // The chosen words (accountTypeValue, which the update request sends) and their code
            // (accountType), as the first commit's AutomaticTransferItemClickListener sets them.
            automaticTransferViewModel.accountTypeValue = selected
            automaticTransferViewModel.accountType.value = AutoTransferEditViewModel.mapAccountType(selected)
        }
    }


    /**
     * Copies what the amount view holds now into the view model, meaning its amount value and the
     * currency prefix from its txt_dollar view, which is cast to TextView.
     */
    fun syncAmountValues() {
        automaticTransferViewModel.amount.value =
            automaticTransferFragmentBinding.amountPercentLayout.amountValue
        automaticTransferViewModel.currencyPrefix.value =
            (automaticTransferFragmentBinding.amountPercentLayout
                .getCachedView(R.id.txt_dollar) as TextView).text.toString()
    }

    /**
     * True shows the bank layout (rootLayout) and hides the card sections (contentLayout and
     * seventhInputLayout); false does the reverse. The helper text and icon follow the same
     * choice.
     */
    fun showTransferType(isBankAccount: Boolean) {
        if (isBankAccount) {
            automaticTransferFragmentBinding.run {
                contentLayout.visibility = View.GONE
                seventhInputLayout.visibility = View.GONE
                rootLayout.visibility = View.VISIBLE
                helperText.text = resources.getString(R.string.bank_account)
                iconThree.setImageResource(R.drawable.ic_bank)
            }
        } else {
            automaticTransferFragmentBinding.run {
                contentLayout.visibility = View.VISIBLE
                seventhInputLayout.visibility = View.VISIBLE
                rootLayout.visibility = View.GONE
                helperText.text = resources.getString(R.string.paycard)
                iconThree.setImageResource(R.drawable.ic_card_activity)
            }
        }
    }

    fun showMessageDialog(message: String) {
        // The dialog cannot be cancelled, so OK is its only exit, and OK also leaves this screen.
        MaterialAlertDialogBuilder(requireContext()).setMessage(message).setCancelable(false)
            .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                requireActivity().onBackPressed()
            }.setBackground(resources.getDrawable(R.drawable.alert_dialog, null)).show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restricts end date input to the characters in the given string.
        automaticTransferFragmentBinding.endDateInput.keyListener =
            DigitsKeyListener.getInstance("01234 56789")
        setToolbarTitle(resources.getString(R.string.schedule_automatic_transfer), false)
        setHasOptionsMenu(true)
        // A transferType passed in the navigation arguments replaces the view model's value, and a
        // null argument keeps it.
        AutomaticTransferFragmentArgs.fromBundle(requireArguments()).transferType?.let {
            automaticTransferViewModel.transferType = it
        }
        // Invalidating the options menu makes the menu callbacks run again, so the save item's
        // visibility is recomputed.
        automaticTransferViewModel.isUnchanged.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }
        automaticTransferViewModel.validationEnabled.observe(viewLifecycleOwner) {
            automaticTransferFragmentBinding.amountPercentLayout.showError = it
        }
        // submitForm sets validationEnabled first: the amount is validated and isTransferLoaded set from it before it is read
        automaticTransferViewModel.validationEnabled.observe(viewLifecycleOwner, AutomaticTransferObserver(this, 8))
        automaticTransferViewModel.isValidated.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }
        automaticTransferViewModel.holderNameError.observe(viewLifecycleOwner) {
            showLayoutError(
                automaticTransferFragmentBinding.ninthInputLayout, it
            )
        }
        automaticTransferViewModel.cardNumberError.observe(viewLifecycleOwner) {
            showLayoutError(
                automaticTransferFragmentBinding.fifthInputLayout, it
            )
        }
        automaticTransferViewModel.cvvError.observe(viewLifecycleOwner) {
            // the CVV the form shows: the bank form's (txt_input_bank_cvv) or the card form's (txt_input_cvv)
            showLayoutError(if (automaticTransferViewModel.transferType == PaymentMethod.BANK_ACCOUNT.id.toString())
                automaticTransferFragmentBinding.thirdInputLayout else automaticTransferFragmentBinding.seventhInputLayout, it)
        }
        // Only a true value refreshes the menu; false and null do nothing here.
        automaticTransferViewModel.isDeleteAllowed.observe(viewLifecycleOwner) { allowed ->
            if (allowed == true) {
                activity?.invalidateOptionsMenu()
            }
        }
        // The screen is left only when the event returns non-null content.
        automaticTransferViewModel.doneEvent.observe(viewLifecycleOwner) { closeScreen ->
            if (closeScreen.getContentIfNotHandled() != null) {
                activity?.onBackPressed()
            }
        }
        // Blank or null messages are ignored, so no empty dialog appears.
        automaticTransferViewModel.messageEvent.observe(viewLifecycleOwner) { event ->
            val message = event.getContentIfNotHandled()
            if (!message.isNullOrBlank()) {
                // a refusal closes the save's Loading (shown for isSaving and isSubmitting) as closing the screen does
                childFragmentManager.fragments.filterIsInstance<ui.shimmer.ProgressDialogFragment>().forEach { it.dismiss() }
                showMessageDialog(message)
            }
        }
        automaticTransferViewModel.closeEvent.observe(viewLifecycleOwner) { closeScreen ->
            if (closeScreen.getContentIfNotHandled() != null) {
                activity?.onBackPressed()
            }
        }
        // True shows the loading dialog and false hides it, while null is ignored.
        automaticTransferViewModel.isSubmitting.observe(viewLifecycleOwner) { isSubmitting ->
            if (isSubmitting != null)
                if (isSubmitting) showLoading(R.string.loading) else hideLoading()
        }
        // This observer only shows loading and never hides it; hiding happens when isSubmitting
        // turns false or when a message arrives.
        automaticTransferViewModel.isSaving.observe(viewLifecycleOwner) { isSaving ->
            if (isSaving == true)
                showLoading(R.string.loading)
        }
        automaticTransferViewModel.accountOwnerNameError.observe(viewLifecycleOwner) {
            showLayoutError(
                automaticTransferFragmentBinding.fourthInputLayout, it
            )
        }
        automaticTransferViewModel.accountTypeError.observe(viewLifecycleOwner) {
            showLayoutError(
                automaticTransferFragmentBinding.secondInputLayout, it
            )
        }
        automaticTransferViewModel.routingNumberError.observe(viewLifecycleOwner) {
            showLayoutError(
                automaticTransferFragmentBinding.tenthInputLayout, it
            )
        }
        automaticTransferViewModel.accountNumberError.observe(viewLifecycleOwner) {
            showLayoutError(
                automaticTransferFragmentBinding.firstInputLayout, it
            )
        }
        automaticTransferViewModel.confirmAccountNumberError.observe(viewLifecycleOwner) {
            showLayoutError(
                automaticTransferFragmentBinding.sixthInputLayout, it
            )
        }
        automaticTransferViewModel.isBlocked.observe(viewLifecycleOwner) { isBlocked ->
            if (isBlocked == true) {
                // With a "value" argument the prompt screen opens; without one (as the list opens
                // this screen) the step-up dialog, whose success sends the update.
                if (arguments?.containsKey("value") == true) {
                    // popUpTo removes this screen as well, so going back from the prompt does not
                    // return here.
                    Navigation.findNavController(requireView()).navigate(
                        R.id.two_factor_auth_prompt_fragment,
                        Bundle().apply {
                            // The flag is the inverse of the "value" argument, in text: "true"
                            // gives "false", "false" gives "true", and a key holding null gives
                            // "null".
                            putString(
                                "passwordOnly",
                                (arguments?.getString("value")?.toBoolean())?.not().toString()
                            )
                        }, NavOptions.Builder().setPopUpTo(R.id.automaticTransferFragment, true).build()
                    )
                } else TwoFactorAuthPromptListener(this)(true)
            }
        }
        automaticTransferFragmentBinding.amountPercentLayout.onAmountChangedListener = (object :
            OnAmountChangedListener {
            override fun onAmountChanged(amount: String, amountUnit: String) {
                // The text is stripped of currency symbols before it is checked.
                val value = AppUtils.stripCurrencySymbols(amount)
                automaticTransferViewModel.formattedAmount.value = when {
                    // A lone "." is kept as typed so a leading decimal point survives, and empty
                    // or the text "null" clears the amount; any other text is parsed as a number
                    // and formatted.
                    value == "." -> "."
                    value.isEmpty() || value == "null" -> ""
                    else -> AppUtils.formatCurrency(value.toDouble(), false, true)
                }

                automaticTransferViewModel.currencyPrefix.value = amountUnit
            }

        })
        // Re-checking the selected id and then clearing focus keeps the group's state consistent
        // before the shared listener runs.
        automaticTransferFragmentBinding.optionGroup.setOnCheckedChangeListener { radioGroup, selectedId ->
            automaticTransferFragmentBinding.optionGroup.check(selectedId)
            radioGroup.clearFocus()
            // The shared listener maps the checked button to the transfer category and sets up the
            // day list.
            CheckedChangeListener(this@AutomaticTransferFragment, 0).onCheckedChanged(radioGroup, selectedId)
        }
        (automaticTransferFragmentBinding.amountPercentLayout.getCachedView(R.id.edt_amount) as EditText)
            .setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    // Validation with the current amount runs only when the field loses focus,
                    // while the handler below runs on both gaining and losing it.
                    automaticTransferFragmentBinding.amountPercentLayout.let { parentLayout ->
                        parentLayout.validateAmount(
                            parentLayout.amountValue,
                            false
                        )
                    }
                }
                // formats the amount and hands it to the view model (syncAmountValues), as Save does
                FocusChangeHandler(this@AutomaticTransferFragment, 0).onFocusChange(v, hasFocus)
            }
        // Opens the add bank account screen for bank transfers and the card update screen
        // otherwise, flagged as an add-only request.
        automaticTransferFragmentBinding.iconOne.setOnClickListener {
            Navigation.findNavController(requireView())
                .navigate(
                    if (automaticTransferViewModel.transferType == PaymentMethod.BANK_ACCOUNT.id.toString())
                        R.id.action_global_addBankAccountDialogFragment else R.id.action_global_creditCardUpdateFragment,
                    Bundle().apply {
                        putBoolean("onlyAddRequest", true)
                    })
        }
        // The listener is registered for "requestKey" only, so the when branch always matches.
        setFragmentResultListener("requestKey") { requestKey, bundle ->
            when (requestKey) {
                "requestKey" -> {
                    // The list screen's "bundleKey" (card, saved configurations, the row to edit)
                    BundleResultListener(this)(requestKey, bundle)
                    // A missing outputKey makes toBoolean false, so only a "true" value, in any
                    // letter case, submits.
                    if (bundle.getString("outputKey").toBoolean()) automaticTransferViewModel.submitForm()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        // Save shows only when the selected transfer has detail loaded.
        menu.findItem(R.id.save).isVisible =
            automaticTransferViewModel.selectedTransfer?.autoTransferDetail != null
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The factory supplies the view model's dependencies, and the provider returns the same
        // instance for this fragment across recreations of the view.
        automaticTransferViewModel = ViewModelProvider(
            this, automaticTransferViewModelFactory
        ).get(AutoTransferEditViewModel::class.java)
        automaticTransferFragmentBinding =
            DataBindingUtil.inflate<AutomaticTransferFragmentBinding>(inflater, R.layout.automatic_transfer_fragment, container, false).also {
                // With the view's lifecycle owner set, the layout's bound LiveData stop updating
                // once the view is destroyed.
                it.lifecycleOwner = viewLifecycleOwner
                it.transferData = automaticTransferViewModel
                it.fragment = this
            }
        return automaticTransferFragmentBinding.root
    }

    /**
     * Save validates the amount view, shows loading, syncs the amount and then submits, in that
     * order. The call returns super's result even when save was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            automaticTransferFragmentBinding.run {
                // Errors are shown before validation so a bad amount is marked even if the field
                // was never focused.
                amountPercentLayout.showError = true
                amountPercentLayout.validateAmount(
                    amountPercentLayout.amountValue,
                    false
                )
            }
            automaticTransferViewModel.isSubmitting.value = true
            // The request sends the amount as the amount view holds it now, not as first filled.
            syncAmountValues()
            automaticTransferViewModel.submitForm()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Save is always enabled here; its visibility alone is set in onCreateOptionsMenu.
        val item = menu.findItem(R.id.save)
        item.isEnabled = true
        val title = SpannableString(item.title.toString())
        val color = ContextCompat.getColor(requireContext(), R.color.brand_primary)
        // The color span covers the whole title, for example characters 0 to 4 of "Save".
        title.setSpan(
            ForegroundColorSpan(color), 0, title.length, 0
        )
        item.title = title
        super.onPrepareOptionsMenu(menu)
    }

    // Leaves the text unmasked.
    class NoMaskTransformationMethod : PasswordTransformationMethod() {
        /**
         * Returning the source itself means no character is replaced with a dot.
         */
        override fun getTransformation(source: CharSequence, view: View?): CharSequence {
            return source
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with a fixed title and this class's simple name,
        // "AutomaticTransferFragment".
        showAlert(
            "C2C/C2B Auto Transfer",
            AutomaticTransferFragment::class.simpleName.toString()
        )
    }
}
