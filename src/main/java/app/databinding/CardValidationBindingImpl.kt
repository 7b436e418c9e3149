/*
 * Binds a card validation screen's views to a CardValidationViewModel and a
 * CardValidationFragment, and turns its two click sources into validation and submit or exit
 * actions. Setters and LiveData change callbacks only OR bits into pendingFlags. executeBindings
 * later takes the flags under the lock and re-applies only the affected views. The two PIN
 * LiveData fields are bound both ways: rebinding writes their values into two text inputs, and
 * inverse listeners copy typed text back. The submit click runs the validators, then launches one
 * of two requests in the view model's scope when no error remains.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ValidationDetails
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ValidationMethods
import com.belrarix.rapidpay.core.data.repository.gateway.validationanswers.ValidationAnswerRequest
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.Identifier
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment
import app.databinding.callback.ClickHandler
import app.paycard.ui.CardValidationNavCallback
import app.paycard.ui.NoOpCallback
import app.paycard.viewmodel.activateCard
import viewmodel2.CardValidationViewModel
import app.paycard.viewmodel.ValidationAnswersSubmitCoroutine
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import kotlinx.coroutines.launch

/**
 * The bindings array is indexed by slot, and the superclass takes its views in its own constructor
 * order; slots 5 to 8 are mapped but not handed to the superclass.
 */
