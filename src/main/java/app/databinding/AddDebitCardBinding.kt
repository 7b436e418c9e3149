/*
 * Binds a debit-card entry screen to a card form view model and its fragment. Two-way text
 * bindings move edits from the card number field and two dropdowns into the view model's LiveData,
 * and executeBindings copies LiveData values back into the views. Setters and LiveData callbacks
 * only OR bits into dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the same lock and refreshes only the views whose bits are set. Two ClickHandlers
 * route taps to onClick, which either opens the camera screen or validates the form and then sends
 * a navigation event.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.callback.ClickHandler
import app.cardentry.CardFormViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.instantpay.AddDebitCardFragment
import app.debitcard.screen.ActionAddDebitCardToCamera
import app.debitcard.screen.CardNumberTextWatcher
import kotlin.jvm.internal.Ref

/**
 * Each os index is a slot filled by mapBindings, and each cast must match the view type the layout
 * puts in that slot.
 */
class AddDebitCardBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
    FragmentAddDebitCardBinding(component, view, os[5] as MaterialButton?,
        os[1] as TextInputEditText?, os[0] as ScrollView?,
        os[3] as AutoCompleteTextView?, os[4] as AutoCompleteTextView?,
        os[9] as TextInputLayout?, os[11] as TextInputLayout?,
        os[12] as TextInputLayout?), ClickHandler.ClickCallback {

    /**
     * Thirteen slots are allocated, and sViewsWithIds tells mapBindings which view id goes into
     * which of slots 6 to 12.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, sViewsWithIds))

    /**
     * This is the inverse half of the two-way binding: after the user edits the card number, its
     * current text is written to cardNumber, and with no view model the edit is dropped.
     */
    val cardNumberInputandroidTextAttrChanged = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(cardNumberInput)
        viewModel?.cardNumber?.value = textString
    }

    val expiryDropdownandroidTextAttrChanged = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(expiryDropdown)
        viewModel?.expMonth?.value = textString
    }

    /**
     * typeDropdown is paired with expYear in both directions: its text goes to expYear here, and
     * executeBindings shows expYear in it.
     */
    val typeDropdownandroidTextAttrChanged = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(typeDropdown)
        viewModel?.expYear?.value = textString
    }

    // 0x1 card number, 0x2 exp year, 0x4 exp month, 0x8 fragment, 0x10 view model, 0x20 full rebind
    var dirtyFlags: Long = -1

    /**
     * Holds the watcher last added to cardNumberInput, so the next fragment change can remove it
     * before adding a new one.
     */
    private var attachedListener: CardNumberTextWatcher? = null

    val cameraImage: ImageView

    /**
     * Both handlers call back into onClick with their source number, 1 for the camera image and 2
     * for the submit button.
     */
    val cameraClickHandler: ClickHandler?

    val confirmClickHandler: ClickHandler?

    init {
        this.cameraImage = os[2] as ImageView
        // mapBindings found these views by their tags, and the tags are cleared once the slots are
        // filled.
        this.cameraImage.setTag(null)
        submitButton.setTag(null)
        cardNumberInput.setTag(null)
        expiryDropdown.setTag(null)
        scrollContainer.setTag(null)
        typeDropdown.setTag(null)
        setRootTag(view)
        this.cameraClickHandler = ClickHandler(this, 1)
        this.confirmClickHandler = ClickHandler(this, 2)
        // invalidateAll replaces the initial -1 with only the full-rebind bit, so the first pass
        // wires the listeners and loads every field.
        invalidateAll()
    }

    override fun onClick(clickSource: Int) {
        // On a camera tap, forceValidation is set on the fragment's own addDebitCardViewModel, not
        // on the bound viewModel, before navigating; nothing happens when no fragment is set.
        if (clickSource == 1) {
            val fragment = fragment
            if (fragment != null) {
                fragment.addDebitCardViewModel.forceValidation = true
                fragment.navigateTo(
                    ActionAddDebitCardToCamera(
                        "true"
                    )
                )
            }
        } else if (clickSource == 2) {
            val viewModel = viewModel
            if (viewModel != null) {
                // On a confirm tap, each validator runs with null read as an empty string, so
                // untouched fields are validated too.
                viewModel.enabled.value = true
                val cardNumber = viewModel.cardNumber
                viewModel.validateCardNumber(cardNumber.value ?: "")
                viewModel.validateExpMonth(viewModel.expMonth.value ?: "")
                viewModel.validateExpYear(viewModel.expYear.value ?: "")

                // The code goes on only when all three error values are null; otherwise the errors
                // stay posted and no event is sent.
                if (viewModel.cardNumberError.value == null && viewModel.expMonthError.value == null && viewModel.expYearError.value == null) {
                    // Non-digits are stripped and the first six digits are looked up, e.g. "1234
                    // 5678 9012 3456" gives "1234567890123456" and looks up "123456". ready is set
                    // before navigationEvent is posted.
                    val digits = cardNumber.value!!.filter { Character.isDigit(it) }
                    viewModel.ready = viewModel.cardPrefixes.contains(digits.substring(0, 6))
                    viewModel.navigationEvent.value = Event(Unit)
                }
            }
        }
    }

    /**
     * Sets bit 0x8 and notifies property 15, the same id that setVariable routes here; the next
     * pass rebuilds the card number watcher.
     */
    override fun setFragment(fragment: AddDebitCardFragment?) {
        this.fragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * Bit 0x10 makes the next pass re-register all three LiveData fields against the new view
     * model and copy their values into the views.
     */
    override fun setViewModel(viewModel: CardFormViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    /**
     * Any set bit, including the initial -1, means a pass is still owed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * This assigns rather than ORs: 32 is the full-rebind bit, which every mask in executeBindings
     * includes, so one pass refreshes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32
        }
        requestRebind()
    }

    /**
     * Local field ids match the registration slots in executeBindings: 0 is card number, 1 is exp
     * year and 2 is exp month. Only fieldId 0 marks a field dirty; any other fieldId returns
     * false.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            2 -> return onExpMonthChanged(fieldId)
            1 -> return onExpYearChanged(fieldId)
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    fun onExpMonthChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    fun onExpYearChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    /**
     * Returns true only for the two ids it handles and false for any other id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            15 -> setFragment(variable as AddDebitCardFragment?)
            16 -> setViewModel(variable as CardFormViewModel?)
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        var cardNumberStr: String? = null
        var cardExpMonthStr: String? = null
        var cardExpYearStr: String? = null
        var internalDirtyFlags: Long = 0
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets new bits and gets its own pass.
        synchronized(this) {
            internalDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        val fragment = fragment
        val viewModel = viewModel
        // 0x28 is the fragment bit or the full-rebind bit. Only then, and only if a fragment
        // exists, is a new CardNumberTextWatcher built, with its own previous-text holder starting
        // empty.
        val flag40: Boolean = (internalDirtyFlags and 0x28L) != 0L
        var listener: CardNumberTextWatcher? = null
        if (flag40) {
            if (fragment != null) {
                val previousText = Ref.ObjectRef<String>()
                previousText.element = ""
                listener = CardNumberTextWatcher(previousText, fragment)
            }
        }
        // 0x37 covers every field bit plus view model and full rebind, and each sub-mask pairs one
        // field with 0x30. E.g. setViewModel alone sets 0x10, which passes all three sub-masks, so
        // every field is re-registered and copied while the watcher and click wiring are skipped.
        val flag51: Boolean = (internalDirtyFlags and 0x37L) != 0L
        if (flag51) {
            if ((internalDirtyFlags and 0x31L) != 0L) {
                val cardNumber = viewModel?.cardNumber
                // updateLiveDataRegistration points observer slot 0 at this LiveData; with no view
                // model it gets null and cardNumberStr stays null.
                updateLiveDataRegistration(0, cardNumber)
                cardNumberStr = cardNumber?.value
            }
            if ((internalDirtyFlags and 0x32L) != 0L) {
                val expYear = viewModel?.expYear
                updateLiveDataRegistration(1, expYear)
                cardExpYearStr = expYear?.value
            }
            if ((internalDirtyFlags and 0x34L) != 0L) {
                val expMonth = viewModel?.expMonth
                updateLiveDataRegistration(2, expMonth)
                cardExpMonthStr = expMonth?.value
            }
        }
        val flag32: Boolean = (internalDirtyFlags and 0x20L) != 0L
        // Click listeners and inverse watchers are attached only on a full rebind. They read the
        // current viewModel when they fire, so a new view model needs no rewiring.
        if (flag32) {
            submitButton.setOnClickListener(confirmClickHandler)
            TextViewBindingAdapter.setTextWatcher(
                cardNumberInput,
                null,
                null,
                null,
                cardNumberInputandroidTextAttrChanged
            )
            cameraImage.setOnClickListener(cameraClickHandler)
            TextViewBindingAdapter.setTextWatcher(
                expiryDropdown,
                null,
                null,
                null,
                expiryDropdownandroidTextAttrChanged
            )
            TextViewBindingAdapter.setTextWatcher(
                typeDropdown,
                null,
                null,
                null,
                typeDropdownandroidTextAttrChanged
            )
        }

        if (flag40){
            // addTextChangedListener adds a watcher and does not replace one, so the earlier
            // watcher is removed first; when the fragment is null, none is added.
            attachedListener?.let { cardNumberInput.removeTextChangedListener(it) }
            attachedListener = listener
            if (listener != null) cardNumberInput.addTextChangedListener(listener)
        }
        // TextViewBindingAdapter.setText leaves the view unchanged when the text already matches,
        // so an edit echoed back from LiveData does not loop.
        if ((internalDirtyFlags and 0x31L) != 0L) {
            TextViewBindingAdapter.setText(cardNumberInput, cardNumberStr)
        }
        if ((internalDirtyFlags and 0x34L) != 0L) {
            TextViewBindingAdapter.setText(expiryDropdown, cardExpMonthStr)
        }
        if ((internalDirtyFlags and 0x32L) != 0L) {
            TextViewBindingAdapter.setText(typeDropdown, cardExpYearStr)
        }
    }

    /**
     * Maps layout view ids to binding slots; it is filled once when the class loads and shared by
     * every instance.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guideline_begin, 6)
            sViewsWithIds.put(R.id.guideline_end, 7)
            sViewsWithIds.put(R.id.guideline_center, 8)
            sViewsWithIds.put(R.id.txt_input_card_number, 9)
            sViewsWithIds.put(R.id.camera, 10)
            sViewsWithIds.put(R.id.txt_input_exp_month, 11)
            sViewsWithIds.put(R.id.txt_input_exp_year, 12)
        }
    }

}
