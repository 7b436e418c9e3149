/*
 * Binds the instant-pay screen's views both ways to an AddCardViewModel held in viewState, and
 * wires clicks to an InstantPayFragment. From model to view, each LiveData that executeBindings
 * reads is registered under a local id n. A change arrives through onFieldChange, which sets bit
 * 1<<n in dirtyFlags, and the next executeBindings pass refreshes only the views whose mask shares
 * a set bit. From view to model, eight InverseBindingListeners copy field text back into the view
 * model's LiveData, and three ClickHandlers route clicks into onClick by source id. Apart from its
 * initial value, dirtyFlags is changed only inside synchronized(this) blocks.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.BR
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.NavigationFragment
import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment
import app.cardentry.AddCardViewModel
import app.cardentry.CardNumberWatcher
import app.databinding.callback.ClickHandler
import app.debitcard.screen.ActionInstantPayToCamera
import app.util2.AppConstants
import kotlin.jvm.internal.Ref

/**
 * The superclass receives most views by fixed slot in bindings, so reordering these casts or the
 * indices in viewIdToIndex would hand the wrong view to a field. Slot 3 is not passed up and is
 * kept here as radioCheckIcon.
 */
class InstantPayFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : InstantPayBinding(
    bindingComponent, root, bindings[24] as TextView?
        , bindings[12] as MaterialButton?, bindings[18] as ConstraintLayout?, bindings[7] as TextInputEditText?
        , bindings[2] as TextInputEditText?, bindings[8] as TextInputEditText?, bindings[6] as TextInputEditText?
        , bindings[10] as TextInputEditText?, bindings[11] as ImageView?, bindings[0] as ScrollView?
        , bindings[25] as SwitchCompat?, bindings[1] as TextView?, bindings[17] as TextView?
        , bindings[33] as TextView?, bindings[4] as AutoCompleteTextView?, bindings[5] as AutoCompleteTextView?
        , bindings[28] as TextInputLayout?, bindings[20] as TextInputLayout?, bindings[29] as TextInputLayout?
        , bindings[22] as TextInputLayout?, bindings[23] as TextInputLayout?, bindings[31] as TextInputLayout?
        , bindings[27] as TextInputLayout?, bindings[32] as TextInputLayout?, bindings[9] as AutoCompleteTextView?
), ClickHandler.ClickCallback {

    /**
     * Asks mapBindings for 34 view slots. Slots 13 to 33 are filled by id through viewIdToIndex,
     * and the lower slots come from the views the layout tags for binding.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 34, null, viewIdToIndex)
    )

    // ClickHandler callback fields (submit, navigate, toggle)
    val submitCallback: ClickHandler?
    val navigateCallback: ClickHandler?
    val toggleCallback: ClickHandler?

    // Inverse binding listeners - one for each TextView to sync bidirectional binding
    // When the TextView's text changes, these listeners write the current text
    // into the corresponding MutableLiveData of the view model (viewState.xxx)
    val textWatcher1: InverseBindingListener? = InverseBindingListener {
        // Reads viewState each time it fires rather than capturing it, so after setViewState the
        // same listener writes into the new view model. When viewState or the target LiveData is
        // null, the text is dropped.
        val text = TextViewBindingAdapter.getTextString(amountInput)
        // Writing the LiveData triggers onFieldChange and a rebind that sets the text back on the
        // same view. TextViewBindingAdapter.setText leaves the view alone when the text is
        // unchanged, which stops that round trip from looping.
        val viewModel = viewState
        if (viewModel != null) {
            val addressLine2 = viewModel.addressLine2
            if (addressLine2 != null) {
                addressLine2.value = text
            }
        }
    }
    val textWatcher2: InverseBindingListener? = InverseBindingListener {
        // Pairs recipientInput with cardNumber, the same LiveData that executeBindings registers
        // under id 1 and pushes back into recipientInput.
        val text = TextViewBindingAdapter.getTextString(recipientInput)
        val viewModel = viewState
        if (viewModel != null) {
            val cardNumber = viewModel.cardNumber
            if (cardNumber != null) {
                cardNumber.value = text
            }
        }
    }
    val textWatcher3: InverseBindingListener? = InverseBindingListener {
        // Pairs accountInput with securityCode, which executeBindings shows in accountInput when
        // bit 0x4 is set.
        val text = TextViewBindingAdapter.getTextString(accountInput)
        val viewModel = viewState
        if (viewModel != null) {
            val securityCode = viewModel.securityCode
            if (securityCode != null) {
                securityCode.value = text
            }
        }
    }
    val textWatcher4: InverseBindingListener? = InverseBindingListener {
        // Pairs referenceInput with addressLine1, which executeBindings shows in referenceInput
        // when bit 0x80 is set.
        val text = TextViewBindingAdapter.getTextString(referenceInput)
        val viewModel = viewState
        if (viewModel != null) {
            val addressLine1 = viewModel.addressLine1
            if (addressLine1 != null) {
                addressLine1.value = text
            }
        }
    }
    val textWatcher5: InverseBindingListener? = InverseBindingListener {
        // Pairs noteInput with zipCode, which executeBindings shows in noteInput when bit 0x40 is
        // set.
        val text = TextViewBindingAdapter.getTextString(noteInput)
        val viewModel = viewState
        if (viewModel != null) {
            val zipCode = viewModel.zipCode
            if (zipCode != null) {
                zipCode.value = text
            }
        }
    }
    val textWatcher6: InverseBindingListener? = InverseBindingListener {
        // Pairs bankDropdown with expiryMonth, which executeBindings shows in bankDropdown when
        // bit 0x100 is set.
        val text = TextViewBindingAdapter.getTextString(bankDropdown)
        val viewModel = viewState
        if (viewModel != null) {
            val expiryMonth = viewModel.expiryMonth
            if (expiryMonth != null) {
                expiryMonth.value = text
            }
        }
    }
    val textWatcher7: InverseBindingListener? = InverseBindingListener {
        // Pairs typeDropdown with expiryYear, which executeBindings shows in typeDropdown when bit
        // 0x1 is set.
        val text = TextViewBindingAdapter.getTextString(typeDropdown)
        val viewModel = viewState
        if (viewModel != null) {
            val expiryYear = viewModel.expiryYear
            if (expiryYear != null) {
                expiryYear.value = text
            }
        }
    }
    val textWatcher8: InverseBindingListener? = InverseBindingListener {
        // Pairs currencyDropdown with city, which executeBindings shows in currencyDropdown when
        // bit 0x20 is set.
        val text = TextViewBindingAdapter.getTextString(currencyDropdown)
        val viewModel = viewState
        if (viewModel != null) {
            val city = viewModel.city
            if (city != null) {
                city.value = text
            }
        }
    }

    // Tracks which binding fields have changed and need re-execution
    var dirtyFlags: Long = -1

    // Card watcher currently attached to recipientInput, if any
    private var boundCardNumberWatcher: CardNumberWatcher? = null

    /**
     * Held here rather than in the superclass. Its clicks go to navigateCallback, source id 1,
     * which opens the camera screen.
     */
    val radioCheckIcon: ImageView

    init {
        // Clears the tags the layout used to locate bound views, so those tags do not remain on
        // the views after mapping.
        submitButton.tag = null
        amountInput.tag = null
        recipientInput.tag = null
        accountInput.tag = null
        referenceInput.tag = null
        noteInput.tag = null
        contactIcon.tag = null
        radioCheckIcon = bindings[3] as ImageView
        radioCheckIcon.tag = null
        scrollView.tag = null
        balanceText.tag = null
        bankDropdown.tag = null
        typeDropdown.tag = null
        currencyDropdown.tag = null
        setRootTag(root)
        // The second argument is the source id that onClick switches on: 3 submits, 1 navigates
        // and 2 toggles.
        submitCallback = ClickHandler(this, 3)
        navigateCallback = ClickHandler(this, 1)
        toggleCallback = ClickHandler(this, 2)
        // Must come last, after the callbacks exist. It replaces the initial -1 with 0x800, and
        // the first executeBindings then attaches all click listeners and text watchers.
        invalidateAll()
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the initial -1 before
     * invalidateAll replaces it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are dropped. This is harmless because every
            // mask in executeBindings also includes 0x800, so one pass refreshes everything.
            dirtyFlags = 2048
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and slot n
     * sets bit 1<<n. Only BR._all counts as a change, and any other fieldId returns false without
     * marking anything dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    true
                } else {
                    false
                }
            }
            // The helper names do not match the registration slots. Slot 1 holds cardNumber, so a
            // cardNumber change sets 0x2 through this call and re-reads cardNumber, not
            // addressLine2.
            1 -> onChangeViewStateAddressLine2(fieldId)
            2 -> onChangeViewStateSecurityCode(fieldId)
            3 -> onChangeViewStateCardNumberSource(fieldId)
            4 -> onChangeViewStateZipCode(fieldId)
            5 -> onChangeViewStateCity(fieldId)
            // Slot 6 holds zipCode, so bit 0x40 drives the zipCode read and noteInput's text.
            6 -> onChangeViewState(fieldId)
            7 -> onChangeViewStateAddressLine1(fieldId)
            8 -> onChangeViewStateExpiryMonth(fieldId)
            else -> false
        }
    }

    /**
     * Like the helpers below, it only marks bit 0x2 and returns true. The rebind itself is
     * requested by the caller of onFieldChange once true comes back.
     */
    fun onChangeViewStateAddressLine2(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeViewStateSecurityCode(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeViewStateCardNumberSource(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeViewStateZipCode(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onChangeViewStateCity(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onChangeViewState(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    fun onChangeViewStateAddressLine1(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    fun onChangeViewStateExpiryMonth(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * Receives clicks from the three ClickHandlers created in init. Any source id other than 1, 2
     * or 3 does nothing.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            2 -> {
                // Toggle button callback:
                // If not busy → show check icon and set busy
                // If busy   → show uncheck icon and clear busy
                val fragment = fragment
                if (fragment != null) {
                    // Dismisses any visible snackbar first, so the toggle takes effect on every
                    // click regardless of what is showing.
                    AppConstants.AppUtils.dismissSnackbar()
                    val viewModel = fragment.instantPayViewModel
                    // isBusy doubles as the agreement flag that submission checks. For example,
                    // isBusy false becomes true with the check icon, and a second click returns it
                    // to false with the uncheck icon.
                    if (!viewModel.isBusy) {
                        val drawable = ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_radio_check
                        )
                        // Goes through the fragment's own binding rather than this one's
                        // contactIcon field. Both refer to the same view only if the fragment
                        // holds this binding instance.
                        fragment.instantPayFragmentBinding.contactIcon.setImageDrawable(drawable)
                        fragment.instantPayViewModel.isBusy = true
                    } else {
                        val drawable = ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_radio_uncheck
                        )
                        fragment.instantPayFragmentBinding.contactIcon.setImageDrawable(drawable)
                        fragment.instantPayViewModel.isBusy = false
                    }
                }
            }
            1 -> {
                // Navigation callback: navigate to the camera screen
                val viewFragment: NavigationFragment? = fragment
                if (viewFragment != null) {
                    // Does nothing when no fragment has been set through setFragment.
                    viewFragment.navigateTo(
                        ActionInstantPayToCamera("null")
                    )
                }
            }
            3 -> {
                // Submit button callback:
                // 1. Set the validation flag
                // 2. Validate individual fields (card number, expiry, address, etc.)
                // 3. If no field errors exist and no name error is set → call viewModel.submitCard()
                val viewModel = viewState
                if (viewModel != null) {
                    val validationFlag = viewModel.validationEnabled
                    // Raising the flag before validating lets each validate call and the later
                    // nameError step treat the form as submitted.
                    validationFlag.value = true

                    // The three card fields are checked only for the isRapidCard case. Otherwise
                    // their error values are left as they were, yet they are still part of the
                    // null test below.
                    if (viewModel.isRapidCard) {
                        // A null LiveData value is validated as an empty string, so an untouched
                        // field is judged as blank.
                        viewModel.validateCardNumber(viewModel.cardNumber.value ?: "")
                        viewModel.validateExpiryMonth(viewModel.expiryMonth.value ?: "")
                        viewModel.validateExpiryYear(viewModel.expiryYear.value ?: "")
                    }
                    viewModel.validateAddressLine1(viewModel.addressLine1.value ?: "")
                    viewModel.validateAddressLine2(viewModel.addressLine2.value ?: "")
                    viewModel.validateSecurityCode(viewModel.securityCode.value ?: "")
                    viewModel.validateCity(viewModel.city.value ?: "")
                    viewModel.validateZipCode(viewModel.zipCode.value ?: "")

                    // Submission proceeds only when every error LiveData is null after validation.
                    // A single remaining message, such as a zipCode error, stops here without
                    // touching nameError.
                    if (viewModel.cardNumberError.value == null
                        && viewModel.expiryMonthError.value == null
                        && viewModel.expiryYearError.value == null
                        && viewModel.addressLine1Error.value == null
                        && viewModel.securityCodeError.value == null
                        && viewModel.cityError.value == null
                        && viewModel.zipCodeError.value == null
                        && viewModel.addressLine2Error.value == null
                    ) {
                        // Reads back the flag set to true at the start of this branch.
                        val isValidationEnabled = validationFlag.value!!
                        val nameError = viewModel.nameError
                        if (isValidationEnabled) {
                            // Ties submission to the toggle. With isBusy true, nameError is
                            // cleared and submitCard runs. With isBusy false, nameError becomes 1
                            // and the next check blocks the submission.
                            if (viewModel.isBusy) {
                                nameError.value = null
                            } else {
                                nameError.value = 1
                            }
                        }
                        if (nameError.value == null) {
                            viewModel.submitCard()
                        }
                    }
                }
            }
        }
    }

    /**
     * The stored model is read lazily by executeBindings and the inverse listeners. Bit 0x200 is
     * in every model-related mask, so the next pass re-registers all nine LiveData and rebuilds
     * the card watcher.
     */
    override fun setViewState(viewState: AddCardViewModel?) {
        this.viewState = viewState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200
        }
        // 125 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(125)
        super.requestRebind()
    }

    /**
     * Bit 0x400 is outside 0xbff and every later mask, so setting the fragment causes no view
     * refresh. onClick reads the fragment only when a click happens.
     */
    override fun setFragment(fragment: InstantPayFragment?) {
        this.fragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x400
        }
        notifyPropertyChanged(126)
        super.requestRebind()
    }

    /**
     * Takes a snapshot of the dirty bits and clears them in one locked step. Changes that arrive
     * during the pass set fresh bits for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var addressLine2: String? = null
        var cardNumber: String? = null
        var expiryYear: String? = null
        var cardNumberWatcher: CardNumberWatcher? = null
        var securityCode: String? = null
        var cardNumberSource: String? = null
        var zipCode: String? = null
        var city: String? = null
        var addressLine1: String? = null
        var expiryMonth: String? = null
        val viewModel = viewState

        // 0xbff is every bit except the fragment's 0x400. Each nested mask is one LiveData bit
        // plus 0x200 for viewState and 0x800 for invalidateAll. For example, 0xa01 is 0x800, 0x200
        // and 0x1.
        if ((dirtyFlags and 0xbff) != 0L) {
            if ((dirtyFlags and 0xa01) != 0L) {
                var liveData: LiveData<String>? = null
                if (viewModel != null) {
                    liveData = viewModel.expiryYear
                }
                // Registers an observer under slot 0, or drops it when liveData is null. Later
                // changes to this LiveData call onFieldChange(0) and set bit 0x1.
                updateLiveDataRegistration(0, liveData)
                if (liveData != null) {
                    expiryYear = liveData.value
                }
            }
            if ((dirtyFlags and 0xa02) != 0L) {
                var liveData: LiveData<String>? = null
                if (viewModel != null) {
                    liveData = viewModel.cardNumber
                }
                updateLiveDataRegistration(1, liveData)
                if (liveData != null) {
                    cardNumber = liveData.value
                }
            }
            if ((dirtyFlags and 0xa04) != 0L) {
                var liveData: LiveData<String>? = null
                if (viewModel != null) {
                    liveData = viewModel.securityCode
                }
                updateLiveDataRegistration(2, liveData)
                if (liveData != null) {
                    securityCode = liveData.value
                }
            }
            // Only a viewState change or invalidateAll rebuilds the watcher. Each new watcher
            // starts from a fresh holder set to an empty string, so any state a previous watcher
            // kept is not carried over.
            if ((dirtyFlags and 0xa00) != 0L) {
                if (viewModel != null) {
                    val ref = Ref.ObjectRef<String>()
                    ref.element = ""
                    cardNumberWatcher = CardNumberWatcher(ref, viewModel)
                }
            }
            if ((dirtyFlags and 0xa08) != 0L) {
                var liveData: LiveData<String>? = null
                if (viewModel != null) {
                    liveData = viewModel.cardNumberSource
                }
                updateLiveDataRegistration(3, liveData)
                if (liveData != null) {
                    cardNumberSource = liveData.value
                }
            }
            if ((dirtyFlags and 0xa10) != 0L) {
                var liveData: LiveData<String>? = null
                if (viewModel != null) {
                    liveData = viewModel.addressLine2
                }
                // Slot 4 holds addressLine2, so bit 0x10 marks it. The onFieldChange helper for
                // slot 4 is named after zipCode but sets this same bit.
                updateLiveDataRegistration(4, liveData)
                if (liveData != null) {
                    addressLine2 = liveData.value
                }
            }
            if ((dirtyFlags and 0xa20) != 0L) {
                var liveData: LiveData<String>? = null
                if (viewModel != null) {
                    liveData = viewModel.city
                }
                updateLiveDataRegistration(5, liveData)
                if (liveData != null) {
                    city = liveData.value
                }
            }
            if ((dirtyFlags and 0xa40) != 0L) {
                var liveData: LiveData<String>? = null
                if (viewModel != null) {
                    liveData = viewModel.zipCode
                }
                updateLiveDataRegistration(6, liveData)
                if (liveData != null) {
                    zipCode = liveData.value
                }
            }
            if ((dirtyFlags and 0xa80) != 0L) {
                var liveData: LiveData<String>? = null
                if (viewModel != null) {
                    liveData = viewModel.addressLine1
                }
                updateLiveDataRegistration(7, liveData)
                if (liveData != null) {
                    addressLine1 = liveData.value
                }
            }
            // expiryMonth uses slot 8 and bit 0x100. 0xb00 is 0x100 plus the 0x200 and 0x800 bits.
            if ((dirtyFlags and 0xb00) != 0L) {
                var liveData: LiveData<String>? = null
                if (viewModel != null) {
                    liveData = viewModel.expiryMonth
                }
                updateLiveDataRegistration(8, liveData)
                if (liveData != null) {
                    expiryMonth = liveData.value
                }
            }
        }

        // Listeners are attached only after invalidateAll, not after a viewState change. The
        // inverse listeners read viewState when they fire, so they do not need reattaching.
        if ((dirtyFlags and 0x800) != 0L) {
            this.submitButton.setOnClickListener(this.submitCallback)
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.textWatcher1)
            TextViewBindingAdapter.setTextWatcher(this.recipientInput, null, null, null, this.textWatcher2)
            TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, this.textWatcher3)
            TextViewBindingAdapter.setTextWatcher(this.referenceInput, null, null, null, this.textWatcher4)
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, this.textWatcher5)
            this.contactIcon.setOnClickListener(this.toggleCallback)
            this.radioCheckIcon.setOnClickListener(this.navigateCallback)
            TextViewBindingAdapter.setTextWatcher(this.bankDropdown, null, null, null, this.textWatcher6)
            TextViewBindingAdapter.setTextWatcher(this.typeDropdown, null, null, null, this.textWatcher7)
            TextViewBindingAdapter.setTextWatcher(this.currencyDropdown, null, null, null, this.textWatcher8)
        }

        if ((dirtyFlags and 0xa10) != 0L) {
            // Pushes addressLine2 into amountInput, matching textWatcher1, which writes
            // amountInput's text back to addressLine2.
            TextViewBindingAdapter.setText(amountInput, addressLine2)
        }
        // addTextChangedListener adds a listener and does not replace one, so the watcher from the
        // previous viewState is removed before the new one is attached.
        if ((dirtyFlags and 0xa00) != 0L) {
            val previousWatcher = this.boundCardNumberWatcher
            if (previousWatcher != null) {
                this.recipientInput.removeTextChangedListener(previousWatcher)
            }
            if (cardNumberWatcher != null) {
                this.recipientInput.addTextChangedListener(cardNumberWatcher)
            }
            // Stored even when null, so after viewState is cleared the next rebuild has no stale
            // watcher to remove.
            this.boundCardNumberWatcher = cardNumberWatcher
        }
        if ((dirtyFlags and 0xa02) != 0L) {
            TextViewBindingAdapter.setText(recipientInput, cardNumber)
        }
        if ((dirtyFlags and 0xa04) != 0L) {
            TextViewBindingAdapter.setText(accountInput, securityCode)
        }
        if ((dirtyFlags and 0xa80) != 0L) {
            TextViewBindingAdapter.setText(referenceInput, addressLine1)
        }
        if ((dirtyFlags and 0xa40) != 0L) {
            TextViewBindingAdapter.setText(noteInput, zipCode)
        }
        if ((dirtyFlags and 0xa08) != 0L) {
            // balanceText is display-only. It has no inverse listener, so cardNumberSource flows
            // only from model to view.
            TextViewBindingAdapter.setText(balanceText, cardNumberSource)
        }
        if ((dirtyFlags and 0xb00) != 0L) {
            TextViewBindingAdapter.setText(bankDropdown, expiryMonth)
        }
        if ((dirtyFlags and 0xa01) != 0L) {
            TextViewBindingAdapter.setText(typeDropdown, expiryYear)
        }
        if ((dirtyFlags and 0xa20) != 0L) {
            TextViewBindingAdapter.setText(currencyDropdown, city)
        }
    }

    /**
     * Returns true for the two known variable ids, 125 and 126. Any other id returns false, and
     * the variable is ignored.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            125 -> { setViewState(variable as AddCardViewModel?) }
            126 -> { setFragment(variable as InstantPayFragment?) }
            else -> return false
        }
        return true
    }

    companion object {
        /**
         * Maps layout ids to binding slots for views that mapBindings must find by id. Slots 13 to
         * 33 are unique, so each id resolves to exactly one slot.
         */
        val viewIdToIndex: SparseIntArray

        init {

            viewIdToIndex = SparseIntArray()
            // Several ids here, such as the guidelines, occupy slots that this class never reads.
            // Their slots still keep the 34-slot count that mapBindings expects.
            viewIdToIndex.put(R.id.instant_pay_fragment_root, 13)
            viewIdToIndex.put(R.id.guideline_begin, 14)
            viewIdToIndex.put(R.id.guideline_end, 15)
            viewIdToIndex.put(R.id.constraint_account_info, 16)
            viewIdToIndex.put(R.id.txt_account_info_rp_card, 17)
            viewIdToIndex.put(R.id.card_details_view, 18)
            viewIdToIndex.put(R.id.guideline_center, 19)
            viewIdToIndex.put(R.id.txt_input_card_number, 20)
            viewIdToIndex.put(R.id.camera, 21)
            viewIdToIndex.put(R.id.txt_input_exp_month, 22)
            viewIdToIndex.put(R.id.txt_input_exp_year, 23)
            viewIdToIndex.put(R.id.add_new_rapid_card, 24)
            viewIdToIndex.put(R.id.switch_address, 25)
            viewIdToIndex.put(R.id.txt_address_check, 26)
            viewIdToIndex.put(R.id.txt_input_street_address, 27)
            viewIdToIndex.put(R.id.txt_input_apt_number, 28)
            viewIdToIndex.put(R.id.txt_input_city, 29)
            viewIdToIndex.put(R.id.guideline_center1, 30)
            viewIdToIndex.put(R.id.txt_input_state, 31)
            viewIdToIndex.put(R.id.txt_input_zip_code, 32)
            viewIdToIndex.put(R.id.txt_agree, 33)
        }
    }
}
