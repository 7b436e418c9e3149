/*
 * Binds the ACH account form layout to an AchViewModel and an AchFragment. Six view model LiveData
 * values are pushed into text views, five edit views write typed text back through
 * InverseBindingListeners, and two ClickHandlers route the submit button and the icon to onClick.
 * One dirtyFlags bit mask ties these together: setters, LiveData change callbacks and
 * invalidateAll set bits under a lock, and requestRebind schedules executeBindings. That pass
 * clears the mask and refreshes only the views whose bits are set. The first pass, forced by
 * invalidateAll in init, is the one that attaches the listeners.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ach.viewmodel.AchViewModel
import app.databinding.callback.ClickHandler
import app.util2.AppConstants.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ach.AchFragment

/**
 * The private constructor takes the array filled by mapBindings and hands the superclass its views
 * by slot: slots 0 to 8 are views that carry binding expressions, and slots 12 to 17 are views
 * found through sViewsWithIds.
 */
class AchFragmentBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AchBinding(
    component,
    view,
    bindings[8] as MaterialButton?,
    bindings[2] as TextInputEditText?,
    bindings[6] as TextInputEditText?,
    bindings[5] as TextInputEditText?,
    bindings[3] as TextInputEditText?,
    bindings[7] as ImageView?,
    bindings[0] as ScrollView?,
    bindings[1] as TextView?,
    bindings[4] as AutoCompleteTextView?,
    bindings[17] as TextView?,
    bindings[12] as TextInputLayout?,
    bindings[14] as TextInputLayout?,
    bindings[16] as TextInputLayout?,
    bindings[15] as TextInputLayout?,
    bindings[13] as TextInputLayout?
),
    ClickHandler.ClickCallback {

    /**
     * mapBindings walks the inflated view tree and fills an 18-slot array, using sViewsWithIds for
     * views located by id; the null argument means this layout declares no included bindings.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 18, null, sViewsWithIds)
    )

    // Two-way bindings: each listener copies the edited text back into the view model.
    @JvmField
    val accountNumberListener = InverseBindingListener {
        // Reads accountNameField, the view that executeBindings fills from accountNumber, and
        // stores its text in model.accountNumber; when no model is bound, or that LiveData is
        // null, the edit is dropped.
        val textString = TextViewBindingAdapter.getTextString(accountNameField)
        val viewModel = model
        if (viewModel != null) {
            val accountNumber = viewModel.accountNumber
            if (accountNumber != null) {
                accountNumber.value = textString
            }
        }
    }

    /**
     * Pairs routingField with holderName: executeBindings writes holderName into routingField, and
     * this listener writes routingField's text back into holderName.
     */
    @JvmField
    val routingNumberListener = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(routingField)
        val viewModel = model
        if (viewModel != null) {
            val accountName = viewModel.holderName
            if (accountName != null) {
                accountName.value = textString
            }
        }
    }

    /**
     * Pairs accountNumberField with bankAddress in both directions, the same way as the listeners
     * above.
     */
    @JvmField
    val accountTypeListener = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(accountNumberField)
        val viewModel = model
        if (viewModel != null) {
            val bankAddress = viewModel.bankAddress
            if (bankAddress != null) {
                bankAddress.value = textString
            }
        }
    }

    /**
     * Pairs confirmField with routingNumber in both directions.
     */
    @JvmField
    val nickNameListener = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(confirmField)
        val viewModel = model
        if (viewModel != null) {
            val routingNumber = viewModel.routingNumber
            if (routingNumber != null) {
                routingNumber.value = textString
            }
        }
    }

    /**
     * Pairs bankDropdown with nickname in both directions; as with the others, nothing is written
     * while no model is bound.
     */
    @JvmField
    val bankNameListener = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(bankDropdown)
        val viewModel = model
        if (viewModel != null) {
            val nickname = viewModel.nickname
            if (nickname != null) {
                nickname.value = textString
            }
        }
    }

    /**
     * Bit mask of pending work, guarded by synchronized(this). Bits 0x1, 0x2, 0x4, 0x8, 0x10 and
     * 0x20 mark a change in the LiveData registered under local ids 0 to 5, 0x40 a new fragment,
     * 0x80 a new model and 0x100 a full rebind. The -1 start value is replaced by 256 when init
     * calls invalidateAll.
     */
    @JvmField
    var dirtyFlags = -1L

    /**
     * Created in init with this binding and id 2, the id that onClick treats as the submit button.
     */
    @JvmField
    val callback: ClickHandler?

    @JvmField
    val callback2: ClickHandler?

    init {
        // mapBindings has already collected these views, so their tags are cleared; setRootTag
        // then links the root view to this binding.
        submitButton.tag = null
        accountNameField.tag = null
        routingField.tag = null
        accountNumberField.tag = null
        confirmField.tag = null
        icon.tag = null
        scrollContainer.tag = null
        titleText.tag = null
        bankDropdown.tag = null
        setRootTag(view)
        // invalidateAll comes last: it sets 0x100, so the first executeBindings pass attaches
        // these handlers and the text watchers.
        callback = ClickHandler(this, 2)
        callback2 = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * Handles clicks by id: 1 comes from the icon (callback2) and 2 from submitButton (callback),
     * matching the listeners attached in executeBindings.
     */
    override fun onClick(id: Int) {
        when (id) {
            1 -> {
                val achFragment = fragment
                if (achFragment != null) {
                    // The snackbar is dismissed before the terms state changes; with no fragment
                    // bound, the click does nothing.
                    AppUtils.dismissSnackbar()
                    // Toggles the terms agreement radio image and state
                    if (!achFragment.achViewModel.termsAccepted) {
                        val drawable: Drawable? =
                            ContextCompat.getDrawable(achFragment.requireContext(), R.drawable.ic_radio_check)
                        achFragment.achFragmentBinding.icon.setImageDrawable(drawable)
                        // termsAccepted is the flag the submit branch checks, so the drawable and
                        // this flag are changed together in both branches.
                        achFragment.achViewModel.termsAccepted = true
                    } else {
                        val drawable: Drawable? =
                            ContextCompat.getDrawable(achFragment.requireContext(), R.drawable.ic_radio_uncheck)
                        achFragment.achFragmentBinding.icon.setImageDrawable(drawable)
                        achFragment.achViewModel.termsAccepted = false
                    }
                }
            }
            2 -> {
                val viewModel = model
                if (viewModel != null) {
                    // validationEnabled is set to true before the field handlers run, and the
                    // terms check below reads this value back.
                    val submitClicked = viewModel.validationEnabled
                    submitClicked.value = true

                    // Each field handler is called with its current value, with null passed as an
                    // empty string, before any error value is read.
                    viewModel.onAccountNumberChange(viewModel.accountNumber.value ?: "")
                    viewModel.onRoutingNumberChange(viewModel.routingNumber.value ?: "")
                    viewModel.onNicknameChange(viewModel.nickname.value ?: "")
                    viewModel.onHolderChange(viewModel.holderName.value ?: "")
                    viewModel.onBankNameChange(viewModel.bankAddress.value ?: "")

                    // The terms check runs only when all five field errors are null; otherwise
                    // disclosureError keeps its old value and no account is created.
                    if (viewModel.accountNumberError.value == null && viewModel.routingNumberError.value == null
                        && viewModel.nicknameError.value == null && viewModel.holderNameError.value == null
                        && viewModel.bankNameError.value == null
                    ) {
                        // Reads back the validationEnabled value set above; the !! throws if that
                        // value has become null.
                        val submitClickedValue: Boolean = submitClicked.value!!
                        val termsError = viewModel.disclosureError
                        if (submitClickedValue) {
                            if (viewModel.termsAccepted) {
                                termsError.value = null
                            } else {
                                // Example: every field error is null but the terms are not
                                // accepted, so disclosureError becomes 1 and createAccount below
                                // is skipped; after the terms are accepted, the next submit sets
                                // it back to null.
                                termsError.value = 1
                            }
                        }
                        if (termsError.value == null) {
                            viewModel.createAccount()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets bit 0x40, which no mask in executeBindings tests; onClick reads fragment at click time,
     * so a new fragment takes effect on the next click. notifyPropertyChanged(9) uses the same id
     * that setVariable maps to this setter.
     */
    override fun setFragment(fragment: AchFragment?) {
        this.fragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * Sets bit 0x80, which every LiveData mask in executeBindings includes, so binding a model
     * re-registers and re-reads all six values. Example: 0x80 and 0x181 gives 0x80, which is
     * nonzero, so bankAddress is read and shown.
     */
    override fun setModel(model: AchViewModel?) {
        this.model = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * These helpers handle LiveData change callbacks: fieldId 0 means the whole value changed, so
     * the bit for that local id is set and true is returned; any other fieldId returns false.
     */
    fun onChangeModelTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    fun onChangeModelNickname(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
                return true
            }
        }
        return false
    }

    fun onChangeModelBankName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    fun onChangeModelAccountNumber(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    fun onChangeModelRoutingNumber(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Dispatches a LiveData change by the local id given to updateLiveDataRegistration. Id 0 sets
     * 0x1 here, and ids 1 to 5 go to the helpers above (1 sets 0x2, 2 sets 0x4, 3 sets 0x8, 4 sets
     * 0x10, 5 sets 0x20). Unknown ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var changed = false
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> return onChangeModelAccountNumber(fieldId)
            2 -> return onChangeModelTitle(fieldId)
            3 -> return onChangeModelNickname(fieldId)
            4 -> return onChangeModelBankName(fieldId)
            5 -> return onChangeModelRoutingNumber(fieldId)
        }
        return false
    }

    /**
     * Ids 9 and 10 select the fragment and model setters, and a value of another type makes the
     * cast throw; any other id returns false so the caller knows this binding has no such
     * variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            9 -> setFragment(variable as AchFragment?)
            10 -> setModel(variable as AchViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Any set bit counts as pending, including 0x40, which executeBindings never tests.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces the mask with 0x100 rather than adding to it; every mask in executeBindings
     * includes 0x100, so all views are refreshed and the listeners are reattached.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 256L
        }
        requestRebind()
    }

    public override fun executeBindings() {
        // The mask is copied and cleared in one synchronized block, so a change that arrives
        // during this pass sets a bit for the next pass and is not lost.
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = model

        var bankAddressValue: String? = null
        var accountNameValue: String? = null
        var titleValue: String? = null
        var accountNumberValue: String? = null
        var nicknameValue: String? = null
        var routingNumberValue: String? = null

        // 0x1BF covers the six LiveData bits, the model bit and the full-rebind bit; a pass with
        // only the fragment bit 0x40 skips all reads.
        if (dirtyFlags and 0x1BFL != 0L) {
            // Each block tests 0x180 plus one LiveData bit, so that LiveData is re-registered and
            // read when the model changes, on a full rebind, or when it reports a change itself.
            // updateLiveDataRegistration replaces the observer held for that local id, which
            // routes later changes to onFieldChange. A null model gives a null LiveData, so the
            // value stays null.
            if (dirtyFlags and 0x181L != 0L) {
                val bankAddress = viewModel?.bankAddress
                updateLiveDataRegistration(0, bankAddress)
                if (bankAddress != null) {
                    bankAddressValue = bankAddress.value
                }
            }
            if (dirtyFlags and 0x182L != 0L) {
                val accountName = viewModel?.holderName
                updateLiveDataRegistration(1, accountName)
                if (accountName != null) {
                    accountNameValue = accountName.value
                }
            }
            if (dirtyFlags and 0x184L != 0L) {
                val title = viewModel?.bankName
                updateLiveDataRegistration(2, title)
                if (title != null) {
                    titleValue = title.value
                }
            }
            if (dirtyFlags and 0x188L != 0L) {
                val accountNumber = viewModel?.accountNumber
                updateLiveDataRegistration(3, accountNumber)
                if (accountNumber != null) {
                    accountNumberValue = accountNumber.value
                }
            }
            if (dirtyFlags and 0x190L != 0L) {
                val nickname = viewModel?.nickname
                updateLiveDataRegistration(4, nickname)
                if (nickname != null) {
                    nicknameValue = nickname.value
                }
            }
            if (dirtyFlags and 0x1A0L != 0L) {
                val routingNumber = viewModel?.routingNumber
                updateLiveDataRegistration(5, routingNumber)
                if (routingNumber != null) {
                    routingNumberValue = routingNumber.value
                }
            }
        }

        // Runs only on a full rebind and attaches both click handlers and the inverse listeners;
        // passing null for the before, on and after callbacks installs only the
        // InverseBindingListener.
        if (dirtyFlags and 0x100L != 0L) {
            submitButton.setOnClickListener(callback)
            TextViewBindingAdapter.setTextWatcher(accountNameField, null, null, null, accountNumberListener)
            TextViewBindingAdapter.setTextWatcher(routingField, null, null, null, routingNumberListener)
            TextViewBindingAdapter.setTextWatcher(accountNumberField, null, null, null, accountTypeListener)
            TextViewBindingAdapter.setTextWatcher(confirmField, null, null, null, nickNameListener)
            icon.setOnClickListener(callback2)
            TextViewBindingAdapter.setTextWatcher(bankDropdown, null, null, null, bankNameListener)
        }

        // Text is written under the same masks used for reading, so a view is set only when its
        // value was read in this pass. TextViewBindingAdapter.setText skips text that has not
        // changed, which keeps the inverse listener from firing again for an unchanged value, and
        // a null value leaves the view empty.
        if (dirtyFlags and 0x188L != 0L) {
            TextViewBindingAdapter.setText(accountNameField, accountNumberValue)
        }
        if (dirtyFlags and 0x182L != 0L) {
            TextViewBindingAdapter.setText(routingField, accountNameValue)
        }
        if (dirtyFlags and 0x181L != 0L) {
            TextViewBindingAdapter.setText(accountNumberField, bankAddressValue)
        }
        if (dirtyFlags and 0x1A0L != 0L) {
            TextViewBindingAdapter.setText(confirmField, routingNumberValue)
        }
        if (dirtyFlags and 0x184L != 0L) {
            TextViewBindingAdapter.setText(titleText, titleValue)
        }
        if (dirtyFlags and 0x190L != 0L) {
            TextViewBindingAdapter.setText(bankDropdown, nicknameValue)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.ach_fragment_root, 9)
            put(R.id.guideline_begin, 10)
            put(R.id.guideline_end, 11)
            put(R.id.txt_input_account_number, 12)
            put(R.id.txt_input_routing_number, 13)
            put(R.id.txt_input_account_type, 14)
            put(R.id.txt_input_nick_name, 15)
            put(R.id.txt_input_bank_name, 16)
            put(R.id.txt_agree, 17)
        }
    }
}
