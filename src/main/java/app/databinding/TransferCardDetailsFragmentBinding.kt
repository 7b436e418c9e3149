/*
 * Binds the card transfer details layout to a TransferCardDetailsFragment and a
 * CardTransferViewModel, keeping four text inputs and four view-model LiveData values in sync both
 * ways. Change sources set bits in mDirtyFlags. LiveData and included-binding changes arrive
 * through onFieldChange, setFragment sets 0x40, setViewModel sets 0x80, and invalidateAll sets
 * 0x100. executeBindings takes those bits under the lock, re-registers and reads each affected
 * LiveData, writes the values into the inputs and swaps the format watcher on cvvInput. On full
 * invalidation it also attaches the click handler, the amount text watcher and four inverse
 * listeners. onTextChange trims cardNumberInput to two decimals and mirrors a formatted amount
 * into the view model, and onClick validates fields and then transfers or sets canSubmit. The two
 * included card_selection_item bindings are invalidated, checked, given the lifecycle owner and
 * executed together with this one.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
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
import app.transfer.carddetails.CardNumberFormatWatcher
import app.transfer.viewmodel.CardTransferViewModel
import app.util2.AppConstants.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.BR
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.transfer.TransferCardDetailsFragment
import kotlin.jvm.internal.Ref

class TransferCardDetailsFragmentBinding : TransferCardDetailsBinding, AmountTextChangedCallback.AmountTextChangedListener, ClickHandler.ClickCallback {

    /**
     * Id 267 goes to setFragment and 268 to setViewModel. Any other id returns false so the
     * framework can report it as unknown.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when(variableId) {
            267 -> setFragment(value as TransferCardDetailsFragment?)
            268 -> setViewModel(value as CardTransferViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Slots 0, 1, 3 and 5 are the LiveData values registered in executeBindings. Slots 2 and 4
     * receive RecipientAccountBinding3 objects. Each handler marks a bit only when fieldId is
     * BR._all, and an unknown slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onCardNumberChanged(`object` as MutableLiveData<String>, fieldId)
            1 -> return onDescriptionChanged(`object` as MutableLiveData<String>, fieldId)
            2 -> return onSelectedCardChanged(`object` as RecipientAccountBinding3, fieldId)
            3 -> return onAmountChanged(`object` as MutableLiveData<String>, fieldId)
            4 -> return onCardSelectionChanged(`object` as RecipientAccountBinding3, fieldId)
            5 -> return onNickNameChanged(`object` as MutableLiveData<String>, fieldId)
        }
        return false
    }

    /**
     * Slot 0 holds viewModel.cardNumber. Bit 0x1 makes the next pass copy its value into cvvInput.
     */
    private fun onCardNumberChanged(liveData: MutableLiveData<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 1 holds viewModel.message. Bit 0x2 makes the next pass copy it into nameInput.
     */
    private fun onDescriptionChanged(liveData: MutableLiveData<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x4 for slot 2; no group in executeBindings tests this bit on its own.
     */
    private fun onSelectedCardChanged(cardSelectionBinding: RecipientAccountBinding3, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 3 holds viewModel.expiryDate. Bit 0x8 makes the next pass copy it into expiryInput.
     */
    private fun onAmountChanged(liveData: MutableLiveData<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 5 holds viewModel.cardName. Bit 0x20 makes the next pass copy it into postalInput.
     */
    private fun onNickNameChanged(liveData: MutableLiveData<String>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x100.
     */
    private var mDirtyFlags: Long = -1
    /**
     * The format watcher currently attached to cvvInput, if any.
     */
    private var mFormatWatcher: CardNumberFormatWatcher? = null
    /**
     * Attached to expiryInput on full invalidation. It copies the field's text into
     * viewModel.expiryDate, which executeBindings reads back into the same field. It does nothing
     * while the view model or its expiryDate is null.
     */
    private val cardNumberListener = object : InverseBindingListener {
        override fun onChange() {

            val expiryDateLength = TextViewBindingAdapter.getTextString(expiryInput)
            val viewModelExpiryDate = viewModel
            if (viewModelExpiryDate != null) {
                val cardNumberObject = viewModelExpiryDate.expiryDate
                if (cardNumberObject != null) {
                    cardNumberObject.value = expiryDateLength
                }
            }
        }
    }
    /**
     * Attached to nameInput. It copies the text into viewModel.message, which pairs with the slot
     * 1 read, and it is skipped only when no view model is set.
     */
    private val descriptionListener = object : InverseBindingListener {
        override fun onChange() {

            val nameLength = TextViewBindingAdapter.getTextString(nameInput)
            val viewModelDescription = viewModel
            if (viewModelDescription != null) {
                viewModelDescription.message.value = nameLength
            }
        }
    }
    /**
     * Attached to cvvInput. It copies the text into viewModel.cardNumber, which pairs with the
     * slot 0 read.
     */
    private val amountListener = object : InverseBindingListener {
        override fun onChange() {

            val amountLength = TextViewBindingAdapter.getTextString(cvvInput)
            val viewModelAmount = viewModel
            if (viewModelAmount != null) {
                val cardNumberObject = viewModelAmount.cardNumber
                if (cardNumberObject != null) {
                    cardNumberObject.value = amountLength
                }
            }
        }
    }

    /**
     * Attached to postalInput. It copies the text into viewModel.cardName, which pairs with the
     * slot 5 read.
     */
    private val nickNameListener = object : InverseBindingListener {
        override fun onChange() {

            val nickNameLength = TextViewBindingAdapter.getTextString(postalInput)
            val viewModelNickName = viewModel
            if (viewModelNickName != null) {
                val cardNumberObject = viewModelNickName.cardName
                if (cardNumberObject != null) {
                    cardNumberObject.value = nickNameLength
                }
            }
        }
    }

    /**
     * Receives this binding as its listener and is attached to cardNumberInput as the
     * on-text-changed hook, which reaches onTextChange.
     */
    lateinit var textWatcherCallback: AmountTextChangedCallback
    /**
     * Built with source id 2, which is passed back to onClick and not read there.
     */
    lateinit var clickCallback: ClickHandler

    private constructor(
        dataBindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
    ) :
        super(
            dataBindingComponent,
            view,
            bindings[26] as CheckBox,
            bindings[25] as ConstraintLayout,
            bindings[8] as MaterialButton,
            bindings[15] as ConstraintLayout,
            bindings[5] as TextInputEditText,
            bindings[7] as TextInputEditText,
            bindings[4] as TextInputEditText,
            bindings[6] as TextInputEditText,
            bindings[3] as TextInputEditText,
            bindings[0] as ScrollView,
            bindings[10] as RecipientAccountBinding3,
            bindings[2] as ConstraintLayout,
            bindings[9] as RecipientAccountBinding3,
            bindings[23] as TextView,
            bindings[19] as TextInputLayout,
            bindings[17] as TextInputLayout,
            bindings[16] as TextInputLayout,
            bindings[27] as TextInputLayout
        ) {

        // Bound views have their layout tags cleared once binding has claimed them.
        continueButton.setTag(null)
        cardNumberInput.setTag(null)
        expiryInput.setTag(null)
        cvvInput.setTag(null)
        nameInput.setTag(null)
        postalInput.setTag(null)
        (bindings[1] as ConstraintLayout).setTag(null)
        scrollView.setTag(null)
        // Each included binding is registered as a child, so its pending work is tied to this
        // binding.
        setContainedBinding(cardHeaderInclude)
        addressLayout.setTag(null)
        setContainedBinding(addressHeaderInclude)
        setRootTag(view)

        textWatcherCallback = AmountTextChangedCallback(this)
        clickCallback = ClickHandler(this, 2)

        invalidateAll()
    }

    /**
     * mapBindings fills 30 slots. Slots 9 and 10 are the included bindings declared in sIncludes,
     * and slots 11–29 come from sViewsWithIds.
     */
    constructor(view: View, dataBindingComponent: DataBindingComponent?) :
            this(
                dataBindingComponent,
                view,
                mapBindings(
                    dataBindingComponent,
                    view,
                    30,
                    sIncludes,
                    sViewsWithIds
                )
            )

    /**
     * 0x100 is part of every mask tested in executeBindings, so the next pass rebinds all values
     * and reattaches all listeners. Both included bindings are invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100
        }
        addressHeaderInclude.invalidateAll()
        cardHeaderInclude.invalidateAll()
        requestRebind()
    }

    /**
     * Pending work on either included binding also counts as pending here.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        if (addressHeaderInclude.hasPendingBindings()) {
            return true
        }
        if (cardHeaderInclude.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Passing the owner to both included bindings lets their LiveData be observed under the same
     * lifecycle as this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        addressHeaderInclude.setLifecycleOwner(lifecycleOwner)
        cardHeaderInclude.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Flags are copied and cleared in one locked step, so changes arriving during the pass set
     * bits for another pass.
     */
    override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        var viewModelAmount: MutableLiveData<String>? = null
        var viewModelMessage: MutableLiveData<String>? = null
        var viewModelCardNumber: MutableLiveData<String>? = null
        var viewModelCardName: MutableLiveData<String>? = null

        var expiryDateLength: String? = null
        var descriptionLength: String? = null
        var nameLength: String? = null
        var nickNameLength: String? = null
        // Local copies keep the fragment and view model fixed for the whole pass even if a setter
        // runs meanwhile.
        val fragment = fragment
        val viewModel = viewModel
        var formatWatcher: CardNumberFormatWatcher? = null
        // A new format watcher is built only when a fragment exists and bit 0x40 or 0x100 is set.
        // Each watcher gets its own fresh Ref.ObjectRef.
        if (fragment != null && mDirtyFlags and 0x140L != 0L) {
            val obj: Ref.ObjectRef<String> = Ref.ObjectRef()
            obj.element = ""
            formatWatcher = CardNumberFormatWatcher(obj, fragment)
        }

        // 0x1ab joins the four LiveData bits with 0x80 and 0x100. Each inner mask adds one field
        // bit to 0x180. Example: a change to viewModel.message sets 0x2, only the 0x182 group
        // matches, and only nameInput is rewritten.
        if (mDirtyFlags and 0x1abL != 0L) {
            if (mDirtyFlags and 0x181L != 0L) {
                if (viewModel != null) {
                    viewModelCardNumber = viewModel.cardNumber
                }
                // Registration runs even when the value is null, so a missing view model drops the
                // earlier observation of slot 0.
                updateLiveDataRegistration(0, viewModelCardNumber)

                if (viewModelCardNumber != null) {
                    descriptionLength = viewModelCardNumber.value
                }
            }
            if (mDirtyFlags and 0x182L != 0L) {
                if (viewModel != null) {
                    viewModelMessage = viewModel.message
                }
                updateLiveDataRegistration(1, viewModelMessage)


                if (viewModelMessage != null) {
                    expiryDateLength = viewModelMessage.value

                }
            }
            if (mDirtyFlags and 0x188L != 0L) {
                if (viewModel != null) {
                    viewModelAmount = viewModel.expiryDate
                }
                updateLiveDataRegistration(3, viewModelAmount)

                if (viewModelAmount != null) {
                    nameLength = viewModelAmount.value
                }
            }
            if (mDirtyFlags and 0x1a0L != 0L) {
                if (viewModel != null) {
                    viewModelCardName = viewModel.cardName
                }
                updateLiveDataRegistration(5, viewModelCardName)

                if (viewModelCardName != null) {
                    nickNameLength = viewModelCardName.value
                }
            }
        }

        // Listeners are attached only on full invalidation. A new fragment or view model does not
        // reattach them, and because they read viewModel when they fire, that is not needed.
        if (mDirtyFlags and 0x100L != 0L) {
            this.continueButton.setOnClickListener(clickCallback)
            // The callback fills the on-text-changed position. The four other inputs instead get
            // an inverse listener in the last position, which fires after each text change.
            TextViewBindingAdapter.setTextWatcher(
                this.cardNumberInput,
                null,
                textWatcherCallback,
                null,
                null
            )
            TextViewBindingAdapter.setTextWatcher(
                this.expiryInput,
                null,
                null,
                null,
                cardNumberListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.cvvInput,
                null,
                null,
                null,
                amountListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.nameInput,
                null,
                null,
                null,
                descriptionListener
            )
            TextViewBindingAdapter.setTextWatcher(
                this.postalInput,
                null,
                null,
                null,
                nickNameListener
            )
        }
        if (mDirtyFlags and 0x188L != 0L) {
            // expiryInput shows viewModel.expiryDate.
            TextViewBindingAdapter.setText(this.expiryInput, nameLength)
        }
        // Runs on 0x40 or 0x100. When no fragment is set, formatWatcher is null, so the old
        // watcher is removed and none replaces it.
        if (mDirtyFlags and 0x140L != 0L) {
            // The earlier watcher is removed first, so at most one format watcher is attached.
            mFormatWatcher?.let { this.cvvInput.removeTextChangedListener(it) }
            mFormatWatcher = formatWatcher
            if (formatWatcher != null) {
                this.cvvInput.addTextChangedListener(formatWatcher)
            }
        }

        if (mDirtyFlags and 0x181L != 0L) {
            // cvvInput shows viewModel.cardNumber.
            TextViewBindingAdapter.setText(this.cvvInput, descriptionLength)
        }
        if (mDirtyFlags and 0x182L != 0L) {
            // nameInput shows viewModel.message.
            TextViewBindingAdapter.setText(this.nameInput, expiryDateLength)
        }
        if (mDirtyFlags and 0x1a0L != 0L) {
            // postalInput shows viewModel.cardName.
            TextViewBindingAdapter.setText(this.postalInput, nickNameLength)
        }
        // Included bindings run after this binding's own views are updated.
        executeBindingsOn(addressHeaderInclude)
        executeBindingsOn(cardHeaderInclude)
    }

    // Keeps at most two decimal places in the amount field and mirrors the formatted value into the view model.
    override fun onTextChange(editable: CharSequence?) {

        val fragment = fragment
        if(fragment!=null) {
            // fractionIndex is -1 when the text has no dot, and then no trimming happens.
            val fractionIndex = editable.toString().indexOf(".")
            fragment.transferCardDetailsViewModel.let { viewModel ->
                if (viewModel.reference != editable && fractionIndex != -1 && editable.toString().length - (fractionIndex + 1) > 2) {
                    // Example: "12.3456" has its dot at index 2 and four digits after it, so
                    // substring(0, 5) keeps "12.34".
                    viewModel.reference = editable.toString().substring(0, fractionIndex + 3)
                    // setText calls this method again. The text then has at most two decimals, so
                    // the trim branch is not taken a second time.
                    fragment.transferCardDetailsFragmentBinding.cardNumberInput.setText(viewModel.reference)
                    // Moves the cursor to the end of the trimmed text, using 0 when the text is
                    // null.
                    fragment.transferCardDetailsFragmentBinding.cardNumberInput.setSelection(fragment.transferCardDetailsFragmentBinding.cardNumberInput.text?.length ?: 0)
                }
                // Reads the field after any trimming, so the formatted amount matches what is
                // displayed.
                val tempAmount = AppUtils.formatAmountString(fragment.transferCardDetailsFragmentBinding.cardNumberInput.text.toString())

                // An empty result clears viewModel.amount rather than formatting a number.
                if (tempAmount.isNotEmpty()) {
                    viewModel.amount.value =
                            AppUtils.formatCurrency(tempAmount.toDouble(), false, true)
                } else {
                    viewModel.amount.value = ""
                }
            }
        }
    }

    override fun onClick(sourceId: Int) {
        // Does nothing without a fragment. A non-empty amount field is rewritten in currency
        // format before validation runs.
        fragment?.also { fragment ->
            if(fragment.transferCardDetailsFragmentBinding.cardNumberInput.text!!.isNotEmpty()){
                val tempValue= AppUtils.formatAmountString(fragment.transferCardDetailsFragmentBinding.cardNumberInput.text.toString())
                fragment.transferCardDetailsFragmentBinding.cardNumberInput.setText(AppUtils.formatCurrency(tempValue.toDouble(), false, true))
            }
            // validationEnabled is set to true before any validator runs.
            fragment.transferCardDetailsViewModel.let { viewModel ->
                viewModel.validationEnabled.value = true
                // When manualSelection is the string "true", card name, number, expiry and amount
                // are all checked; otherwise only the amount is checked.
                if (viewModel.manualSelection == "true") {
                    viewModel.apply {
                        validateCardName(cardName.value?: "")
                        validateCardNumber(cardNumber.value?: "")
                        validateExpiry(expiryDate.value?: "")
                        validateAmount(amount.value?: "")
                    }
                } else
                    viewModel.validateAmount(viewModel.amount.value?: "")

                // A field counts as valid when its error LiveData is null after the validators
                // above have run.
                with(viewModel) {
                    if (manualSelection == "true") {
                        if (cardNameError.value == null && cardNumberError.value == null
                                && expiryError.value == null && amountError.value == null
                        ) {
                            // On page 1 a valid form starts the transfer immediately. On any other
                            // page, only canSubmit is set to true.
                            if (SessionState.pageNumber == 1)
                                performCardTransfer()
                            else
                                canSubmit.value = true
                        }
                    } else if (amountError.value == null) {
                        // Same page rule as above, applied when only the amount is checked.
                        if (SessionState.pageNumber == 1)
                            performCardTransfer()
                        else
                            canSubmit.value = true
                    }
                }
            }
        }
    }

    /**
     * Bit 0x40 makes the next pass build a new format watcher for cvvInput from this fragment.
     */
    override fun setFragment(fragment: TransferCardDetailsFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40
        }
        notifyPropertyChanged(267)
        super.requestRebind()
    }

    /**
     * Bit 0x80 is in every LiveData mask, so the next pass re-registers and re-reads all four
     * values from the new view model.
     */
    override fun setViewModel(viewModel: CardTransferViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80
        }
        notifyPropertyChanged(268)
        super.requestRebind()
    }

    /**
     * Sets bit 0x10 for slot 4; no group in executeBindings tests this bit on its own.
     */
    private fun onCardSelectionChanged(cardSelectionBinding: RecipientAccountBinding3, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10
                }
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Sized to the 30 slots passed to mapBindings.
         */
        private var sIncludes: ViewDataBinding.IncludedLayouts? =
            ViewDataBinding.IncludedLayouts(30)
        private var sViewsWithIds: SparseIntArray? = null

        init {
            // Layout index 1 includes card_selection_item into slot 9, and layout index 2 includes
            // it into slot 10. These fill the two RecipientAccountBinding3 arguments.
            sIncludes!!.setIncludes(
                1,
                arrayOf("card_selection_item"),
                intArrayOf(9),
                intArrayOf(R.layout.card_selection_item)
            )
            sIncludes!!.setIncludes(
                2,
                arrayOf("card_selection_item"),
                intArrayOf(
                    10
                ),
                intArrayOf(
                    R.layout.card_selection_item
                )
            )
            // Maps view ids that are not bound to any variable to slots 11–29 of the binding
            // array.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.guideline_begin, 11)
            sViewsWithIds!!.put(R.id.guideline_end, 12)
            sViewsWithIds!!.put(R.id.txt_from, 13)
            sViewsWithIds!!.put(R.id.txt_to, 14)
            sViewsWithIds!!.put(R.id.card_manual_layout, 15)
            sViewsWithIds!!.put(R.id.txt_input_last_name, 16)
            sViewsWithIds!!.put(R.id.txt_input_card_number, 17)
            sViewsWithIds!!.put(R.id.txt_details, 18)
            sViewsWithIds!!.put(R.id.txt_input_amount, 19)
            sViewsWithIds!!.put(R.id.guideline, 20)
            sViewsWithIds!!.put(R.id.txt_amount_validate, 21)
            sViewsWithIds!!.put(R.id.txt_fee_card_transfer, 22)
            sViewsWithIds!!.put(R.id.txt_fee_value, 23)
            sViewsWithIds!!.put(R.id.txt_input_description, 24)
            sViewsWithIds!!.put(R.id.agreement_layout, 25)
            sViewsWithIds!!.put(R.id.agreement_checkbox, 26)
            sViewsWithIds!!.put(R.id.txt_input_nick_name, 27)
            sViewsWithIds!!.put(R.id.view_divider, 28)
            sViewsWithIds!!.put(R.id.txt_agreement, 29)
        }
    }
}
