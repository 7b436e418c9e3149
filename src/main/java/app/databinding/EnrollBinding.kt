/*
 * Binds an enrollment screen to an AuthenticationViewModel and an AuthenticationFragment, keeping
 * the phone number input in two-way sync with the view model's phoneNumberInput LiveData. Setters
 * and the LiveData callback OR bits into mPendingFlags. executeBindings clears them under the lock
 * and re-applies only what they cover. Two click sources route through onClick: one shows an info
 * dialog from the fragment, and the other validates the number and, if there is no error, starts a
 * device token request in the view model's scope.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.kioskrecipientenroll.AuthenticationFragment
import app.databinding.callback.ClickHandler
import app.melmetix.listeners.NoOpAction
import app.util2.AppConstants.AppUtils
import kotlinx.coroutines.launch
import melmetix.viewmodel.AuthenticationViewModel
import melmetix.viewmodel.DeviceTokenCoroutine

/**
 * Slots 4 to 6 are mapped but not passed to the superclass; slot 0, the root ConstraintLayout, is
 * read only in init.
 */
class EnrollBinding private constructor(mBindingComponent: DataBindingComponent?, root: View?, bindings: Array<Any?>) :
    AuthenticationBinding(
        mBindingComponent, root,
        bindings[3] as MaterialButton?,
        bindings[2] as TextInputEditText?,
        bindings[1] as ImageView?,
        bindings[8] as TextView?,
        bindings[7] as TextInputLayout?
    ), ClickHandler.ClickCallback {

    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds))

    /**
     * Bits: 1 phone input changed, 2 fragment set, 4 state set, 8 full rebind. It starts with all
     * bits set until invalidateAll replaces it with 8.
     */
    var mPendingFlags: Long = -1

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.guideline_begin, 4)
            put(R.id.guideline_end, 5)
            put(R.id.txt_enroll_info, 6)
            put(R.id.txt_input_phone_number, 7)
            put(R.id.txt_existing_user, 8)
        }
    }

    init {
        submitButton.tag = null
        inputField.tag = null
        iconView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setFragment(flowsFragment: AuthenticationFragment?) {
        fragment = flowsFragment
        synchronized(this) { mPendingFlags = mPendingFlags or 2 }
        notifyPropertyChanged(31)
        super.requestRebind()
    }

    override fun setState(authenticationViewModel: AuthenticationViewModel?) {
        state = authenticationViewModel
        synchronized(this) { mPendingFlags = mPendingFlags or 4 }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) { dirtyFlags = mPendingFlags; mPendingFlags = 0 }
        val state = state

        var stringValue: String? = null
        // 0xD combines 8, 4 and 1, so the input is refreshed on a full rebind, a new state or a
        // phone number change; a fragment change (bit 2) rebinds nothing.
        if (0xDL and dirtyFlags != 0L) {
            val stateLiveData = state?.phoneNumberInput
            updateLiveDataRegistration(0, stateLiveData)
            stringValue = stateLiveData?.value
        }
        // Listeners are attached only on a full rebind, because they read fragment and state when
        // events fire.
        if (0x8L and dirtyFlags != 0L) {
            submitButton.setOnClickListener(mCallback)
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, inputFieldAndroidTextAttrChanged)
            iconView.setOnClickListener(mCallback1)
        }
        if (0xDL and dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(inputField, stringValue)
        }
    }

    override fun invalidateAll() {
        // Assigning 8 drops any other bits, and 8 alone passes both masks in executeBindings.
        synchronized(this) { mPendingFlags = 8 }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mPendingFlags != 0L) return true }
        return false
    }

    override fun onFieldChange(localFieldId: Int, _obj: Any?, fieldId: Int): Boolean =
        when (localFieldId) {
            0 -> onChangeStatePhoneNumberInput(_obj as MutableLiveData<String?>, fieldId)
            else -> false
        }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            31 -> setFragment(variable as AuthenticationFragment?)
            32 -> setState(variable as AuthenticationViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    // callbacks
    override fun onClick(sourceId: Int) {
        // Source 1 is mCallback1 on iconView; source 2 is mCallback on submitButton.
        when (sourceId) {
            1 -> {
                val fragmentCb = fragment
                if (fragmentCb != null) {
                    AppUtils.showHtmlDialog(
                        fragmentCb.requireContext(), "",
                        fragmentCb.resources.getString(R.string.show_enroll_info),
                        fragmentCb.resources.getString(R.string.ok), NoOpAction
                    )
                }
            }
            2 -> {
                val stateCb = state
                if (stateCb != null) {
                    // Validation is switched on before validating, and the request runs only if
                    // validatePhoneNumber left phoneNumberError null; a null input is validated as
                    // an empty string.
                    stateCb.isPhoneValidationEnabled.value = true
                    stateCb.validatePhoneNumber(stateCb.phoneNumberInput.value ?: "")
                    if (stateCb.phoneNumberError.value == null) {
                        // isSending is raised before the launch. The coroutine runs in
                        // viewModelScope and is cancelled when the view model is cleared.
                        stateCb.isSending.value = true
                        stateCb.viewModelScope.launch { DeviceTokenCoroutine(stateCb).getDeviceToken() }
                    }
                }
            }
        }
    }

    // region listeners

    val mCallback1 = ClickHandler(this, 1)
    val mCallback = ClickHandler(this, 2)

    /**
     * Inverse binding: typed text is stored in phoneNumberInput, whose observer sets bit 1 and
     * rebinds the same text into the field.
     */
    val inputFieldAndroidTextAttrChanged: androidx.databinding.InverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(inputField)
            val authenticationViewModel = state
            authenticationViewModel?.phoneNumberInput?.value = textString
        }
    }

    /**
     * Only fieldId 0, a whole-value LiveData change, marks the input dirty and asks for a rebind.
     */
    private fun onChangeStatePhoneNumberInput(phoneNumberInput: MutableLiveData<String?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mPendingFlags = mPendingFlags or 1 }
            return true
        }
        return false
    }

    // endregion
}
