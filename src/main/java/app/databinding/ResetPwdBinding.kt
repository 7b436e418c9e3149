/*
 * Binds a reset-password form to its view model and fragment. Two text fields are bound both ways
 * to the password and confirmPassword LiveData, and a button starts the reset. Setters and
 * LiveData callbacks set bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * the bits under a lock and refreshes only the matching fields. Listeners and inverse watchers are
 * attached on the full-rebind bit, and a click shows a progress dialog and then runs
 * ResetPasswordCoroutine in the view model's scope.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import app.databinding.callback.ClickHandler
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.resetpassword.ResetPwdFragment
import kotlinx.coroutines.launch
import resetpassword.ResetPasswordCoroutine
import resetpwd.ResetPwdViewModel

class ResetPwdBinding private constructor(
    component: DataBindingComponent?, view: View, os: Array<Any?>
) : ResetPasswordBinding(component, view, os[3] as Button?, os[2] as TextInputEditText?,os[1] as TextInputEditText?), ClickHandler.ClickCallback
{
    // Sixteen slots are allocated; the ids in sViewsWithIds fill slots 4 to 15, and the casts take
    // slots 1 to 3 for the two inputs and the button.
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, sViewsWithIds))

    // Each edit in firstInput is written to password, and with no view model the edit is dropped.
    val passwordAttrChanged = InverseBindingListener {
        val value = TextViewBindingAdapter.getTextString(firstInput)
        viewModel?.password?.value = (value)
    }

    val confirmPasswordAttrChanged = InverseBindingListener {
        val value = TextViewBindingAdapter.getTextString(secondInput)
        viewModel?.confirmPassword?.value = (value)
    }

    // 0x1 password, 0x2 confirm password, 0x4 fragment, 0x8 view model, 0x10 full rebind
    var dirtyFlags: Long = -1
    // Sends source 1 to onClick, which ignores the number.
    val clickHandler: ClickHandler?

    init {
        actionButton.setTag(null)
        firstInput.setTag(null)
        secondInput.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)

        setRootTag(view)
        this.clickHandler = ClickHandler(this, 1)
        invalidateAll()
    }

    // The progress dialog is shown before the launch. The coroutine runs in viewModelScope, so it
    // lives as long as the view model rather than the fragment's view. Without a fragment, a tap
    // does nothing.
    override fun onClick(v: Int) {
        fragment?.apply {
            showProgressDialog(R.string.loading)
            val resetViewModel = resetPwdViewModel
            resetViewModel.viewModelScope.launch { resetViewModel.ResetPasswordCoroutine() }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets only 0x10, which every mask in executeBindings includes, so the next pass wires
            // listeners and loads both fields.
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    // Slot 0 is password and slot 1 is confirmPassword, matching the registrations in
    // executeBindings; only fieldId 0 marks a field dirty.
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    true
                } else {
                    false
                }
            }
            1 ->  onConfirmPasswordChanged(fieldId)
            else -> false
        }
    }

    fun onConfirmPasswordChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    // 224 and 225 are the same ids that setFragment and setViewModel pass to
    // notifyPropertyChanged.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
       when (variableId) {
            224 -> {
               setFragment(fragment = variable as ResetPwdFragment?)
           }
            225 -> {
               setViewModel(variable as (ResetPwdViewModel?))
           }
            else -> return false
        }
        return true
    }

    // executeBindings never tests bit 0x4, so a fragment change only swaps the reference that
    // onClick uses.
    override fun setFragment(fragment: ResetPwdFragment?) {
        this.fragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(224)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: ResetPwdViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8
        }
        notifyPropertyChanged(225)
        super.requestRebind()
    }

    override fun executeBindings() {
        var passwordStr: String? = null
        var confirmStr: String? = null
        var dirtyFlags = 0L
        // Copying and clearing under the lock keeps a change made during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel: ResetPwdViewModel? = this.viewModel
        // 0x1b is password, confirm, view model and full rebind. E.g. a confirmPassword change
        // alone sets 0x2: the 0x1a check passes, so confirmStr is re-read and shown, while the
        // 0x19 check fails and firstInput is left alone.
        val fieldsChanged = (dirtyFlags and 0x1bL) != 0L
        if (fieldsChanged) {
            if ((dirtyFlags and 0x19L) != 0L) {
                val password = viewModel?.password
                updateLiveDataRegistration(0, password)
                passwordStr = password?.value
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                val confirmPassword = viewModel?.confirmPassword
                updateLiveDataRegistration(1, confirmPassword)
                confirmStr = confirmPassword?.value
            }
        }
        // The click listener and inverse watchers are attached only on a full rebind, and they
        // read viewModel when they fire.
        val booleanN = (dirtyFlags and 0x10L) != 0L

        if (booleanN) {
            actionButton .setOnClickListener(clickHandler)
            TextViewBindingAdapter.setTextWatcher(firstInput,null, null, null, passwordAttrChanged)
            TextViewBindingAdapter.setTextWatcher(secondInput, null, null, null, confirmPasswordAttrChanged)
        }
        // This also runs when passwordStr is null, as with no view model, so the field is then
        // given null text.
        if ((dirtyFlags and 0x19L) != 0L) {
            TextViewBindingAdapter.setText(firstInput, passwordStr)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(secondInput, confirmStr)
        }
    }

    // Shared map from layout ids to slots, built once when the class loads.
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guideline_begin, 4)
            sViewsWithIds.put(R.id.guideline_end, 5)
            sViewsWithIds.put(R.id.txt_reset_pwd_title, 6)
            sViewsWithIds.put(R.id.image_back, 7)
            sViewsWithIds.put(R.id.txt_input_password, 8)
            sViewsWithIds.put(R.id.txt_input_confirm_pwd, 9)
            sViewsWithIds.put(R.id.text_pwd_note1, 10)
            sViewsWithIds.put(R.id.image_pwd_note1, 11)
            sViewsWithIds.put(R.id.text_pwd_note2, 12)
            sViewsWithIds.put(R.id.image_pwd_note2, 13)
            sViewsWithIds.put(R.id.text_pwd_note3, 14)
            sViewsWithIds.put(R.id.image_pwd_note3, 15)
        }
    }
}
