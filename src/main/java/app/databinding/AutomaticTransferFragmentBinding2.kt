/*
 * Binds a scrollable automatic-transfer form to an AutoTransferEditViewModel and an
 * AutomaticTransferFragment, keeping seven of the model's LiveData strings and eight text inputs
 * in step in both directions. Setting either variable, or a change in one of those LiveData, ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the lock and updates only the views whose bits are set. Eight InverseBindingListener
 * fields copy typed text back into the LiveData, and two ClickHandler fields route taps into
 * onClick. A GroupingTextWatcher on endDateInput is rebuilt whenever the fragment changes.
 */
package app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import app.databinding.callback.ClickHandler
import app.autotransfer.DefaultUnitAction
import app.autotransfer.GroupingTextWatcher
import app.util2.AppConstants.AppUtils
import autotransfer.viewmodel.AutoTransferEditViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.AmountPercentLayout
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
import kotlin.jvm.internal.Ref

class AutomaticTransferFragmentBinding2 : AutomaticTransferBindingBase, ClickHandler.ClickCallback {
    /**
     * Runs after amountInput's text changes and copies the text into accountNumber; nothing is
     * stored while transferData or that LiveData is null. The write comes back through
     * onFieldChange with local id 5, so the next pass sets the same string into amountInput, which
     * TextViewBindingAdapter.setText leaves alone when the text is unchanged, so no loop forms.
     */
    val amountListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value: String = TextViewBindingAdapter.getTextString(amountInput)
            val accountData: AutoTransferEditViewModel? = transferData
            if (accountData != null) {
                val liveDataAccountNumber = accountData.accountNumber
                if (liveDataAccountNumber != null) {
                    liveDataAccountNumber.setValue(value)
                }
            }
        }
    }
    /**
     * Copies dateInput's text into cvv, the same LiveData that cardNumberListener fills from
     * limitInput; executeBindings writes cvv into both views, so typing in one shows up in the
     * other after the next pass.
     */
    val routingListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value: String = TextViewBindingAdapter.getTextString(dateInput)
            val accountData: AutoTransferEditViewModel? = transferData
            if (accountData != null) {
                val liveDataCvv = accountData.cvv
                if (liveDataCvv != null) {
                    liveDataCvv.setValue(value)
                }
            }
        }
    }
    /**
     * Copies startDateInput's text into routingNumber, which executeBindings writes back only to
     * startDateInput.
     */
    val accountListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value: String = TextViewBindingAdapter.getTextString(startDateInput)
            val accountData: AutoTransferEditViewModel? = transferData
            if (accountData != null) {
                val liveDataRoutingNumber = accountData.routingNumber
                if (liveDataRoutingNumber != null) {
                    liveDataRoutingNumber.setValue(value)
                }
            }
        }
    }
    /**
     * Copies endDateInput's text into cardNumber; the GroupingTextWatcher attached to the same
     * view receives those edits as a separate listener.
     */
    val confirmAccountListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value: String = TextViewBindingAdapter.getTextString(endDateInput)
            val accountData: AutoTransferEditViewModel? = transferData
            if (accountData != null) {
                val liveDataCardNumber = accountData.cardNumber
                if (liveDataCardNumber != null) {
                    liveDataCardNumber.setValue(value)
                }
            }
        }
    }
    /**
     * Copies noteInput's text into confirmAccountNumber (local id 0, dirty bit 0x1).
     */
    val bankCvvListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value: String = TextViewBindingAdapter.getTextString(noteInput)
            val accountData: AutoTransferEditViewModel? = transferData
            if (accountData != null) {
                val liveDataConfirmAccountNumber = accountData.confirmAccountNumber
                if (liveDataConfirmAccountNumber != null) {
                    liveDataConfirmAccountNumber.setValue(value)
                }
            }
        }
    }
    /**
     * Second writer of cvv, from limitInput; the last edit in either dateInput or limitInput wins.
     */
    val cardNumberListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value: String = TextViewBindingAdapter.getTextString(limitInput)
            val accountData: AutoTransferEditViewModel? = transferData
            if (accountData != null) {
                val liveDataCvv = accountData.cvv
                if (liveDataCvv != null) {
                    liveDataCvv.setValue(value)
                }
            }
        }
    }
    /**
     * Copies nameInput's text into holderName.
     */
    val daysListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value: String = TextViewBindingAdapter.getTextString(nameInput)
            val accountData: AutoTransferEditViewModel? = transferData
            if (accountData != null) {
                val liveDataHolderName = accountData.holderName
                if (liveDataHolderName != null) {
                    liveDataHolderName.setValue(value)
                }
            }
        }
    }
    /**
     * Copies descriptionInput's text into accountOwnerName.
     */
    val cvvListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val value: String = TextViewBindingAdapter.getTextString(descriptionInput)
            val accountData: AutoTransferEditViewModel? = transferData
            if (accountData != null) {
                val liveDataAccountOwnerName = accountData.accountOwnerName
                if (liveDataAccountOwnerName != null) {
                    liveDataAccountOwnerName.setValue(value)
                }
            }
        }
    }
    /**
     * Dirty bits: 0x1 confirmAccountNumber, 0x2 cardNumber, 0x4 holderName, 0x8 cvv, 0x10
     * accountOwnerName, 0x20 accountNumber and 0x40 routingNumber (LiveData local ids 0 to 6),
     * then 0x80 fragment, 0x100 transferData and 0x200 full rebind. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x200.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Sends iconTwo taps to onClick with id 1.
     */
    val noteClickListener: ClickHandler
    /**
     * Sends submitButton taps to onClick with id 2.
     */
    val actionClickListener: ClickHandler
    /**
     * The grouping watcher now on endDateInput, kept so executeBindings can remove it before
     * adding a replacement; without it, each fragment change would stack another watcher.
     */
    private var attachedGroupingWatcher: GroupingTextWatcher? = null

    /**
     * mapBindings collects 39 view slots, using the ids in sViewsWithIds for the listed ones, and
     * hands the array to the private constructor.
     */
    constructor(view: View, component: DataBindingComponent?)
        : this(component, view, ViewDataBinding.mapBindings(component, view, 39, null, sViewsWithIds))

    /**
     * Each slot index is cast to the view type the base constructor expects at that position, so
     * these indices, the layout and sViewsWithIds must agree; a view of the wrong type throws
     * ClassCastException during inflation.
     */
    private constructor(`object`: DataBindingComponent?, root: View, flags: Array<Any?>)
        : super(`object`, root, (flags[29] as AmountPercentLayout?), (flags[17] as ConstraintLayout?), (flags[10] as MaterialButton?), (flags[25] as ConstraintLayout?), (flags[3] as TextInputEditText?), (flags[23] as AutoCompleteTextView?), (flags[5] as TextInputEditText?), (flags[1] as TextInputEditText?), (flags[7] as TextInputEditText?), (flags[4] as TextInputEditText?), (flags[8] as TextInputEditText?), (flags[38] as AutoCompleteTextView?), (flags[6] as TextInputEditText?), (flags[2] as TextInputEditText?), (flags[15] as ImageView?), (flags[9] as ImageView?), (flags[13] as ImageView?), (flags[36] as RadioButton?), (flags[33] as RadioGroup?), (flags[35] as RadioButton?), (flags[34] as RadioButton?), (flags[0] as ScrollView?), (flags[20] as TextInputLayout?), (flags[22] as TextInputLayout?), (flags[24] as TextInputLayout?), (flags[18] as TextInputLayout?), (flags[27] as TextInputLayout?), (flags[21] as TextInputLayout?), (flags[30] as TextInputLayout?), (flags[37] as TextInputLayout?), (flags[26] as TextInputLayout?), (flags[19] as TextInputLayout?), (flags[14] as TextView?)) {
        // Clears the layout tags on the bound views and then marks root as owned by this binding.
        submitButton.setTag(null)
        amountInput.setTag(null)
        dateInput.setTag(null)
        startDateInput.setTag(null)
        endDateInput.setTag(null)
        noteInput.setTag(null)
        limitInput.setTag(null)
        nameInput.setTag(null)
        descriptionInput.setTag(null)
        iconTwo.setTag(null)
        scrollView.setTag(null)
        setRootTag(root)
        this.noteClickListener = ClickHandler(this, 1)
        this.actionClickListener = ClickHandler(this, 2)
        // Sets the full-rebind bit, so the first executeBindings attaches every listener and fills
        // every field.
        invalidateAll()
    }

    /**
     * Called by both ClickHandler fields with the id each was created with.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            // Submit: when transferData is null, nothing happens, not even the amount sync. The
            // sync runs before submitForm, so the model already holds the synced values when it
            // submits.
            2 -> {
                val transferDataNullable: AutoTransferEditViewModel? = transferData
                if (transferDataNullable != null) {
                    // the amount typed last, whose field keeps its focus when Ok is tapped, as Save hands it on
                    this.fragment?.syncAmountValues()
                    transferDataNullable.submitForm()
                }
            }
            // Info icon: shows the frequency notes resource in a message dialog with an ok label,
            // passing DefaultUnitAction for both callbacks; skipped when no fragment is set.
            1 -> {
                val fragmentNullable: Fragment? = this.fragment
                if (fragmentNullable != null) {
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // to a context.
                    val context: Context = fragmentNullable.requireContext()
                    val notes = fragmentNullable.resources.getString(R.string.frequency_notes)
                    val ok = fragmentNullable.resources.getString(R.string.ok)
                    AppUtils.showMessageDialog(context, "", notes, ok, DefaultUnitAction, null, DefaultUnitAction)
                }
            }
        }
    }

    /**
     * Bit 0x80 appears only in the watcher mask 0x280, so a new fragment rebuilds the endDateInput
     * watcher and leaves the texts and listeners untouched.
     */
    override fun setFragment(fragment: AutomaticTransferFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(39)
        super.requestRebind()
    }

    /**
     * Bit 0x100 is in every per-field mask (0x301 to 0x340), so a new model re-reads all seven
     * LiveData, moves the observers to them and rewrites every bound field. A null model
     * unregisters them and passes null text to those fields.
     */
    override fun setTransferData(transferData: AutoTransferEditViewModel?) {
        this.transferData = transferData
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(40)
        super.requestRebind()
    }

    /**
     * Marks routingNumber dirty (0x40) only when its LiveData reports fieldId 0; any other fieldId
     * returns false, so no rebind is requested.
     */
    fun onTransferDataRoutingNumber(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    /**
     * Trace: a cvv change reaches onFieldChange(3), which sets 0x8. Here 0x8 matches only 0x37f
     * and 0x308, so cvv is re-read and written into dateInput and limitInput while the other
     * fields, the listeners and the watcher stay as they are.
     */
    public override fun executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        val dirtyFlags: Long = synchronized(this) {
            val localLong = mDirtyFlags
            mDirtyFlags = 0L
            localLong
        }
        val fragment: AutomaticTransferFragment? = this.fragment
        val transferData: AutoTransferEditViewModel? = transferData
        // 0x280 is the fragment bit (0x80) or the full-rebind bit (0x200).
        val watcherFlags = dirtyFlags and 0x280L
        // A new watcher is built on each such pass when a fragment is set; otherwise it stays
        // null.
        val groupingWatcher: GroupingTextWatcher?
        if (watcherFlags != 0L && fragment != null) {
            // Holds the last text seen by the watcher, starting empty
            val previousText = Ref.ObjectRef<String>()
            previousText.element = ""
            groupingWatcher = GroupingTextWatcher(previousText, fragment)
        } else {
            groupingWatcher = null
        }
        // These stay null unless their bit is set; such nulls are never written, because each
        // setText below tests the same mask as the read.
        var confirmAccountNumber: String? = null
        var cardNumber: String? = null
        var holderName: String? = null
        var cvv: String? = null
        var accountOwnerName: String? = null
        var accountNumber: String? = null
        var routingNumber: String? = null
        // 0x37f is every bit except the fragment bit, so a change of fragment alone skips all
        // LiveData reads.
        if ((dirtyFlags and 0x37fL) != 0L) {
            if ((dirtyFlags and 0x301L) != 0L) {
                val liveDataConfirmAccountNumber =
                    if (transferData != null) transferData.confirmAccountNumber else null
                // The local ids 0 to 6 given to updateLiveDataRegistration must match the cases in
                // onFieldChange and the bits tested here; registering null detaches the previous
                // observer.
                updateLiveDataRegistration(0, liveDataConfirmAccountNumber)
                confirmAccountNumber = liveDataConfirmAccountNumber?.value
            }
            if ((dirtyFlags and 0x302L) != 0L) {
                val liveDataCardNumber =
                    if (transferData != null) transferData.cardNumber else null
                updateLiveDataRegistration(1, liveDataCardNumber)
                cardNumber = liveDataCardNumber?.value
            }
            if ((dirtyFlags and 0x304L) != 0L) {
                val liveDataHolderName =
                    if (transferData != null) transferData.holderName else null
                updateLiveDataRegistration(2, liveDataHolderName)
                holderName = liveDataHolderName?.value
            }
            if ((dirtyFlags and 0x308L) != 0L) {
                val liveDataCvv = if (transferData != null) transferData.cvv else null
                updateLiveDataRegistration(3, liveDataCvv)
                cvv = liveDataCvv?.value
            }
            if ((dirtyFlags and 0x310L) != 0L) {
                val liveDataAccountOwnerName =
                    if (transferData != null) transferData.accountOwnerName else null
                updateLiveDataRegistration(4, liveDataAccountOwnerName)
                accountOwnerName = liveDataAccountOwnerName?.value
            }
            if ((dirtyFlags and 0x320L) != 0L) {
                val liveDataAccountNumber =
                    if (transferData != null) transferData.accountNumber else null
                updateLiveDataRegistration(5, liveDataAccountNumber)
                accountNumber = liveDataAccountNumber?.value
            }
            if ((dirtyFlags and 0x340L) != 0L) {
                val liveDataRoutingNumber =
                    if (transferData != null) transferData.routingNumber else null
                updateLiveDataRegistration(6, liveDataRoutingNumber)
                routingNumber = liveDataRoutingNumber?.value
            }
        }
        // Text listeners and click handlers are attached only on a full rebind. Later model or
        // fragment changes reuse them, because each one reads transferData or fragment when it
        // runs.
        if ((dirtyFlags and 0x200L) != 0L) {
            submitButton.setOnClickListener(this.actionClickListener)
            TextViewBindingAdapter.setTextWatcher(
                amountInput,
                null,
                null,
                null,
                amountListener
            )
            TextViewBindingAdapter.setTextWatcher(
                dateInput,
                null,
                null,
                null,
                routingListener
            )
            TextViewBindingAdapter.setTextWatcher(
                startDateInput,
                null,
                null,
                null,
                accountListener
            )
            TextViewBindingAdapter.setTextWatcher(
                endDateInput,
                null,
                null,
                null,
                confirmAccountListener
            )
            TextViewBindingAdapter.setTextWatcher(
                noteInput,
                null,
                null,
                null,
                bankCvvListener
            )
            TextViewBindingAdapter.setTextWatcher(
                limitInput,
                null,
                null,
                null,
                cardNumberListener
            )
            TextViewBindingAdapter.setTextWatcher(
                nameInput,
                null,
                null,
                null,
                daysListener
            )
            TextViewBindingAdapter.setTextWatcher(
                descriptionInput,
                null,
                null,
                null,
                cvvListener
            )
            iconTwo.setOnClickListener(noteClickListener)
        }
        if ((dirtyFlags and 0x320L) != 0L) {
            TextViewBindingAdapter.setText(amountInput, accountNumber)
        }
        // cvv feeds two views, so both are rewritten whenever it changes.
        if ((dirtyFlags and 0x308L) != 0L) {
            TextViewBindingAdapter.setText(dateInput, cvv)
            TextViewBindingAdapter.setText(limitInput, cvv)
        }
        if ((dirtyFlags and 0x340L) != 0L) {
            TextViewBindingAdapter.setText(startDateInput, routingNumber)
        }
        // On every fragment change or full rebind the earlier watcher is removed, and a new one
        // is added only when a fragment is set.
        if (watcherFlags != 0L) {
            // The old watcher must be removed before the replacement is added, or endDateInput
            // would run both on every edit.
            val oldWatcher = attachedGroupingWatcher
            if (oldWatcher != null) {
                this.endDateInput.removeTextChangedListener(oldWatcher)
            }
            attachedGroupingWatcher = groupingWatcher
            if (groupingWatcher != null) {
                // Added before endDateInput's text is set below, so on a full rebind the new
                // watcher also sees the card number being written into the field.
                this.endDateInput.addTextChangedListener(groupingWatcher)
            }
        }
        if ((dirtyFlags and 0x302L) != 0L) {
            TextViewBindingAdapter.setText(endDateInput, cardNumber)
        }
        if ((dirtyFlags and 0x301L) != 0L) {
            TextViewBindingAdapter.setText(noteInput, confirmAccountNumber)
        }
        if ((dirtyFlags and 0x304L) != 0L) {
            TextViewBindingAdapter.setText(nameInput, holderName)
        }
        if ((dirtyFlags and 0x310L) != 0L) {
            TextViewBindingAdapter.setText(descriptionInput, accountOwnerName)
        }
    }

    /**
     * Marks accountNumber dirty (0x20) for LiveData fieldId 0.
     */
    fun onTransferDataAccountNumber(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Marks cvv dirty (0x8), which refreshes both dateInput and limitInput.
     */
    fun onTransferDataCvv(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    /**
     * Marks cardNumber dirty (0x2), which refreshes endDateInput.
     */
    fun onTransferDataCardNumber(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * True while any dirty bit is set, including right after construction.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Marks holderName dirty (0x4), which refreshes nameInput.
     */
    fun onTransferDataHolderName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    /**
     * Assigns 0x200 instead of ORing it in; that bit is in every mask executeBindings tests, so
     * any pending bits it overwrites are still covered by the full pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * Marks accountOwnerName dirty (0x10), which refreshes descriptionInput.
     */
    fun onTransferDataAccountOwnerName(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    /**
     * Called with the local id passed to updateLiveDataRegistration whenever that LiveData
     * changes. Local id 0 is handled inline and sets the confirmAccountNumber bit 0x1; a true
     * result makes the framework request a rebind.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return when (localFieldId) {
            0 -> {
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                        changed = true
                    }
                }
                changed
            }
            1 -> onTransferDataCardNumber(fieldId)
            2 -> onTransferDataHolderName(fieldId)
            3 -> onTransferDataCvv(fieldId)
            4 -> onTransferDataAccountOwnerName(fieldId)
            5 -> onTransferDataAccountNumber(fieldId)
            6 -> onTransferDataRoutingNumber(fieldId)
            else -> false
        }
    }

    /**
     * 39 and 40 are the ids that the setters also pass to notifyPropertyChanged. A non-null value
     * of the wrong type throws ClassCastException, and unknown ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            39 -> setFragment(variable as AutomaticTransferFragment?)
            40 -> setTransferData(variable as AutoTransferEditViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guideline_begin, 11)
            sViewsWithIds.put(R.id.guideline_end, 12)
            sViewsWithIds.put(R.id.img_transfer_type, 13)
            sViewsWithIds.put(R.id.txt_transfer_type, 14)
            sViewsWithIds.put(R.id.img_delete, 15)
            sViewsWithIds.put(R.id.info_layout, 16)
            sViewsWithIds.put(R.id.bank_account_info_layout, 17)
            sViewsWithIds.put(R.id.txt_input_bank_name, 18)
            sViewsWithIds.put(R.id.txt_input_routing_number, 19)
            sViewsWithIds.put(R.id.txt_input_account_number, 20)
            sViewsWithIds.put(R.id.txt_input_confirm_account_number, 21)
            sViewsWithIds.put(R.id.txt_input_account_type, 22)
            sViewsWithIds.put(R.id.edt_account_type, 23)
            sViewsWithIds.put(R.id.txt_input_bank_cvv, 24)
            sViewsWithIds.put(R.id.card_info_layout, 25)
            sViewsWithIds.put(R.id.txt_input_lname, 26)
            sViewsWithIds.put(R.id.txt_input_card_number, 27)
            sViewsWithIds.put(R.id.txt_details, 28)
            sViewsWithIds.put(R.id.amount_view, 29)
            sViewsWithIds.put(R.id.txt_input_cvv, 30)
            sViewsWithIds.put(R.id.frequency_layout, 31)
            sViewsWithIds.put(R.id.txt_frequency, 32)
            sViewsWithIds.put(R.id.radio_frequency, 33)
            sViewsWithIds.put(R.id.radio_payroll, 34)
            sViewsWithIds.put(R.id.radio_other_load, 35)
            sViewsWithIds.put(R.id.radio_day_of_month, 36)
            sViewsWithIds.put(R.id.txt_input_days, 37)
            sViewsWithIds.put(R.id.edt_days, 38)
        }
    }
}
