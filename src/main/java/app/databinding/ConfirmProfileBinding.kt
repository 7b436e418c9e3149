package app.databinding

import app.util2.AppConstants
import app.session.SessionState
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.databinding.callback.ClickHandler
import app.profile2.RegistrationViewModel
import com.belrarix.rapidpay.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding for the profile form shown after the first login (add_profile_fragment). The five inputs
 * are bound two ways to the form state's LiveData; submit validates them and, when no error is
 * left, sets loading, which the screen turns into the step to the address form.
 */
class ConfirmProfileBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CardFormBinding3(bindingComponent, root, bindings[6] as Button, bindings[1] as TextInputEditText,
    bindings[2] as TextInputEditText, bindings[3] as TextInputEditText, bindings[4] as TextInputEditText,
    bindings[5] as TextInputEditText, bindings[12] as TextView, bindings[7] as TextInputLayout,
    bindings[8] as TextInputLayout, bindings[9] as TextInputLayout, bindings[10] as TextInputLayout,
    bindings[11] as TextInputLayout, bindings[13] as TextView), ClickHandler.ClickCallback {

    // Bits 0x1 to 0x10: confirmEmail, middleName (date of birth), email, phone, ssn;
    // 0x20: a new form state; 0x40: full rebind.
    var mDirtyFlags = -1L
    val submitClickListener: ClickHandler

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds))

    private fun textListener(view: TextInputEditText, field: (RegistrationViewModel) -> MutableLiveData<String>) =
        InverseBindingListener {
            val state = formState
            if (state != null) field(state).value = TextViewBindingAdapter.getTextString(view)
        }

    val edtConfirmEmailandroidTextAttrChanged = textListener(edtConfirmEmail) { it.confirmEmail }
    val edtDobandroidTextAttrChanged = textListener(edtDob) { it.middleName }
    val edtEmailandroidTextAttrChanged = textListener(edtEmail) { it.email }
    val edtPhoneNumberandroidTextAttrChanged = textListener(edtPhoneNumber) { it.phone }
    val edtSsnandroidTextAttrChanged = textListener(edtSsn) { it.ssn }

    init {
        submitButton.tag = null
        edtConfirmEmail.tag = null
        edtDob.tag = null
        edtEmail.tag = null
        edtPhoneNumber.tag = null
        edtSsn.tag = null
        (bindings[0] as View).tag = null
        setRootTag(root)
        submitClickListener = ClickHandler(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variable is RegistrationViewModel) {
            setFormState(variable)
            return true
        }
        return false
    }

    override fun setFormState(formState: RegistrationViewModel?) {
        this.formState = formState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(0)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId !in 0..4 || fieldId != 0) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val state = formState
        val fields: List<LiveData<String>?> = listOf(state?.confirmEmail, state?.middleName, state?.email, state?.phone, state?.ssn)
        val views = listOf(edtConfirmEmail, edtDob, edtEmail, edtPhoneNumber, edtSsn)
        // Listeners and text watchers are attached on a full rebind only.
        if (dirtyFlags and 0x40L != 0L) {
            submitButton.setOnClickListener(submitClickListener)
            TextViewBindingAdapter.setTextWatcher(edtConfirmEmail, null, null, null, edtConfirmEmailandroidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(edtDob, null, null, null, edtDobandroidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(edtEmail, null, null, null, edtEmailandroidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(edtPhoneNumber, null, null, null, edtPhoneNumberandroidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(edtSsn, null, null, null, edtSsnandroidTextAttrChanged)
        }
        // Each field is rewritten only when its LiveData, the form state or everything changed.
        for (i in fields.indices) {
            if (dirtyFlags and ((1L shl i) or 0x60L) != 0L) {
                updateLiveDataRegistration(i, fields[i])
                TextViewBindingAdapter.setText(views[i], fields[i]?.value)
            }
        }
    }

    /**
     * Submit: validation is switched on and every field checked; only a form without errors sets
     * loading. Null values are checked as "".
     */
    override fun onClick(position: Int) {
        val state = formState ?: return
        state.validationEnabled.value = true
        state.validateEmail(state.email.value ?: "", false)
        state.validateConfirmEmail(state.confirmEmail.value ?: "")
        state.validatePhone(state.phone.value ?: "")
        state.validateMiddleName(state.middleName.value ?: "")
        state.validateSsn(state.ssn.value ?: "")
        if (state.emailError.value == null && state.confirmEmailError.value == null &&
            state.phoneError.value == null && state.middleNameError.value == null &&
            state.ssnError.value == null) {
            // The confirmed values go to the session profile, which the address screen saves.
            SessionState.profile?.let { profile ->
                profile.email = state.email.value
                profile.phoneNumber = state.phone.value
                profile.dob = state.middleName.value
                // A locked SSN field shows the stored SSN masked; one typed here replaces it.
                if (state.ssn.value != AppConstants.AppUtils.maskAccountNumber(profile.ssn ?: "")) profile.ssn = state.ssn.value
            }
            state.loading.value = true
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.txt_input_confirm_email, 7)
            put(R.id.txt_input_dob, 8)
            put(R.id.txt_input_email, 9)
            put(R.id.txt_input_phone_number, 10)
            put(R.id.txt_input_ssn, 11)
            put(R.id.txt_error, 12)
            put(R.id.txt_title, 13)
        }
    }
}
