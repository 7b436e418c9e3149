/*
 * Binds the savings-close screen: the checkbox's checked state follows the view model's
 * isSubmitting LiveData, and a click on closeButton either starts closing the account or shows a
 * note. setCloseState (bit 0x2) and setFragment (bit 0x4) store the two variables, and a change in
 * the observed isSubmitting LiveData arrives through onFieldChange and sets bit 0x1.
 * executeBindings clears the bits under the lock, registers the LiveData as local field 0 and
 * updates the checkbox; on 0x8 from invalidateAll it also attaches the click handler. The click
 * path reads view model state through the fragment rather than through closeState.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import android.widget.ScrollView
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.savings.SavingsCloseFragment
import app.databinding.callback.ClickHandler
import savings.viewmodel.closeSavingsAccount
import savings.viewmodel.SavingsCloseViewModel

class SavingsCloseBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : SavingsCloseBinding(component, root, bindings[2] as MaterialButton, bindings[0] as ScrollView, bindings[1] as MaterialCheckBox, bindings[8] as TextView, bindings[6] as TextView), ClickHandler.ClickCallback {
    var mDirtyFlags: Long
    /**
     * Click forwarder with id 1 that sends clicks back to onClick; it is attached on each pass
     * where bit 0x8 is set.
     */
    val mCallback15: ClickHandler?

    constructor(root: View, component: DataBindingComponent?) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds))

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val closeState = this.closeState
        var safeUnboxBoolean = false

         // Mask 0xb is 0x8 | 0x2 | 0x1, so a full invalidate, a new view model or a new
         // isSubmitting value all reread it. For example, flags of 0x1 alone pass this check but
         // skip the listener step below.
         if (dirtyFlags and 0xbL != 0L) {
            val isSubmitting = closeState?.isSubmitting
            // Registers this LiveData as local field 0 so its value changes come back through
            // onFieldChange with that id.
            updateLiveDataRegistration(0, isSubmitting)

            // A null LiveData or a null value gives false, so the checkbox is left unchecked.
            safeUnboxBoolean = (isSubmitting!=null) && ViewDataBinding.safeUnbox(isSubmitting.value)
        }

        if (dirtyFlags and 0x8L != 0L) {
            closeButton.setOnClickListener(mCallback15)
        }
        if (dirtyFlags and 0xbL != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeCheckBox, safeUnboxBoolean)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Only fieldId 0 marks bit 0x1; any other id returns false and causes no rebind.
     */
    private fun onChangeCloseStateIsSubmitting(CloseStateIsSubmitting: MutableLiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 238 stores the view model and 237 the fragment; any other id returns false.
        if (238 == variableId) {
            setCloseState(variable as SavingsCloseViewModel?)
        } else if (237 == variableId) {
            setFragment(variable as SavingsCloseFragment?)
        } else {
            variableSet = false
        }
        return variableSet

    }

    override fun setCloseState(viewModel: SavingsCloseViewModel?) {
        this.closeState = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Notifies with the same id setVariable matches, then schedules a rebind.
        notifyPropertyChanged(238)
        super.requestRebind()
    }

    override fun setFragment(fragment: SavingsCloseFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(237)
        super.requestRebind()
    }

    /**
     * Local field 0 is the isSubmitting LiveData registered in executeBindings, and nothing else
     * is observed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeCloseStateIsSubmitting(`object` as MutableLiveData<Boolean?>?, fieldId)
        }
        return false
    }

    // callback impls
    override fun onClick(handlerId: Int) {
        // Reads state from fragment.savingsCloseViewModel rather than closeState, so the click
        // acts on whatever view model the fragment holds; a null fragment makes it do nothing.
        val fragment = this.fragment
        if (fragment != null) {
            val viewModel = fragment.savingsCloseViewModel
            viewModel.dataLoaded = true
            val isSubmittingValue = viewModel.isSubmitting.value
            // A true isSubmitting sets isLoading and calls closeSavingsAccount; false makes
            // noteText visible on the fragment's own binding instead.
            if (isSubmittingValue!!) {
                viewModel.isLoading.value = true
                viewModel.closeSavingsAccount()
            } else {
                val binding = fragment.savingsCloseBinding
                binding.noteText.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            // Maps layout ids to binding slots 3 to 8; slot 0 is the root ScrollView, slot 1 the
            // checkbox and slot 2 the button, matching the base constructor casts.
            sViewsWithIds.put(R.id.guideline_begin, 3)
            sViewsWithIds.put(R.id.guideline_end, 4)
            sViewsWithIds.put(R.id.txt_acc_close, 5)
            sViewsWithIds.put(R.id.txt_required, 6)
            sViewsWithIds.put(R.id.txt_acc_close_note, 7)
            sViewsWithIds.put(R.id.txt_acc_close_warning, 8)
        }
    }

    init {
        // Views the base class keeps no field for are still type-checked
        bindings[3] as Guideline
        bindings[4] as Guideline
        bindings[5] as TextView
        bindings[7] as TextView
        // invalidateAll below replaces this all-ones value with 0x8, and it runs after mCallback15
        // exists so the first pass attaches a non-null listener.
        mDirtyFlags = -0x1L
        closeButton.setTag(null)
        contentScroll.setTag(null)
        agreeCheckBox.setTag(null)
        setRootTag(root)
        mCallback15 = ClickHandler(this, 1)
        invalidateAll()
    }
}
