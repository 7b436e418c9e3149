/*
 * Binds an alert-preferences layout to an AlertPrefViewModel, with two-way text binding on two
 * input fields. The constructor fills a 22-slot view array and passes the typed views to
 * PaymentFormBinding. It then calls invalidateAll, so the first executeBindings runs with bit 0x4
 * set. Setting the view model marks bit 0x1 and requests a rebind; executeBindings copies userName
 * and formattedPhone into the inputs. The inverse listeners write edited text back into the view
 * model. dirtyFlags is shared state, and every read or write of it happens under
 * synchronized(this).
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.alert.viewmodel.AlertPrefViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.alert.AlertPrefFragment
import android.widget.ScrollView

class AlertPrefBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PaymentFormBinding(
    bindingComponent, root,
    bindings[18] as MaterialButton,
    bindings[1] as ConstraintLayout,
    bindings[11] as AutoCompleteTextView,
    bindings[3] as TextInputEditText,
    bindings[13] as AutoCompleteTextView,
    bindings[2] as TextInputEditText,
    bindings[21] as Group,
    bindings[0] as ScrollView,
    bindings[10] as TextInputLayout,
    bindings[9] as TextInputLayout,
    bindings[12] as TextInputLayout,
    bindings[8] as TextInputLayout
) {

    // dirty flag
    var dirtyFlags: Long = -0x1L

    /**
     * Clears the tags on views found by tag lookup, then tags the root with this binding before
     * the first rebind is requested.
     */
    init {
        rootLayout.tag = null
        cardNumberInput.tag = null
        cvvInput.tag = null
        formScroll.tag = null
        setRootTag(root)
        // Replaces the initial all-ones value with 0x4 alone, which is enough for the first pass:
        // 0x4 and 0x5 gives 0x4, so the text is set and the watchers are installed.
        invalidateAll()
    }

    /**
     * mapBindings fills the 22-entry array that the private constructor indexes; entries 4 to 21
     * are found through the view ids in SPARSE_VIEW_IDS.
     */
    constructor(root: View, component: DataBindingComponent?) : this(
        component, root,
        mapBindings(component, root, 22,
            null,
            SPARSE_VIEW_IDS
        )
    )

    /**
     * Stores the model, marks bit 0x1 under the lock, notifies property 26 (the id setVariable
     * accepts) and requests a rebind. The inputs change on the next executeBindings, not here.
     */
    override fun setViewModel(viewModel: AlertPrefViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    /**
     * Executes pending databinding requests
     */
    public override fun executeBindings() {
        // Takes and clears the flags in one locked step, so a change flagged while this pass runs
        // is kept for the next pass rather than lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val viewModel = this.mViewModel
        // 0x5 covers a new view model (0x1) and a full invalidation (0x4); for example, flags 0x1
        // give 0x1, so both inputs are refreshed.
        val textChanged = dirtyFlags and 0x5L
        var viewModelUserName: String? = null
        var viewModelFormattedPhone: String? = null
        // With a null model both values stay null and are still written, so the inputs are cleared
        // rather than left holding old text.
        if (textChanged != 0L && viewModel != null) {
            viewModelUserName = viewModel.userName
            viewModelFormattedPhone = viewModel.formattedPhone
        }
        if (textChanged != 0L) {
            TextViewBindingAdapter.setText(cardNumberInput, viewModelUserName)
            TextViewBindingAdapter.setText(cvvInput, viewModelFormattedPhone)
        }

        // Watchers are installed only on a full invalidation, because the listeners look up
        // mViewModel when the text changes and need no reinstall after a model swap.
        if (dirtyFlags and 0x4L != 0L) {
            TextViewBindingAdapter.setTextWatcher(cardNumberInput, null, null, null, addressChangeListener)
            TextViewBindingAdapter.setTextWatcher(cvvInput, null, null, null, phoneChangeListener)
        }
    }

    /**
     * Inverse binding for cardNumberInput: on each text change it reads the field and stores the
     * text in the current model's userName; with no model set it does nothing.
     */
    val addressChangeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(cardNumberInput)
            mViewModel?.apply {
                userName = textString
            }
        }
    }

    /**
     * Same pattern for cvvInput, storing the text in formattedPhone.
     */
    val phoneChangeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(cvvInput)
            mViewModel?.apply {
                formattedPhone = textString
            }
        }
    }

    /**
     * @return true if there are binding changes that have not been executed yet
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, discarding pending bits; 0x4 alone already reaches the text
            // branch through the 0x5 mask.
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Id 26 goes to setViewModel. Id 25 is only cast, and nothing is stored, so a value of another
     * type throws ClassCastException. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            26 -> {
                setViewModel(variable as AlertPrefViewModel?)
                variableSet = true
            }
            25 -> {
                variable as AlertPrefFragment?
                variableSet = true
            }
            else -> variableSet = false
        }
        return variableSet
    }

    override fun onSubmitClick() {}

    /**
     * No observable fields are registered, so field changes never mark this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val SPARSE_VIEW_IDS = SparseIntArray()
        /**
         * Maps each layout id to its slot in the mapBindings array; the slots match the
         * constructor's casts, e.g. R.id.button_next to 18, the MaterialButton.
         */
        init {
            SPARSE_VIEW_IDS.put(R.id.no_pay_card, 4)
            SPARSE_VIEW_IDS.put(R.id.guideline_begin, 5)
            SPARSE_VIEW_IDS.put(R.id.guideline_end, 6)
            SPARSE_VIEW_IDS.put(R.id.constraint_layout_main, 7)
            SPARSE_VIEW_IDS.put(R.id.txt_input_phone_number, 8)
            SPARSE_VIEW_IDS.put(R.id.txt_input_email, 9)
            SPARSE_VIEW_IDS.put(R.id.txt_input_carrier, 10)
            SPARSE_VIEW_IDS.put(R.id.edt_carrier, 11)
            SPARSE_VIEW_IDS.put(R.id.txt_input_lang, 12)
            SPARSE_VIEW_IDS.put(R.id.edt_lang, 13)
            SPARSE_VIEW_IDS.put(R.id.divider, 14)
            SPARSE_VIEW_IDS.put(R.id.txt_setup, 15)
            SPARSE_VIEW_IDS.put(R.id.constraint_layout_bottom, 16)
            SPARSE_VIEW_IDS.put(R.id.linear_layout_dummy, 17)
            SPARSE_VIEW_IDS.put(R.id.button_next, 18)
            SPARSE_VIEW_IDS.put(R.id.view, 19)
            SPARSE_VIEW_IDS.put(R.id.txt_alerts_service, 20)
            SPARSE_VIEW_IDS.put(R.id.group_main, 21)
        }
    }
}
