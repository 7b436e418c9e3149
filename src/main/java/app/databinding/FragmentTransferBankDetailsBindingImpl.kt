/*
 * Binds a bank-transfer form layout to a BankTransferFormViewModel held in accountState. It keeps
 * seven text inputs and seven LiveData<String> fields in two-way sync, and it sends amount edits
 * and the save click back to the TransferBankDetailsFragment. View-to-model flow runs through the
 * InverseBindingListener fields, each copying one input's text into one LiveData. Model-to-view
 * flow runs through executeBindings, which reads the LiveData whose bits are set in mDirtyFlags
 * and writes them into the paired inputs. mDirtyFlags is the shared state: setters, invalidateAll
 * and the onChangeViewModel handlers set bits under a lock, and executeBindings takes and clears
 * them in one step.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.databinding.callback.AmountTextChangedCallback
import app.databinding.callback.ClickHandler
import app.session.SessionState
import app.transfer.viewmodel.BankTransferFormViewModel
import app.util2.AppConstants.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.transfer.TransferBankDetailsFragment

/**
 * Implements TransferBankDetailsBinding over the array filled by mapBindings, casting each slot to
 * its view type. Slot 0 is the ScrollView root and slot 11 is the included layout, bound as
 * RecipientAccountBinding3. The class also serves as the amount text listener and as the save
 * button's click callback.
 */
