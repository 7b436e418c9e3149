/*
 * Binds a HeaderItem's text to the label TextView in both directions. setItem sets bit 0x1 and
 * requests a rebind, executeBindings writes item.text into the label, and noteWatcher copies label
 * edits back into item.text. The item itself is not observed, so later changes to item.text reach
 * the label only through another setItem or invalidateAll.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import listitem.HeaderItem

class NoteBinding : NoteBindingBase {
    /**
     * Stores the label text into the current item after each edit; edits made while no item is set
     * are dropped.
     */
    val noteWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val string: String = TextViewBindingAdapter.getTextString(label)
            val item: HeaderItem? = mItem
            if (item != null) {
                item.text = string
            }
        }
    }

    /**
     * Bit 0x1 means a new item and 0x2 a full rebind; invalidateAll in the constructor replaces
     * the initial all-ones value.
     */
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings returns two slots: the root ConstraintLayout at 0 and the label at 1.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?)
        : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null))

    /**
     * The root slot is force-unwrapped, so a null root throws NullPointerException here.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, bindings[1] as TextView?) {
        (bindings[0] as ConstraintLayout?)!!.setTag(null)
        label.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun setItem(item: HeaderItem?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(253)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val j = mDirtyFlags
            mDirtyFlags = 0L
            j
        }
        val item: HeaderItem? = mItem
        // 0x3 covers a new item or a full rebind; with no item, the label is given null text.
        val itemFlags = dirtyFlags and 0x3L
        val text: String? = if (itemFlags != 0L && item != null) item.text else null
        if (itemFlags != 0L) {
            TextViewBindingAdapter.setText(this.label, text)
        }
        // Attached only on a full rebind, since noteWatcher reads mItem when it runs and keeps
        // working for later items.
        if ((dirtyFlags and 0x2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                label,
                null,
                null,
                null,
                noteWatcher
            )
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 makes both branches of executeBindings run.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        // Always false, because nothing is registered for observation.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        when (variableId) {
            // 253 is the id setItem also passes to notifyPropertyChanged.
            253 -> setItem(variable as HeaderItem?)
            else -> variableSet = false
        }
        return variableSet
    }
}
