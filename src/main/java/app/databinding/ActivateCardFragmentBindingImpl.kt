/*
 * Binds the card activation form. It keeps three text inputs in two-way sync with the view model's
 * card number, expiry month and expiry year LiveData, attaches a fragment-built watcher to the
 * card number input, and turns submit clicks into validation and a dashboard details request.
 * Setters and LiveData observers only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * whose masks match. Text edits flow back through three InverseBindingListener watchers into the
 * LiveData, whose observers then mark the matching bit again. The included header binding is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.databinding.callback.ClickHandler
import app.paycard.ui.ActivateCardNumberWatcher
import app.paycard.viewmodel.CardFormViewModel
import app.paycard.viewmodel.FetchDashBoardDetailsCoroutine
import app.session.SessionState
import kotlinx.coroutines.launch
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.paycard.ActivateCardFragment
import kotlin.jvm.internal.Ref

/**
 * The indexes cast here must agree with the companion tables: slot 6 is the include registered in
 * sIncludes, and 11, 12, 13, 16 and 17 come from sViewsWithIds, so the casts and those tables have
 * to change together.
 */
class ActivateCardFragmentBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : ActivateCardBinding(
    component,
    root,
    bindings[5] as MaterialButton,
    bindings[2] as TextInputEditText,
    bindings[16] as Group,
    bindings[0] as NestedScrollView,
    bindings[6] as RecipientAccountBinding3,
    bindings[17] as TextView,
    bindings[3] as AutoCompleteTextView,
    bindings[4] as AutoCompleteTextView,
    bindings[12] as TextInputLayout,
    bindings[13] as TextInputLayout,
    bindings[11] as TextInputLayout
), ClickHandler.ClickCallback {
    /**
     * There is one inverse listener per two-way field. Each is created once and reused, and is
     * handed to setTextWatcher only on a full rebind (bit 0x40).
     */
    private val cardNumberWatcher = CardNumberWatcher()
    private val monthWatcher = MonthWatcher()
    private val yearWatcher = YearWatcher()
    /**
     * Holds the card number watcher added in the last pass, so the next pass that rebuilds it can
     * remove exactly that one first. It is null while none is attached.
     */
    private var attachedCardNumberWatcher: ActivateCardNumberWatcher? = null

    /**
     * Bit set of pending work, one bit per source as listed in the flag mapping below. Every read
     * and write happens inside synchronized(this) because setters, observers and executeBindings
     * all touch it.
     */
    private var mDirtyFlags: Long = -1L

    // Forwards clicks on the submit button to onClick
    val clickHandler: ClickHandler?

    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 18, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the binding tags the views carried for mapBindings and registers the header as a
     * contained binding. invalidateAll then sets bit 0x40 so the first pass binds everything.
     */
    init {
        this.submitButton.setTag(null)
        this.cardNumberInput.setTag(null)
        (bindings[1] as ConstraintLayout).setTag(null)
        this.scrollView.setTag(null)
        setContainedBinding(this.headerInclude)
        this.typeDropdown.setTag(null)
        this.expiryDropdown.setTag(null)
        setRootTag(root)
        // The id 1 given here is passed back to onClick, which does not look at it.
        clickHandler = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * Ids 12 and 11 must match the ids sent by notifyPropertyChanged in setViewModel and
     * setFragment. Any other id returns false so the caller knows this layout has no such
     * variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            12 -> setViewModel(variable as CardFormViewModel?)
            11 -> setFragment(variable as ActivateCardFragment?)
            else -> return false
        }
        return true
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration (1 month, 2 card number, 3
     * year); slot 0 is the header. The casts only check the type, and each handler just sets its
     * bit.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeHeaderInclude(`object` as RecipientAccountBinding3?, fieldId)
            1 -> {
                `object` as MutableLiveData<*>?
                return onChangeViewModelExpMonthInput(fieldId)
            }
            2 -> {
                `object` as MutableLiveData<*>?
                return onChangeViewModelCardNumberInput(fieldId)
            }
            3 -> {
                `object` as MutableLiveData<*>?
                return onChangeViewModelExpYearInput(fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 counts as a change; any other id returns false and schedules no rebind.
     */
    private fun onChangeHeaderInclude(HeaderInclude: RecipientAccountBinding3?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 0x2, which executeBindings reads through mask 0x52 to refresh the month text.
     */
    fun onChangeViewModelExpMonthInput(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 0x4, which only the 0x54 branch reads, so just the card number text is refreshed.
     */
    fun onChangeViewModelCardNumberInput(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Sets bit 0x8, read through mask 0x58 to refresh the year text.
     */
    fun onChangeViewModelExpYearInput(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and zeroing the flags in one locked step means a change arriving during the pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = mViewModel
        val javaLangStringViewModelExpMonthInputtoString: String?
        val javaLangStringViewModelCardNumberInputtoString: String?
        val fragment = mFragment
        val javaLangStringViewModelExpYearInputtoString: String?
        val fragmentCardNumberWatcher: ActivateCardNumberWatcher?
        if ((dirtyFlags and 0x60L) != 0L) {
            if (fragment != null) {
                val agentRef = Ref.ObjectRef<String?>()
                agentRef.element = ""
                fragmentCardNumberWatcher = ActivateCardNumberWatcher(agentRef,fragment)
            } else {
                fragmentCardNumberWatcher = null
            }
        } else {
            fragmentCardNumberWatcher = null
        }
        // Mask 0x5e covers the three LiveData bits, the view model bit 0x10 and 0x40. After
        // setViewModel only 0x10 is set, so all three inner masks match and each LiveData is
        // re-registered and read. After a cardNumberInput change only 0x4 is set, so only the 0x54
        // branch runs; the other two values stay null and are never applied.
        if ((dirtyFlags and 0x5eL) != 0L) {
            if ((dirtyFlags and 0x52L) != 0L) {
                val ViewModelExpMonthInputliveData = viewModel?.expMonthInput
                // Re-registering moves the observer to the current view model's LiveData, or drops
                // it when there is none. Later changes come back through onFieldChange with slot
                // 1.
                updateLiveDataRegistration(1,ViewModelExpMonthInputliveData)
                if (ViewModelExpMonthInputliveData != null) {
                    // read viewModel.expMonthInput.value
                    javaLangStringViewModelExpMonthInputtoString = ViewModelExpMonthInputliveData.value
                } else {
                    javaLangStringViewModelExpMonthInputtoString = null
                }
            } else {
                javaLangStringViewModelExpMonthInputtoString = null
            }
            if ((dirtyFlags and 0x54L) != 0L) {
                val ViewModelCardNumberInputliveData = viewModel?.cardNumberInput
                updateLiveDataRegistration(2,ViewModelCardNumberInputliveData)
                if (ViewModelCardNumberInputliveData != null) {
                    // read viewModel.cardNumberInput.value
                    javaLangStringViewModelCardNumberInputtoString = ViewModelCardNumberInputliveData.value
                } else {
                    javaLangStringViewModelCardNumberInputtoString = null
                }
            } else {
                javaLangStringViewModelCardNumberInputtoString = null
            }
            if ((dirtyFlags and 0x58L) != 0L) {
                val ViewModelExpYearInputliveData = viewModel?.expYearInput
                updateLiveDataRegistration(3,ViewModelExpYearInputliveData)
                if (ViewModelExpYearInputliveData != null) {
                    // read viewModel.expYearInput.value
                    javaLangStringViewModelExpYearInputtoString = ViewModelExpYearInputliveData.value
                } else {
                    javaLangStringViewModelExpYearInputtoString = null
                }
            } else {
                javaLangStringViewModelExpYearInputtoString = null
            }
        } else {
            javaLangStringViewModelExpMonthInputtoString = null
            javaLangStringViewModelExpYearInputtoString = null
            javaLangStringViewModelCardNumberInputtoString = null
        }
        /*--
        ~ Action Click listeners
        --*/
        if ((dirtyFlags and 0x40L) != 0L) {
            // Action methods
            // Click listeners
            this.submitButton.setOnClickListener(clickHandler)
            // Only a full rebind installs the click handler and the three watchers. setTextWatcher
            // calls each listener's onChange as the text changes, which copies the text into the
            // LiveData.
            TextViewBindingAdapter.setTextWatcher(
                cardNumberInput!!,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                cardNumberWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                typeDropdown!!,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                monthWatcher
            )
            TextViewBindingAdapter.setTextWatcher(
                expiryDropdown!!,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                yearWatcher
            )
        }
        // Writes the LiveData value back into the view. TextViewBindingAdapter.setText returns
        // early when the text is already equal, so the round trip started by a watcher does not
        // loop.
        if ((dirtyFlags and 0x54L) != 0L) {
            // Getter calls
            // Direct data binding logic
            TextViewBindingAdapter.setText(cardNumberInput!!, javaLangStringViewModelCardNumberInputtoString)
        }
        // addTextChangedListener adds and never removes, so the watcher attached by the previous
        // pass is taken off before the new one is added.
        if ((dirtyFlags and 0x60L) != 0L) {
            // Attach the fragment's card number watcher to the input
            this.cardNumberInput.removeTextChangedListener(attachedCardNumberWatcher)
            // The new watcher is remembered even when it is null, so the next rebuild removes only
            // what was actually added.
            attachedCardNumberWatcher = fragmentCardNumberWatcher
            if (fragmentCardNumberWatcher != null) this.cardNumberInput.addTextChangedListener(fragmentCardNumberWatcher)
        }
        // typeDropdown shows expMonthInput and sends edits back through monthWatcher. Both sides
        // must change together if the field is rebound.
        if ((dirtyFlags and 0x52L) != 0L) {
            // Getter calls
            // Direct data binding logic
            TextViewBindingAdapter.setText(typeDropdown!!, javaLangStringViewModelExpMonthInputtoString)
        }
        if ((dirtyFlags and 0x58L) != 0L) {
            // Getter calls
            // Direct data binding logic
            TextViewBindingAdapter.setText(expiryDropdown!!, javaLangStringViewModelExpYearInputtoString)
        }
        // Rebinds the included header in the same pass, after this layout's own views.
        executeBindingsOn(headerInclude)
    }

    /**
     * Work is pending when this binding has any bit set or the header still has work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Overwrites the bits with 0x40 alone. Every mask in executeBindings includes 0x40, so one
     * pass refreshes the watchers, the three texts and the fragment watcher.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x40L
        }
        headerInclude.invalidateAll()
        requestRebind()
    }

    /**
     * Copies the card number input text into viewModel.cardNumberInput. It does nothing while no
     * view model is bound.
     */
    private inner class CardNumberWatcher : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.cardNumberInput

            val cardNumberText = TextViewBindingAdapter.getTextString(cardNumberInput)

            val viewModel = mViewModel
            if (viewModel != null) {
                // read viewModel.cardNumberInput
                val cardNumberInput = viewModel.cardNumberInput

                // viewModel.cardNumberInput.set(value)
                if (cardNumberInput != null) {
                    // Assigning value rather than calling postValue works because text watchers
                    // fire on the main thread. The observer then marks bit 0x4, and setText finds
                    // the text unchanged.
                    cardNumberInput.value = cardNumberText
                }
            }
        }
    }

    /**
     * Copies the typeDropdown text into viewModel.expMonthInput. It does nothing without a view
     * model.
     */
    private inner class MonthWatcher : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.expMonthInput

            val expMonthText = TextViewBindingAdapter.getTextString(typeDropdown)

            val viewModel = mViewModel
            if (viewModel != null) {
                // read viewModel.expMonthInput
                val expMonthInput = viewModel.expMonthInput

                // viewModel.expMonthInput.set(value)
                if (expMonthInput != null) {
                    expMonthInput.value = expMonthText
                }
            }
        }
    }

    /**
     * Copies the expiryDropdown text into viewModel.expYearInput. It does nothing without a view
     * model.
     */
    private inner class YearWatcher : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.expYearInput

            val expYearText = TextViewBindingAdapter.getTextString(expiryDropdown)

            val viewModel = mViewModel
            if (viewModel != null) {
                // read viewModel.expYearInput
                val expYearInput = viewModel.expYearInput

                // viewModel.expYearInput.set(value)
                if (expYearInput != null) {
                    expYearInput.value = expYearText
                }
            }
        }
    }

    companion object {

        /**
         * The 18 slots match the count given to mapBindings. The card_selection_item layout is
         * included under slot 1, the ConstraintLayout, and bound into slot 6 as headerInclude.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(18)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(
                1,
                arrayOf("card_selection_item"),
                intArrayOf(6),
                intArrayOf(com.belrarix.rapidpay.R.layout.card_selection_item)
            )
            // Maps these ids to slots 7 to 17 so mapBindings can place the views. Only 11, 12, 13,
            // 16 and 17 are cast in the constructor; the others are only located.
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.guideline_begin, 7)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.guideline_end, 8)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.guideline_center, 9)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_rp_information, 10)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_rp_card_number, 11)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_input_exp_month, 12)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_input_exp_year, 13)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_or, 14)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.select_rapid_card, 15)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.group_wages, 16)
            sViewsWithIds.put(com.belrarix.rapidpay.R.id.txt_activate_card, 17)
        }
    }
    /* flag mapping
        flag 0 (0x1L): headerInclude
        flag 1 (0x2L): viewModel.expMonthInput
        flag 2 (0x4L): viewModel.cardNumberInput
        flag 3 (0x8L): viewModel.expYearInput
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): fragment
        flag 6 (0x40L): null
    flag mapping end*/

    /*--
     ~ View model for card details.
    --*/

    override fun setViewModel(ViewModel: CardFormViewModel?) {
        // Bit 0x10 makes the next pass re-register and read all three LiveData from the new view
        // model.
        this.mViewModel = ViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    /*--
        ~ Includes.
       --*/

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        // Forwarded so the header's own LiveData observers follow the same lifecycle, since
        // LiveData bindings observe nothing without an owner.
        super.setLifecycleOwner(lifecycleOwner)
        headerInclude.lifecycleOwner = lifecycleOwner
    }

    /*--
    ~ Fragment element.
    --*/

    override fun setFragment(Fragment: ActivateCardFragment?) {
        // Bit 0x20 reaches only mask 0x60, so changing the fragment just rebuilds and swaps the
        // card number watcher.
        this.mFragment = Fragment
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    /*--
    ~ Click Action handling.
    --*/


    override fun onClick(action: Int) {
        // A click does nothing until a view model is bound. Every field read here comes from that
        // view model at click time.
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.editEnabled.value = true
            val selectedCard = viewModel.selectedCard
            // fetch data
            val cardNumberData = viewModel.cardNumberInput
            val cardNumberError = viewModel.cardNumberError
            val expMonthError = viewModel.expMonthError
            val expYearError = viewModel.expYearError
            // check validity
            if (selectedCard == null) {
                // With no selected card, the three typed values are validated, with null read as
                // empty. The check below reads only the error LiveData, so it depends on these
                // validators setting them. With a selected card, all three errors are cleared
                // instead.
                viewModel.validateCardNumber(cardNumberData.value ?: "")
                viewModel.validateExpMonth(viewModel.expMonthInput.value ?: "")
                viewModel.validateExpYear(viewModel.expYearInput.value ?: "")
            } else {
                // valid
                cardNumberError.value = null
                expMonthError.value = null
                expYearError.value = null
            }
            // The request is sent only when all three errors are null.
            if (cardNumberError.value == null && expMonthError.value == null && expYearError.value == null) {
                // card is valid, submit information
                viewModel.isLoading.value = true
                val dashBoardDetailsRequest = DashBoardDetailsRequest()
                val identifier = Identifier()
                // check length and type for request type
                if (cardNumberData.value!!.length > 10) {
                    SessionState.state = true
                    identifier.cardNumber = cardNumberData.value.toString().filter { it.isDigit() }
                } else {
                    //get card id from selected card
                    viewModel.selectedCard?.let {
                        SessionState.state = false
                        SessionState.selectedCard = it
                        identifier.cardId = it.cardExternalID.toString()
                    }
                }
                dashBoardDetailsRequest.identifier = identifier
                // run coroutine
                viewModel.viewModelScope.launch {
                    FetchDashBoardDetailsCoroutine(viewModel, dashBoardDetailsRequest)()
                }
            }
        }
    }
}
