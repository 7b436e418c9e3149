/*
 * Binds one payout card item to a PayoutCard model and a PayoutCardListener. setModel marks bit
 * 0x1, setListener marks 0x2 and invalidateAll marks 0x4, and each requests a rebind.
 * executeBindings copies three model strings into text views whenever the model or a full rebind
 * is pending. On a full rebind only, it also attaches the click handler to the root and a text
 * watcher to txtDisburButton. The watcher writes that view's text back into the model's
 * payoutType. Clicking the root passes the current model to the listener.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.callback.ClickHandler
import app.payout.adapter.PayoutCardListener
import app.payout.model.PayoutCard
import com.belrarix.rapidpay.R

@Suppress("UNCHECKED_CAST")
class PaymentCardBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : PaymentCardBindingBase(
    bindingComponent,
    root,
    (os[5] as ConstraintLayout?),
    (os[9] as ConstraintLayout?),
    (os[10] as ImageView?),
    (os[3] as TextView?),
    (os[2] as TextView?),
    (os[1] as TextView?)
), ClickHandler.ClickCallback {
    /**
     * Pending-change mask: 0x1 means model, 0x2 means listener and 0x4 means full rebind.
     */
    var mDirtyFlags: Long = -1

    /**
     * Slot 0 is the outer ConstraintLayout that receives the card click.
     */
    val root1: ConstraintLayout

    val mCallback: ClickHandler

    /**
     * This is the reverse half of two-way binding. On a text change in txtDisburButton, it stores
     * the text as the model's payoutType and does nothing when no model is set. Text set by
     * executeBindings also fires it, writing the same value back.
     */
    val mInverseBindingListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {
                val payoutTypes = TextViewBindingAdapter.getTextString(txtDisburButton)
                val payoutCard1 = mModel
                payoutCard1?.payoutType = payoutTypes
            }
        }

    constructor(root: View, component: DataBindingComponent?) : this(
        component, root,
        ViewDataBinding.mapBindings(
            component,
            root,
            12,
            null,
            sViewsWithIds
        )
    ) {
    }

    init {
        mDirtyFlags = -1

        root1 = os[0] as ConstraintLayout
        root1.tag = null
        txtBankInfo?.tag = null
        txtBankName?.tag = null
        txtDisburButton?.tag = null
        setRootTag(root)
        mCallback = ClickHandler(this, 1)
        // This runs after mCallback is assigned, because the scheduled rebind attaches it.
        invalidateAll()
    }

    override fun setModel(model: PayoutCard?) {
        this.mModel = model
        synchronized(this) {
            // 194 here matches the model id in setVariable.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(194)
        super.requestRebind()
    }

    override fun setListener(listener: PayoutCardListener?) {
        this.mListener = listener
        synchronized(this) {
            // executeBindings never tests 0x2, because onClick reads mListener at click time.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(127)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The mask is overwritten with 0x4, dropping pending 0x1 and 0x2. Since 0x4 falls
            // within 0x5, the texts are still refreshed.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    override fun setVariable(
        variableId: Int,
        variable: Any?
    ): Boolean {
        var variableSet = true
        // Variable id 194 is the model and 127 is the listener. Any other id returns false.
        if (194 == variableId) {
            setModel(variable as PayoutCard?)
        } else if (127 == variableId) {
            setListener(variable as PayoutCardListener?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var cardViewListener: ClickHandler? = null
        var modelPayoutType: String? = null
        var modelPaymentType: String? = null
        var modelPaymentInfo: String? = null
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val model1 = mModel
        // 0x5 matches a model change or a full rebind. After setModel alone the mask is 0x1: 0x1
        // and 0x5 is nonzero, so the texts refresh while the listeners are left alone. With a null
        // model, all three strings stay null and the texts are cleared.
        if (dirtyFlags and 0x5L != 0L) {
            if (model1 != null) {
                modelPayoutType = model1.payoutType
                modelPaymentType = model1.paymentType
                modelPaymentInfo = model1.paymentInfo
            }
        }
        if (dirtyFlags and 0x4L != 0L) {
            cardViewListener = mCallback
        }
        if (dirtyFlags and 0x4L != 0L) {
            // The watcher is attached only with the listener, on a full rebind.
            root1.setOnClickListener(cardViewListener)
            TextViewBindingAdapter.setTextWatcher(
                txtDisburButton, null,
                null,
                null,
                mInverseBindingListener
            )
        }
        if (dirtyFlags and 0x5L != 0L) {
            // paymentInfo goes to txtBankInfo, paymentType to txtBankName and payoutType to
            // txtDisburButton.
            TextViewBindingAdapter.setText(txtBankInfo, modelPaymentInfo)
            TextViewBindingAdapter.setText(txtBankName, modelPaymentType)
            TextViewBindingAdapter.setText(txtDisburButton, modelPayoutType)
        }
    }

    /**
     * Only one handler exists, so viewId is not checked. Nothing happens unless a listener has
     * been set.
     */
    override fun onClick(viewId: Int) {
        val payoutListener = mListener
        val model = mModel
        payoutListener?.onPayoutCardSelected(model!!)
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.card_view_payment, 4)
            put(R.id.choose_preference, 5)
            put(R.id.img_pref, 6)
            put(R.id.choose_card_type, 7)
            put(R.id.imageView2, 8)
            put(R.id.constraint_layout, 9)
            put(R.id.img_payment_card, 10)
            put(R.id.img_check, 11)
        }
    }
}