class CardValidationBindingImpl private constructor(
    mBindingComponent: DataBindingComponent?, root: View?, bindings: Array<Any?>,
) : CardValidationBinding(
    mBindingComponent, root,
    bindings[3] as MaterialButton?,
    bindings[9] as LinearLayout?,
    bindings[2] as TextInputEditText?,
    bindings[1] as TextInputEditText?,
    bindings[12] as Group?,
    bindings[4] as ImageView?,
    bindings[0] as NestedScrollView?,
    bindings[11] as TextInputLayout?,
    bindings[10] as TextInputLayout?,
), ClickHandler.ClickCallback {

    /**
     * The slot array is sized at 13, covering indices 0 to 12 used by the casts above and by the
     * VIEW_IDS table.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, VIEW_IDS))

    /**
     * Bit set of pending work: 0x1 pin changed, 0x2 confirmPin changed, 0x4 fragment set, 0x8 view
     * model set, 0x10 full rebind. It starts with every bit set until init's invalidateAll
     * replaces it with 0x10.
     */
    var pendingFlags: Long = -1L

    companion object {
        val VIEW_IDS = SparseIntArray().apply {
            put(R.id.validation_layout, 5)
            put(R.id.guideline_begin, 6)
            put(R.id.guideline_end, 7)
            put(R.id.txt_validate_info, 8)
            put(R.id.dynamic_view, 9)
            put(R.id.txt_four_digit_pin, 10)
            put(R.id.txt_confirm_pin, 11)
            put(R.id.group, 12)
        }
    }

    /**
     * Once mapBindings has located the views, their tags are cleared, and the forced full rebind
     * makes the first executeBindings attach the listeners.
     */
    init {
        submitButton.tag = null
        cardNumberInput.tag = null
        expiryInput.tag = null
        cardIcon.tag = null
        scrollView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setFragment(cardValidationFragment: CardValidationFragment?) {
        mFragment = cardValidationFragment
        // No branch in executeBindings tests bit 0x4; the fragment is only read when a click
        // arrives.
        synchronized(this) { pendingFlags = pendingFlags or 0x4L }
        notifyPropertyChanged(75)
        super.requestRebind()
    }

    override fun setCardState(cardState: CardValidationViewModel?) {
        this.mCardState = cardState
        // 0x8 is part of both masks 0x19 and 0x1a, so a new view model re-registers both LiveData
        // observers and refreshes both inputs.
        synchronized(this) { pendingFlags = pendingFlags or 0x8L }
        notifyPropertyChanged(76)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Reading and clearing the flags in one locked step means changes arriving during the
        // rebind set fresh bits for the next pass instead of being lost.
        synchronized(this) { dirtyFlags = pendingFlags; pendingFlags = 0L }
        var pinValue: String? = null
        var confirmPinValue: String? = null
        val cardStateVM = cardState

        // 0x1b is the union of 0x19 (full, view model or pin) and 0x1a (full, view model or
        // confirmPin). For example, a pin change alone gives dirtyFlags 0x1, which passes 0x19 but
        // not 0x1a, so only pin is re-read.
        if (0x1bL and dirtyFlags != 0L) {
            if (0x19L and dirtyFlags != 0L) {
                val pinLive = cardStateVM?.pin
                // Registration slot 0 is what later reports pin changes to onFieldChange as
                // localFieldId 0; passing null when there is no view model drops the observer of
                // any earlier LiveData.
                updateLiveDataRegistration(0, pinLive)
                pinValue = pinLive?.value
            }
            if (0x1aL and dirtyFlags != 0L) {
                val confirmLive = cardStateVM?.confirmPin
                updateLiveDataRegistration(1, confirmLive)
                confirmPinValue = confirmLive?.value
            }
        }

        // Listeners are attached only on a full rebind, because they read cardState and fragment
        // when an event fires and need no refresh when those change.
        if (0x10L and dirtyFlags != 0L) {
            submitButton.setOnClickListener(validateListener)
            TextViewBindingAdapter.setTextWatcher(cardNumberInput, null, null, null, pinTextListener)
            TextViewBindingAdapter.setTextWatcher(expiryInput, null, null, null, confirmPinTextListener)
            cardIcon.setOnClickListener(cancelListener)
        }

        // cardNumberInput shows confirmPin and expiryInput shows pin, matching the inverse
        // listeners below, which write each input back to the same field.
        if (0x1aL and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(cardNumberInput, confirmPinValue)
        }
        if (0x19L and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(expiryInput, pinValue)
        }
    }

    override fun invalidateAll() {
        // Assigning instead of OR-ing discards other bits, and 0x10 alone still passes every mask
        // in executeBindings.
        synchronized(this) { pendingFlags = 0x10L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (pendingFlags != 0L) return true }
        return false
    }

    /**
     * Called through the LiveData observers; returning true tells the base class to schedule a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, _obj: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> onChangeCardStatePin(_obj as MutableLiveData<String>, fieldId)
        1 -> onChangeCardStateConfirmPin(_obj as MutableLiveData<String>, fieldId)
        else -> false
    }

    /**
     * Unknown ids return false, so a generic setVariable caller can tell that this binding has no
     * such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled = true
        when (variableId) {
            75 -> setFragment(variable as CardValidationFragment?)
            76 -> setCardState(variable as CardValidationViewModel?)
            else -> handled = false
        }
        return handled
    }

    // ClickHandler callbacks
    override fun onClick(sourceId: Int) {
        // Source 1 comes from validateListener on submitButton and source 2 from cancelListener on
        // cardIcon.
        when (sourceId) {
            1 -> {
                val vm = cardState ?: return
                vm.validationEnabled.value = true
                vm.shouldValidate = false
                // When zipCode equals the literal AC, the PIN fields are skipped and their errors
                // cleared; any other value, null included, validates both PINs, with a null value
                // passed as an empty string.
                val needsPinValidation = vm.zipCode != "AC"
                val confirmError = vm.confirmPinError
                val confirmVal = vm.confirmPin
                val pinVal = vm.pinError

                if (!needsPinValidation) {
                    pinVal.value = null
                    confirmError.value = null
                } else {
                    vm.validatePin(vm.pin.value ?: "")
                    vm.validateConfirmPin(confirmVal.value ?: "")
                }

                // Throws if fieldTypes is null. Each index i validates fieldValues[i] looked up
                // under the i-th type as key, and a missing value is passed as an empty string.
                val fieldTypes: List<String> = vm.fieldTypes!!
                for (i in fieldTypes.indices) {
                    val key = vm.fieldTypes!![i]
                    vm.validateField(i, vm.fieldValues[i][key] ?: "")
                }

                // Any non-null value in any formFields map sets shouldValidate, which on its own
                // blocks submission below.
                for (map in vm.formFields) {
                    val listKeys = map.keys
                    val it = listKeys.iterator()
                    while (it.hasNext()) {
                        if (map[it.next()] != null) vm.shouldValidate = true
                    }
                }

                // Submission needs all three: no non-null formFields entry, no pin error and no
                // confirm-pin error.
                if (!vm.shouldValidate && pinVal.value == null && confirmError.value == null) {
                    vm.formValid.value = true
                    val zip = vm.zipCode
                    val isZipEmpty = (zip == null || zip.length == 0)
                    val methods: ArrayList<ValidationMethods> = vm.validationMethods

                    // The same zipCode test as above picks the request: AC sends validation
                    // answers, and anything else activates the card with the confirm PIN.
                    if (!isZipEmpty && "AC" == vm.zipCode) {
                        val req = ValidationAnswerRequest()
                        val identifier = Identifier()
                        // With SessionState.enabled the card is identified by vm.pendingField;
                        // otherwise it is identified by the selected card's external ID.
                        if (SessionState.enabled) {
                            identifier.cardNumber = vm.pendingField
                        } else {
                            identifier.cardId = SessionState.selectedCard?.cardExternalID.toString()
                        }
                        req.identifier = identifier
                        val vd = ValidationDetails()
                        vm.prepareValidationMethods()
                        vd.validationMethods = methods
                        req.validationDetails = vd

                        val scope = vm.viewModelScope
                        // Launched in viewModelScope, so the request is cancelled if the view
                        // model is cleared.
                        scope.launch { ValidationAnswersSubmitCoroutine(vm, req) }
                    } else {
                        val req = ActivateCardRequest()
                        val identifier = ActivateCardIdentifier()
                        if (SessionState.enabled) {
                            identifier.cardNumber = vm.pendingField
                        } else {
                            identifier.cardId = SessionState.selectedCard?.cardExternalID.toString()
                        }
                        req.identifier = identifier
                        val vd = ValidationDetails()
                        vm.prepareValidationMethods()
                        vd.validationMethods = methods
                        req.validationDetails = vd
                        req.pIN = confirmVal.value.toString()

                        val scope = vm.viewModelScope
                        scope.launch { vm.activateCard(req) }
                    }
                }
            }
            2 -> {
                // Returns without action if the fragment or its view model is absent.
                val frag = fragment?.cardValidationViewModel ?: return
                val dataLoaded = frag.dataLoaded
                val fragRef = this.fragment ?: return
                // Once data has loaded, leaving asks for confirmation: continue goes through
                // CardValidationNavCallback and cancel does nothing. Before that, the click acts
                // as back.
                if (dataLoaded) {
                    AppUtils.showMessageDialog(
                        fragRef.requireContext(), "",
                        fragRef.resources.getString(R.string.close_icon_popup),
                        fragRef.resources.getString(R.string.txt_continue),
                        CardValidationNavCallback(fragRef),
                        fragRef.resources.getString(R.string.cancel),
                        NoOpCallback
                    )
                } else {
                    fragRef.requireActivity().onBackPressed()
                }
            }
        }
    }

    // listeners & live data observers

    val validateListener = ClickHandler(this, 1)
    val cancelListener = ClickHandler(this, 2)

    /**
     * Inverse binding for cardNumberInput: typed text goes into confirmPin, whose observer sets
     * 0x2 and rebinds the same input. The adapter's setText leaves a view untouched when its text
     * is equal, which stops the loop.
     */
    val pinTextListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val value = TextViewBindingAdapter.getTextString(cardNumberInput)
            val vm = cardState
            vm?.confirmPin?.value = value
        }
    }

    /**
     * Same round trip for expiryInput and pin, through bit 0x1.
     */
    val confirmPinTextListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val value = TextViewBindingAdapter.getTextString(expiryInput)
            val vm = cardState
            vm?.pin?.value = value
        }
    }

    private fun onChangeCardStatePin(liveData: MutableLiveData<String>, fieldId: Int): Boolean {
        // fieldId 0 is the whole-value change that LiveData observers report; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) { pendingFlags = pendingFlags or 0x1L }
            return true
        }
        return false
    }

    private fun onChangeCardStateConfirmPin(liveData: MutableLiveData<String>, fieldId: Int): Boolean =
        markFlagDirty(fieldId)

    /**
     * Handles confirmPin changes. It is public, so any holder of the binding can mark bit 0x2 and
     * gets true back when fieldId is 0.
     */
    fun markFlagDirty(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { pendingFlags = pendingFlags or 0x2L }
            return true
        }
        return false
    }
}
