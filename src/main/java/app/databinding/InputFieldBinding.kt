/*
 * Binds a text view two ways to the value of an AccountData. executeBindings pushes data.value
 * into titleText, and inputListener, installed as that view's text watcher, copies user edits back
 * into data.value. setData and invalidateAll record what changed as bits in dirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under the lock, then updates only the
 * views those bits cover.
 */
package app.databinding

import app.settings.model.AccountData
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

class InputFieldBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : AccountDataBinding(component, root, bindings[1] as TextView?) {

    constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null))

    /**
     * Runs on each text change of titleText; when no AccountData is set, the edit is read and then
     * dropped.
     */
    val inputListener = object : InverseBindingListener {
        override fun onChange() {
            val titleText = TextViewBindingAdapter.getTextString(this@InputFieldBinding.titleText)
            data?.let { data ->
                data.value = titleText
            }
        }
    }
    /**
     * Bit 0x1 marks a new AccountData and bit 0x2 a full invalidation; the starting -1 is replaced
     * by 0x2 when init calls invalidateAll.
     */
    var dirtyFlags: Long = -1

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.titleText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }



    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }


    /**
     * No observable field is registered by this binding, so a field change never marks a flag or
     * triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dataValue: String? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val data: AccountData? = this.data

        // Example: after setData alone the flags are 0x1, so the text is set here but the watcher
        // below is not installed again; after invalidateAll they are 0x2 and both steps run.
        if (dirtyFlags and 0x3L != 0L) {

            if (data != null) {
                // read data.value
                dataValue = data.value
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(this.titleText, dataValue)
        }
        if (dirtyFlags and 0x2L != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.inputListener)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 256 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (256 == variableId) {
            setData(variable as AccountData?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setData(data: AccountData?) {
        this.data = data
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(256)
        super.requestRebind()
    }
}
