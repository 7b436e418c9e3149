/*
 * Binds one list item to an ItemUiState, showing item.label in labelText and writing edits to that
 * text back into the label. Only the account setter and full invalidation set bits, and
 * executeBindings uses those bits to decide which of its two steps to run.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.belrarix.rapidpay.R
import settingsstate.ItemUiState

/**
 * Slots 2 and 4 are mapped but not given to the superclass; slot 0, the CardView root, is used
 * only in init.
 */
class SettingsBinding private constructor(_bindingComponent: DataBindingComponent?, _root: View?, _bindings: Array<Any?>) :
    RecipientItemBinding(_bindingComponent, _root, _bindings[3] as ImageView?, _bindings[1] as TextView?) {

    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, VIEW_IDS))

    /**
     * Bit 1 means account set and bit 2 means full rebind. The initial -1 is replaced by 2 in
     * invalidateAll.
     */
    var pendingFlags: Long = -1

    companion object {
        val VIEW_IDS = SparseIntArray().apply {
            put(R.id.constraint_layout, 2)
            put(R.id.img_settings, 3)
            put(R.id.img_next, 4)
        }
    }

    init {
        (_bindings[0] as CardView).tag = null
        labelText.tag = null
        setRootTag(_root)
        invalidateAll()
    }

    override fun setAccount(account: ItemUiState?) {
        mAccount = account
        synchronized(this) { pendingFlags = pendingFlags or 1L }
        notifyPropertyChanged(254)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) { dirtyFlags = pendingFlags; pendingFlags = 0L }
        val account: ItemUiState? = account

        val label: String?
        var detailsLabel = 3L and dirtyFlags
        if (detailsLabel != 0L) {
            val details = account?.item
            label = details?.label
        } else {
            label = null
        }
        if (detailsLabel != 0L) {
            TextViewBindingAdapter.setText(labelText, label)
        }
        // The text watcher is attached only on a full rebind, because the listener reads account
        // when the text changes.
        if (dirtyFlags and 2L != 0L) {
            TextViewBindingAdapter.setTextWatcher(labelText, null, null, null, textListener)
        }
    }

    /**
     * Writes the typed text into account.item.label and does nothing while account or its item is
     * null.
     */
    val textListener: androidx.databinding.InverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(labelText)
            val account = account
            account?.item?.label = textString
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (pendingFlags != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) { pendingFlags = 2L }
        requestRebind()
    }

    /**
     * No observables are registered, so field changes never cause a rebind here.
     */
    override fun onFieldChange(localFieldId: Int, _obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Returns false for any other id, so callers can tell this binding has no such variable.
        if (254 == variableId) { setAccount(variable as ItemUiState?) } else { variableSet = false }
        return variableSet
    }
}
