/*
 * Binds a TransactionInfo held in mAccount to two text views in both directions. executeBindings
 * copies its type and value into labelView and valueView, and two InverseBindingListener objects
 * copy edited text back onto the same object. Dirty bits in mDirtyFlags record what changed:
 * setAccount sets 0x1 and invalidateAll sets 0x2, and each rebind reads and clears them under the
 * object's lock. The init block runs invalidateAll last, after both listeners exist, so the first
 * pass can attach them.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.history.model.TransactionInfo
import com.belrarix.rapidpay.R

class EditableTextBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : PaymentDetailBinding(component, root, bindings[1] as TextView, bindings[2] as TextView) {
    /**
     * Writes labelView's current text into mAccount.type; when mAccount is null the edit is
     * dropped.
     */
    val primaryTextListener: InverseBindingListener?
    val secondaryTextListener: InverseBindingListener?
    var mDirtyFlags: Long

    constructor(root: View, component: DataBindingComponent?) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds))

    override fun executeBindings() {
        // Snapshot and clear under the lock, so a setter running at the same time sets bits for
        // the next pass instead of losing them.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val account = mAccount
        var valueString: String? = null
        val accountTransactionType: String?
        if (dirtyFlags and 0x3L != 0L) {
            accountTransactionType = account?.type
            valueString = account?.value
        } else {
            accountTransactionType = null
        }
        if (dirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(labelView, accountTransactionType)
            TextViewBindingAdapter.setText(valueView, valueString)
        }
        // Watchers attach only on bit 0x2, which only invalidateAll sets, so a later setAccount
        // (0x1 alone) refreshes the text without adding listeners again.
        if (dirtyFlags and 0x2L != 0L) {
            TextViewBindingAdapter.setTextWatcher(labelView, null as TextViewBindingAdapter.BeforeTextChanged?, null as TextViewBindingAdapter.OnTextChanged?, null as TextViewBindingAdapter.AfterTextChanged?, primaryTextListener)
            TextViewBindingAdapter.setTextWatcher(valueView, null as TextViewBindingAdapter.BeforeTextChanged?, null as TextViewBindingAdapter.OnTextChanged?, null as TextViewBindingAdapter.AfterTextChanged?, secondaryTextListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier bits, including the -1 set in init, become
            // exactly 0x2.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 262 is accepted; any other id returns false so the caller knows this
        // binding ignored it.
        if (262 == variableId) {
            setAccount(variable as TransactionInfo?)
        } else {
            variableSet = false
        }
        return variableSet

    }

    override fun setAccount(account: TransactionInfo?) {
        mAccount = account
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Announces the change with the same id setVariable matches, then schedules
        // executeBindings.
        notifyPropertyChanged(262)
        super.requestRebind()
    }

    /**
     * This binding registers no observable fields, so every change notification is reported as
     * unhandled.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.guideline_center, 3)
        }
    }

    init {
        // The guideline has no field in the base class but is still type-checked
        bindings[3] as Guideline
        mDirtyFlags = -0x1L
        (bindings[0] as ConstraintLayout).setTag(null)
        labelView.setTag(null)
        valueView.setTag(null)
        setRootTag(root)
        primaryTextListener = object : InverseBindingListener {
            override fun onChange() {
                val cardType = TextViewBindingAdapter.getTextString(labelView)

                val viewModel = mAccount
                viewModel?.type = cardType
            }
        }
        secondaryTextListener = object : InverseBindingListener {
            override fun onChange() {
                val cardtype2 = TextViewBindingAdapter.getTextString(valueView)

                val viewModel = mAccount
                viewModel?.value = cardtype2
            }
        }
        invalidateAll()
    }
}