class FragmentTransferBankDetailsBindingImpl private constructor(
    component: DataBindingComponent?, view: View, slugArray: Array<Any>
) :
    TransferBankDetailsBinding(
        component,
        view,
        slugArray[31] as CheckBox,
        slugArray[30] as ConstraintLayout,
        slugArray[10] as MaterialButton,
        slugArray[4] as TextInputEditText,
        slugArray[7] as AutoCompleteTextView,
        slugArray[6] as TextInputEditText,
        slugArray[2] as TextInputEditText,
        slugArray[9] as TextInputEditText,
        slugArray[5] as TextInputEditText,
        slugArray[8] as TextInputEditText,
        slugArray[3] as TextInputEditText,
        slugArray[0] as ScrollView,
        slugArray[11] as RecipientAccountBinding3,
        slugArray[27] as TextView,
        slugArray[20] as TextInputLayout,
        slugArray[28] as TextInputLayout,
        slugArray[23] as TextInputLayout,
        slugArray[18] as TextInputLayout,
        slugArray[21] as TextInputLayout,
        slugArray[32] as TextInputLayout,
        slugArray[19] as TextInputLayout
    ), AmountTextChangedCallback.AmountTextChangedListener, ClickHandler.ClickCallback {
    /**
     * Built in init with this binding as its listener; on a full rebind, executeBindings attaches
     * it as the on-text-changed hook of accountNumberInput.
     */
    val mAmountChangedCallback: AmountTextChangedCallback?
    val mClickCallback: ClickHandler?
    val mBankNameListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val bankName: String? = TextViewBindingAdapter.getTextString(nameInput)
            // accountState != null
            accountState?.accountNumberInput?.let {
                // accountState.accountNumberInput != null
                it.value = bankName
            }
        }
    }

    /**
     * Stores the text of the bankDropdown AutoCompleteTextView into sortCodeInput; the reverse
     * write uses bit 2.
     */
    val currencyCode: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val currencyCode = TextViewBindingAdapter.getTextString(bankDropdown)
            // accountState != null
            accountState?.sortCodeInput?.let {
                // accountState.sortCodeInput != null
                it.value = currencyCode
            }
        }
    }

    /**
     * Copies routingInput's text into accountHolderInput; the reverse write uses bit 128.
     */
    val mConfirmAccountNumberListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {
                val accountNumber = TextViewBindingAdapter.getTextString(routingInput)
                // accountState != null
                accountState?.accountHolderInput?.let {
                    // accountState.accountHolderInput != null
                    it.value = accountNumber
                }
            }
        }

    /**
     * Copies ibanInput's text into confirmAccountNumberInput, paired with bit 1 in
     * executeBindings.
     */
    val mAmountListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val routingNumber = TextViewBindingAdapter.getTextString(ibanInput)
            // accountState != null
            accountState?.confirmAccountNumberInput?.let {
                // accountState.confirmAccountNumberInput != null
                it.value = routingNumber
            }
        }
    }

    /**
     * Copies swiftInput's text into narrativeInput, paired with bit 64.
     */
    val mRoutingNumberListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val swiftCode = TextViewBindingAdapter.getTextString(swiftInput)
            // accountState != null
            accountState?.narrativeInput?.let {
                // accountState.narrativeInput != null
                it.value = swiftCode
            }
        }
    }

    /**
     * Copies branchInput's text into referenceInput, paired with bit 16.
     */
    val mDescriptionListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val description = TextViewBindingAdapter.getTextString(branchInput)
            // accountState != null
            accountState?.referenceInput?.let {
                // accountState.referenceInput != null
                it.value = description
            }
        }
    }

    /**
     * Copies addressInput's text into bankNameInput, paired with bit 4.
     */
    val mNickNameListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val nickName = TextViewBindingAdapter.getTextString(addressInput)
            // accountState != null
            accountState?.bankNameInput?.let {
                // accountState.bankNameInput != null
                it.value = nickName
            }
        }
    }

    /**
     * Pending rebind work as bits. Bits 1, 2, 4, 8, 16, 64 and 128 mark the LiveData at local
     * field ids 0–4, 6 and 7 (bit = 1 shl id). Bit 32 is the included layout, 256 is accountState,
     * 512 is the fragment and 1024 is a full rebind. The -1 start value is replaced by 1024 when
     * init calls invalidateAll, and every access happens inside synchronized(this).
     */
    var mDirtyFlags: Long = -1

    init {
        // Clears the tags of the bound views, and of the inner ConstraintLayout at slot 1, after
        // mapBindings has located them.
        saveButton.tag = null
        nameInput.tag = null
        bankDropdown.tag = null
        accountNumberInput.tag = null
        routingInput.tag = null
        swiftInput.tag = null
        ibanInput.tag = null
        branchInput.tag = null
        addressInput.tag = null
        (slugArray[1] as ConstraintLayout).tag = null
        contentScroll.tag = null
        // Links the included binding to this one, so that its rebind requests go through this
        // binding.
        setContainedBinding(toolbarInclude)
        // Attaches this binding to the root view so that it can be found from that view.
        setRootTag(view)
        // Both callbacks take this binding, so they are built here rather than at declaration.
        mAmountChangedCallback = AmountTextChangedCallback(this)
        mClickCallback = ClickHandler(this, 2)
        // Sets mDirtyFlags to 1024 and requests a rebind. 0x400 is part of every mask in
        // executeBindings, so the first pass wires every listener and copies every LiveData into
        // its input.
        invalidateAll()
    }

    /**
     * Entry constructor: mapBindings walks the view tree into a 35-slot array, using sIncludes for
     * the include at slot 11 and sViewsWithIds for slots 12–34.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        mapBindings(component, view, 35, sIncludes, sViewsWithIds)
    )

    /**
     * Listener for the amount input field
     * @param char Input text sequence
     */
    override fun onTextChange(char: CharSequence) {
        // Runs only when a fragment is set. The field read is the fragment binding's
        // accountNumberInput, and the model is the fragment's transferBankDetailsViewModel, not
        // accountState.
        bankDetailsFragment?.run {
            val amountStr = char.toString()
            // indexOf returns -1 when there is no dot, and that skips the trimming.
            var dotPosition = amountStr.indexOf(".")
            val vsnInProgress: BankTransferFormViewModel? = this@FragmentTransferBankDetailsBindingImpl.bankDetailsFragment?.transferBankDetailsViewModel
            val amountField: TextInputEditText? = transferBankDetailsFragmentBinding.accountNumberInput
            // More than 2 digits after the decimal point: cut the text back to 2
            if (vsnInProgress?.accountSearchText != char && dotPosition != -1 &&
                char.toString().length - (dotPosition + 1) > 2
            ) {
                // Keeps two digits after the dot. For "12.345" the dot is at index 2 with three
                // digits after it, so substring(0, 5) gives "12.34".
                val updatedText = char.toString().substring(0, dotPosition + 3)
                // The trimmed text is recorded in accountSearchText before setText, and setText
                // runs the field's text watchers again on the shorter text.
                vsnInProgress?.accountSearchText = updatedText;
                amountField?.setText(updatedText)
                // Moves the cursor to the end of the trimmed text.
                amountField?.setSelection(amountField.length())
            }
            val update = AppUtils.formatAmountString(amountField?.text.toString())
            if (update.isNotEmpty()) {
                vsnInProgress?.amountInput?.value =
                    AppUtils.formatCurrency(update.toDouble(), false, true)
            } else {
                // When the formatted string is empty, for example after the field is cleared,
                // amountInput becomes an empty string.
                vsnInProgress?.amountInput?.value = ""
            }
        }
    }

    /**
     * Click listener for the save button
     * @param sendBtnId The value identifying the view which was clicked
     */
    override fun onClick(sendBtnId: Int) {
        // Runs only with a fragment set. It reformats the amount field first and then validates.
        // The reformat's setText runs the text watchers attached to that field, so that work
        // happens before the validate calls.
        bankDetailsFragment?.run {
            val amountUpdate: TextInputEditText? = transferBankDetailsFragmentBinding?.accountNumberInput
            // When the amount field is missing, text!! throws a NullPointerException. An empty
            // field skips the reformat.
            if (amountUpdate?.text!!.isNotEmpty()) {
                val amount: String? = AppUtils.formatAmountString(amountUpdate.text.toString())
                amountUpdate.setText(
                    AppUtils.formatCurrency(
                        amount!!.toDouble(), false, true
                    )
                )
            }
            (this@FragmentTransferBankDetailsBindingImpl.bankDetailsFragment?.transferBankDetailsViewModel)?.run {
                // Turns validation on before any validate call runs.
                validationEnabled.value = true
                // Only the exact string "true" in selectedCountryCode selects the international
                // path. Any other value, including null, takes the domestic path.
                val isInternational = selectedCountryCode == "true"
                // Trigger field validation in view model
                val sortCode = sortCodeInput
                val amount = amountInput
                val bankName = bankNameInput
                val accountNumber = this.accountNumberInput
                val accountHolder = this.accountHolderInput
                val confirmAccountNumber: MutableLiveData<String> =
                    this.confirmAccountNumberInput
                val reference = this.narrativeInput
                if (isInternational) {
                    // The international path checks seven fields, and the amount is passed through
                    // formatAmountString first. In both branches a null LiveData value is replaced
                    // by an empty string.
                    validateAccountHolder(accountHolder.value ?: "")
                    validateAccountNumber(accountNumber.value ?: "")
                    validateConfirmAccountNumber(confirmAccountNumber.value ?: "")
                    validateBankName(bankName.value ?: "")
                    validateReference(reference.value ?: "")
                    validateAmount(AppUtils.formatAmountString(amount.value ?: ""))
                    validateSortCode(sortCode.value ?: "")
                } else {
                    // The domestic path checks five fields, skips confirm account number and
                    // reference, and passes amountInput without formatting.
                    validateAccountHolder(accountHolder.value ?: "")
                    validateAccountNumber(accountNumber.value ?: "")
                    validateBankName(bankName.value ?: "")
                    validateAmount(amount.value ?: "")
                    validateSortCode(sortCode.value ?: "")
                }
                // Check for errors in the view model
                val transferToInternational = this.selectedCountryCode == "true";
                val formValid = this.isFormValid
                // If there are no errors in the view model, trigger the next behavior
                val sortCodeErr = this.sortCodeError
                val amountErr = this.amountError
                val bankNameErr = this.bankNameError
                val accountNumberErr = this.accountNumberError
                val referenceErr = this.referenceError
                val accountHolderErr = this.accountHolderError
                val confirmAccountNumberErr = this.confirmAccountNumberError
                // The error LiveData are read after the validate calls, and every error checked
                // must hold null. In each branch the errors checked match the fields validated.
                if (transferToInternational) {
                    if (accountHolderErr.value == null && accountNumberErr.value == null &&
                        confirmAccountNumberErr.value ==
                        null && bankNameErr.value == null &&
                        referenceErr.value == null && amountErr.value == null && sortCodeErr.value == null
                    ) {
                        // On page 1 the transfer is submitted directly. On any other page
                        // formValid is set to true, and whatever observes it handles the next
                        // step.
                        if(SessionState.pageNumber == 1) {
                            submitTransfer();
                        }else {
                            formValid.value = true;
                        }
                    }
                } else if (accountHolderErr.value == null &&
                    accountNumberErr.value == null && bankNameErr.value == null &&
                    amountErr.value == null && sortCodeErr.value == null
                ) {
                    if(SessionState.pageNumber == 1) {
                        submitTransfer();
                    }else {
                        formValid.value = true;
                    }
                }
            }

        }
    }

    /**
     * Sets the fragment variable and schedules a rebind
     */
    override fun setFragment(fragment: TransferBankDetailsFragment?) {
        // Bit 512 is in none of executeBindings' masks, so no view is rewritten; the fragment is
        // read only when a callback fires. Id 265 is the same id that setVariable accepts for the
        // fragment.
        bankDetailsFragment = fragment;
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 512L
        }
        this.notifyPropertyChanged(265)
        super.requestRebind()
    }

    /**
     * Bit 256 is in every LiveData mask. The next executeBindings therefore re-reads all seven
     * LiveData and points the observers at the new model's fields.
     */
    override fun setAccountState(`object`: BankTransferFormViewModel?) {
        this.accountState = `object`
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 256L
        }
        this.notifyPropertyChanged(266)
        super.requestRebind()
    }

    /**
     * Handles local field 5, the included card layout. Only fieldId 0 sets bit 32, and any other
     * id returns false. Bit 32 is in no LiveData mask.
     */
    fun onChangeIncludedCardSelection(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 32L
            }
            return true
        }
        return false
    }

    /**
     * Takes and clears the dirty bits under the lock. A change that arrives during the pass sets
     * fresh bits for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // Each local is named for a different field than the one it reads. For example,
        // accountHolder holds confirmAccountNumberInput's value, which then goes into ibanInput.
        var accountHolder: String? = null
        var accountNumber: String? = null
        var confirmAccountNumber: String? = null
        var sortCode: String? = null
        var bankName: String? = null
        var reference: String? = null
        val viewModel = accountState
        var amount: String? = null
        // 0x5df is 1024 | 256 | all field bits 1–128 except 32. Each inner mask is 0x500 plus one
        // field bit. If only accountNumberInput changed, bit 8 is set and matches 0x508 only, so
        // just that LiveData is read and just nameInput is rewritten.
        if ((dirtyFlags and 0x5dfL) != 0L) {
            if ((dirtyFlags and 0x501L) != 0L) {
                (viewModel?.confirmAccountNumberInput).apply {
                    // Points the observer for local id 0 at the current LiveData, so that its
                    // later changes reach onFieldChange(0, ...).
                    updateLiveDataRegistration(0, this)
                    // With no model the local stays null, and the paired input's text is set to
                    // null.
                    accountHolder = this?.value
                }
            }
            if ((dirtyFlags and 0x502L) != 0L) {
                (viewModel?.sortCodeInput).apply {
                    updateLiveDataRegistration(1, this)
                    accountNumber = this?.value
                }
            }
            if ((dirtyFlags and 0x504L) != 0L) {
                (viewModel?.bankNameInput).apply {
                    updateLiveDataRegistration(2, this)
                    confirmAccountNumber = this?.value
                }
            }
            if ((dirtyFlags and 0x508L) != 0L) {
                (viewModel?.accountNumberInput).apply {
                    updateLiveDataRegistration(3, this)
                    sortCode = this?.value
                }
            }
            if ((dirtyFlags and 0x510L) != 0L) {
                (viewModel?.referenceInput).apply {
                    updateLiveDataRegistration(4, this)
                    bankName = this?.value
                }
            }
            if ((dirtyFlags and 0x540L) != 0L) {
                (viewModel?.narrativeInput).apply {
                    updateLiveDataRegistration(6, this)
                    reference = this?.value
                }
            }
            if ((dirtyFlags and 0x580L) != 0L) {
                (viewModel?.accountHolderInput).apply {
                    updateLiveDataRegistration(7, this)
                    amount = this?.value
                }
            }
        }
        // Runs only on a full rebind. It installs the click listener and every text watcher once:
        // accountNumberInput gets the amount callback as its on-change hook, and the other inputs
        // get the inverse listeners.
        if ((dirtyFlags and 0x400L) != 0L) {
            this.saveButton.setOnClickListener(this.mClickCallback)
            TextViewBindingAdapter.setTextWatcher(
                this.nameInput, null, null, null,
                this.mBankNameListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.bankDropdown, null, null, null,
                this.currencyCode
            )
            TextViewBindingAdapter.setTextWatcher(
                this.accountNumberInput, null, this.mAmountChangedCallback,
                null, null
            )
            TextViewBindingAdapter.setTextWatcher(
                this.routingInput, null, null, null,
                this.mConfirmAccountNumberListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.swiftInput,
                null,
                null,
                null,
                this.mRoutingNumberListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.ibanInput, null, null, null,
                this.mAmountListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.branchInput, null, null, null,
                this.mDescriptionListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.addressInput, null, null, null,
                this.mNickNameListener
            )
        }
        // Each setText is gated by the same mask as its read. An input is rewritten only when its
        // LiveData, the model or a full rebind is pending.
        if ((dirtyFlags and 0x508L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, sortCode)
        }
        if ((dirtyFlags and 0x502L) != 0L) {
            TextViewBindingAdapter.setText(this.bankDropdown, accountNumber)
        }
        if ((dirtyFlags and 0x580L) != 0L) {
            TextViewBindingAdapter.setText(this.routingInput, amount)
        }
        if ((dirtyFlags and 0x540L) != 0L) {
            TextViewBindingAdapter.setText(this.swiftInput, reference)
        }
        if ((dirtyFlags and 0x501L) != 0L) {
            TextViewBindingAdapter.setText(this.ibanInput, accountHolder)
        }
        if ((dirtyFlags and 0x510L) != 0L) {
            TextViewBindingAdapter.setText(this.branchInput, bankName)
        }
        if ((dirtyFlags and 0x504L) != 0L) {
            TextViewBindingAdapter.setText(this.addressInput, confirmAccountNumber)
        }
        // Runs the included layout's pending bindings on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude)
    }

    /**
     * Checks the include as well, because it keeps its own flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return (toolbarInclude.hasPendingBindings())
    }

    /**
     * Overwrites the flags rather than ORing into them, since 1024 alone covers every mask. The
     * include is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1024L
        }
        toolbarInclude.invalidateAll()
        requestRebind()
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration, and a true return marks this binding for a rebind. Each handler
     * sets bit 1 shl localFieldId; for example, id 6 sets 64.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return this.onChangeViewModelConfirmAccountNumber(fieldId)
            }

            1 -> {
                return this.onChangeViewModelSortCode(fieldId)
            }

            2 -> {
                return this.onChangeViewModelBankName(fieldId)
            }

            3 -> {
                return this.onChangeViewModelAccountNumber(fieldId)
            }

            4 -> {
                return this.onChangeViewModelReference(fieldId)
            }

            5 -> {
                return this.onChangeIncludedCardSelection(fieldId)
            }

            6 -> {
                return this.onChangeViewModelNarrative(fieldId)
            }

            7 -> {
                return this.onChangeViewModelAccountHolder(fieldId)
            }

            else -> return false
        }
    }

    /**
     * Only fieldId 0 sets a bit; any other id returns false and leaves the flags unchanged. Bit
     * 128 matches mask 0x580, which rewrites routingInput.
     */
    fun onChangeViewModelAccountHolder(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 128L
            }
            return true
        }
        return false
    }

    /**
     * Bit 8 matches mask 0x508, which rewrites nameInput.
     */
    fun onChangeViewModelAccountNumber(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 64 matches mask 0x540, which rewrites swiftInput.
     */
    fun onChangeViewModelNarrative(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 64L
            }
            return true
        }
        return false
    }

    /**
     * Bit 4 matches mask 0x504, which rewrites addressInput.
     */
    fun onChangeViewModelBankName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 2 matches mask 0x502, which rewrites bankDropdown.
     */
    fun onChangeViewModelSortCode(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 16 matches mask 0x510, which rewrites branchInput.
     */
    fun onChangeViewModelReference(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 16L
            }
            return true
        }
        return false
    }

    /**
     * Bit 1 matches mask 0x501, which rewrites ibanInput.
     */
    private fun onChangeViewModelConfirmAccountNumber(
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Passes the same lifecycle owner on to the included binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Id 266 sets the model and 265 sets the fragment; any other id returns false. A value of
     * another type makes the cast throw a ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (266 == variableId) {
            this.setAccountState(value as BankTransferFormViewModel?)
        } else {
            if(265 != variableId) {
                return false
            }
            this.setFragment(value as TransferBankDetailsFragment?)
        }
        return true
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts

        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            // 35 is the total number of bound views, matching the count passed to mapBindings. The
            // include sits under view index 1 and fills index 11, which the constructor casts to
            // RecipientAccountBinding3.
            sIncludes = ViewDataBinding.IncludedLayouts(35)
            sIncludes.setIncludes(
                1, arrayOf<String>("card_selection_item"), intArrayOf(
                    11
                ), intArrayOf(R.layout.card_selection_item)
            )
            // Maps view ids without bound expressions to slots 12–34. Several of these slots, such
            // as 18–21, 23, 27, 28 and 30–32, are passed to the base constructor as typed views.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.guideline_begin, 12)
            sViewsWithIds.put(R.id.guideline_end, 13)
            sViewsWithIds.put(R.id.txt_from, 14)
            sViewsWithIds.put(R.id.txt_to, 15)
            sViewsWithIds.put(R.id.select_to_layout, 16)
            sViewsWithIds.put(R.id.bank_account_info_layout, 17)
            sViewsWithIds.put(R.id.txt_input_bank_name, 18)
            sViewsWithIds.put(R.id.txt_input_routing_number, 19)
            sViewsWithIds.put(R.id.txt_input_account_number, 20)
            sViewsWithIds.put(R.id.txt_input_confirm_account_number, 21)
            sViewsWithIds.put(R.id.txt_details, 22)
            sViewsWithIds.put(R.id.txt_input_amount, 23)
            sViewsWithIds.put(R.id.guideline, 24)
            sViewsWithIds.put(R.id.txt_amount_validate, 25)
            sViewsWithIds.put(R.id.txt_fee_card_transfer, 26)
            sViewsWithIds.put(R.id.txt_fee_value, 27)
            sViewsWithIds.put(R.id.txt_input_account_type, 28)
            sViewsWithIds.put(R.id.txt_input_description, 29)
            sViewsWithIds.put(R.id.agreement_layout, 30)
            sViewsWithIds.put(R.id.agreement_checkbox, 31)
            sViewsWithIds.put(R.id.txt_input_nick_name, 32)
            sViewsWithIds.put(R.id.view_divider, 33)
            sViewsWithIds.put(R.id.txt_agreement, 34)
        }
    }
}
