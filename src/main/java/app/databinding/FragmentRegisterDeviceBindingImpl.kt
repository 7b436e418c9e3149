/*
 * Connects the device-registration screen's views to its view model and fragment through the data
 * binding library. Setting the model or fragment, or a change in one of three observed LiveData
 * values, sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads and clears
 * those bits under a lock and updates only the views tied to them. The OTP field and both radio
 * buttons write back to the model through inverse listeners. Clicks are routed by numeric callback
 * id into onClick, which either validates the OTP and launches a registration or verification
 * coroutine, or shows a resend-code dialog.
 */
package app.databinding

import android.text.Spanned
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.registerdevice.RegisterDeviceFragment
import app.config.Environment
import app.config.EnvironmentConfig
import app.registerdevice.NoOpAction
import app.registerdevice.ResendOtpAction
import app.registerdevice2.RegisterDeviceCoroutine
import app.registerdevice2.RegisterDeviceViewModel
import app.registerdevice2.VerifyTwoFactorAuthCodeCoroutine
import app.databinding.callback.CheckedChangeListener
import app.databinding.callback.ClickHandler
import app.util2.AppConstants
import kotlinx.coroutines.launch

/**
 * Each view passed to the superclass is a cast of a fixed slot in the mapped array, so slot
 * numbers must match both the layout tags and sViewsWithIds. For example, the two groups come from
 * slots 15 and 18, the ids registered for group1 and group2.
 */
class FragmentRegisterDeviceBindingImpl private constructor(bindingComponent: DataBindingComponent?, rootView: View, bindings: Array<Any?>) : RegisterDeviceBinding(bindingComponent, rootView, bindings[8] as Button, bindings[4] as Button, bindings[7] as CheckBox, bindings[6] as TextInputEditText, bindings[15] as Group, bindings[18] as Group, bindings[2] as MaterialRadioButton, bindings[3] as MaterialRadioButton, bindings[17] as TextInputLayout, bindings[1] as TextView, bindings[9] as TextView, bindings[5] as TextView), ClickHandler.ClickCallback, CheckedChangeListener.Listener {

    /**
     * Public entry point: it maps the layout once into a 20-entry array and hands it to the
     * primary constructor, which casts the views out of it.
     */
    constructor(rootView: View, @Nullable bindingComponent: DataBindingComponent?) : this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 20, null, sViewsWithIds))

    // Writes the edited OTP text back into the model
    @JvmField
    val otpInputandroidTextAttrChanged: InverseBindingListener = InverseBindingListener {
        val callbackArg = TextViewBindingAdapter.getTextString(inputField)
        val modelLocal = model
        // If the model or its otpInput is null, the edit is dropped and nothing is stored.
        if (modelLocal != null) {
            val otpInput = modelLocal.otpInput
            if (otpInput != null) {
                otpInput.value = callbackArg
            }
        }
    }

    /**
     * Runs when the first radio button's checked state changes. Its state is stored directly as
     * isEmailSelected, so checking it means email is chosen.
     */
    @JvmField
    val notificationTypeEmailandroidCheckedAttrChanged: InverseBindingListener = InverseBindingListener {
        val callbackArg = radioOne.isChecked
        val modelLocal = model
        if (modelLocal != null) {
            val isEmailSelected = modelLocal.isEmailSelected
            if (isEmailSelected != null) {
                isEmailSelected.value = callbackArg
            }
        }
    }

    // The second radio button is the inverse of the email selection
    @JvmField
    val notificationTypeEmailandroidCheckedAttrChanged1: InverseBindingListener = InverseBindingListener {
        val callbackArg = radioTwo.isChecked
        val modelLocal = model
        if (modelLocal != null) {
            val isEmailSelected = modelLocal.isEmailSelected
            if (isEmailSelected != null) {
                // Both radio listeners write the same LiveData, so checking the second button
                // stores false and unchecking it stores true.
                isEmailSelected.value = !callbackArg
            }
        }
    }

    /**
     * Bit set of pending work: 0x1 otpInput, 0x2 isDeviceRegistered, 0x4 isEmailSelected, 0x8
     * fragment, 0x10 model, 0x20 full rebind. It starts as all ones, but init replaces it through
     * invalidateAll. Every read or write of it happens inside synchronized(this), since setters
     * and LiveData callbacks can change it around a rebind.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Click callbacks carry the id that onClick switches on: 1 for the cancel button, 3 for the
     * confirm button, 4 for the message text. mCallback91 serves the check box.
     */
    @Nullable
    @JvmField
    val mCallback92: ClickHandler?
    @Nullable
    @JvmField
    val mCallback91: CheckedChangeListener?
    @Nullable
    @JvmField
    val mCallback90: ClickHandler?
    @Nullable
    @JvmField
    val mCallback89: ClickHandler?

    init {
        // Clears the tags read while mapping views, then setRootTag ties the root view to this
        // binding.
        this.confirmButton.tag = null
        this.cancelButton.tag = null
        this.checkBox.tag = null
        this.inputField.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.radioOne.tag = null
        this.radioTwo.tag = null
        this.titleText.tag = null
        this.messageText.tag = null
        this.errorText.tag = null
        setRootTag(rootView)
        // The callbacks are built before invalidateAll, so the first executeBindings, which
        // attaches them under bit 0x20, sees them already set.
        this.mCallback92 = ClickHandler(this, 1)
        this.mCallback91 = CheckedChangeListener(this)
        this.mCallback90 = ClickHandler(this, 4)
        this.mCallback89 = ClickHandler(this, 3)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x20 lies in every mask that executeBindings tests, so one
            // pass refreshes all texts, the radios and the OTP field, and also attaches the
            // listeners.
            mDirtyFlags = 32
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including one set while a rebind is running, counts as pending.
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // 213 and 214 are the variable ids for fragment and model. Any other id returns false,
            // telling the caller this variable does not belong to this layout.
            213 -> {
                setFragment(variable as RegisterDeviceFragment?)
            }
            214 -> {
                setModel(variable as RegisterDeviceViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setFragment(@Nullable fragment: RegisterDeviceFragment?) {
        this.fragment = fragment
        synchronized(this) {
            // Bit 0x8 is in none of the masks executeBindings tests, so a new fragment redraws
            // nothing. It is only read when the message text is clicked.
            mDirtyFlags = mDirtyFlags or 8
        }
        notifyPropertyChanged(213)
        super.requestRebind()
    }

    override fun setModel(@Nullable model: RegisterDeviceViewModel?) {
        this.model = model
        synchronized(this) {
            // 0x10 is in the 0x31, 0x32 and 0x34 masks, so a new model makes the next pass re-read
            // all three LiveData and re-register observers on them.
            mDirtyFlags = mDirtyFlags or 16
        }
        notifyPropertyChanged(214)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for otpInput, 1 for
        // isDeviceRegistered, 2 for isEmailSelected. Only fieldId 0 marks a slot dirty. Returning
        // true tells the base class to schedule a rebind.
        when (localFieldId) {
            0 -> {
                when (fieldId) {
                    0 -> {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x1L
                        }
                        return true
                    }
                }
                return false
            }
            1 -> {
                return onChangeModelIsDeviceRegistered(fieldId)
            }
            2 -> {
                return onChangeModelIsEmailSelected(fieldId)
            }
        }
        return false
    }

    /**
     * Marks bit 0x2 so the next pass redraws the title, the confirm label and the note text.
     */
    fun onChangeModelIsDeviceRegistered(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Marks bit 0x4 so the next pass re-checks both radio buttons.
     */
    fun onChangeModelIsEmailSelected(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        var modelOtpInputGet: String? = null
        var modelIsDeviceRegisteredGet: Boolean = false
        var androidxDatabindingViewDataBindingSafeUnboxModelIsEmailSelectedGet: Boolean = false
        var modelIsDeviceRegisteredViewR23StringDeviceAuthorizationNoteViewR23StringTwoFactorAuthorizationNote: String? = null
        var modelIsDeviceRegisteredViewR23StringDeviceEmailSentNoteViewR23StringVerifyDeviceEmailSentNote: String? = null
        var modelIsDeviceRegisteredViewR23StringRegisterViewR23StringVerify: String? = null
        var androidxDatabindingViewDataBindingSafeUnboxModelIsEmailSelectedGet1: Boolean = false
        var modelIsEmailSelectedGet: Boolean? = null

        // Taking and zeroing the flags in one locked step means a change arriving during this pass
        // sets a fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The model is read once, so every block below uses the same instance.
        val modelGet = model
        // Worked case: after only setModel, dirtyFlags is 0x10. 0x10 AND 0x37 is nonzero, and 0x10
        // lies in 0x31, 0x32 and 0x34, so all three reads run. The 0x20 listener block is skipped.
        if (dirtyFlags and 0x37L != 0.toLong()) {
            if (dirtyFlags and 0x31L != 0.toLong()) {
                val liveDataModelOtpInput = modelGet?.otpInput

                // Moves the slot-0 observer onto the current model's LiveData, so later changes
                // arrive in onFieldChange with localFieldId 0. With a null model, the value read
                // stays null.
                updateLiveDataRegistration(0, liveDataModelOtpInput)

                modelOtpInputGet = liveDataModelOtpInput?.value
            }
            if (dirtyFlags and 0x32L != 0.toLong()) {
                val liveDataModelIsDeviceRegistered = modelGet?.isDeviceRegistered

                updateLiveDataRegistration(1, liveDataModelIsDeviceRegistered)

                // safeUnbox turns a null value into false, so an unknown state is treated as not
                // registered.
                modelIsDeviceRegisteredGet = androidx.databinding.ViewDataBinding.safeUnbox(liveDataModelIsDeviceRegistered?.value)
                if (dirtyFlags and 0x32L != 0.toLong()) {
                    if (modelIsDeviceRegisteredGet) {
                        dirtyFlags = dirtyFlags or 0x80L or 0x200L or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40L or 0x100L or 0x400L
                    }
                }


                // True picks the two-factor note, the verify-device email note and the verify
                // label. False picks the device authorization note, the device email note and the
                // register label.
                modelIsDeviceRegisteredViewR23StringDeviceAuthorizationNoteViewR23StringTwoFactorAuthorizationNote = if (modelIsDeviceRegisteredGet) this.titleText.resources.getString(R.string.two_factor_authorization_note) else this.titleText.resources.getString(R.string.device_authorization_note)


                modelIsDeviceRegisteredViewR23StringDeviceEmailSentNoteViewR23StringVerifyDeviceEmailSentNote = if (modelIsDeviceRegisteredGet) this.errorText.resources.getString(R.string.verify_device_email_sent_note) else this.errorText.resources.getString(R.string.device_email_sent_note)


                modelIsDeviceRegisteredViewR23StringRegisterViewR23StringVerify = if (modelIsDeviceRegisteredGet) this.confirmButton.resources.getString(R.string.verify) else this.confirmButton.resources.getString(R.string.register)
            }
            if (dirtyFlags and 0x34L != 0.toLong()) {
                val liveDataModelIsEmailSelected = modelGet?.isEmailSelected

                updateLiveDataRegistration(2, liveDataModelIsEmailSelected)

                modelIsEmailSelectedGet = liveDataModelIsEmailSelected?.value
                androidxDatabindingViewDataBindingSafeUnboxModelIsEmailSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(modelIsEmailSelectedGet)
                // When isEmailSelected is null, the first value unboxes to false and this one
                // becomes true, so radioOne ends unchecked and radioTwo checked.
                androidxDatabindingViewDataBindingSafeUnboxModelIsEmailSelectedGet1 = androidxDatabindingViewDataBindingSafeUnboxModelIsEmailSelectedGet == false
            }
        }
        if (dirtyFlags and 0x32L != 0.toLong()) {
            TextViewBindingAdapter.setText(this.confirmButton, modelIsDeviceRegisteredViewR23StringRegisterViewR23StringVerify)
            TextViewBindingAdapter.setText(this.titleText, modelIsDeviceRegisteredViewR23StringDeviceAuthorizationNoteViewR23StringTwoFactorAuthorizationNote)
            TextViewBindingAdapter.setText(this.errorText, modelIsDeviceRegisteredViewR23StringDeviceEmailSentNoteViewR23StringVerifyDeviceEmailSentNote)
        }
        // Runs only on a full rebind, so listeners are attached once per invalidateAll rather than
        // on every data change. The text watcher and the two checked listeners carry the inverse
        // listeners that push edits back into the model.
        if (dirtyFlags and 0x20L != 0.toLong()) {
            this.confirmButton.setOnClickListener(this.mCallback89)
            this.cancelButton.setOnClickListener(this.mCallback92)
            CompoundButtonBindingAdapter.setListeners(this.checkBox, this.mCallback91, null)
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, otpInputandroidTextAttrChanged)
            CompoundButtonBindingAdapter.setListeners(this.radioOne, null, notificationTypeEmailandroidCheckedAttrChanged)
            CompoundButtonBindingAdapter.setListeners(this.radioTwo, null, notificationTypeEmailandroidCheckedAttrChanged1)
            this.messageText.setOnClickListener(this.mCallback90)
        }
        if (dirtyFlags and 0x31L != 0.toLong()) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged. An edit
            // echoed back through otpInput therefore does not loop back into the inverse listener.
            TextViewBindingAdapter.setText(this.inputField, modelOtpInputGet)
        }
        if (dirtyFlags and 0x34L != 0.toLong()) {
            CompoundButtonBindingAdapter.setChecked(this.radioOne, androidxDatabindingViewDataBindingSafeUnboxModelIsEmailSelectedGet)
            CompoundButtonBindingAdapter.setChecked(this.radioTwo, androidxDatabindingViewDataBindingSafeUnboxModelIsEmailSelectedGet1)
        }
    }

    override fun onClick(callbackId: Int) {
        when (callbackId) {
            1 -> {
                // Id 1, from the cancel button, calls submitVerification on the model when one is
                // set.
                model?.submitVerification()
            }
            3 -> {
                val modelResult = model
                if (modelResult != null) {
                    // Id 3, from the confirm button, enables OTP entry and validates the current
                    // input, or an empty string when there is none. Only when otpErrorRes is still
                    // null afterwards is isSubmitting set and work started.
                    modelResult.otpEnabled.value = true
                    val otpValue = modelResult.otpInput.value ?: ""
                    modelResult.validateOtp(otpValue)
                    if (modelResult.otpErrorRes.value == null) {
                        modelResult.isSubmitting.value = true
                        // A registered device launches the two-factor verification coroutine in
                        // the model's scope. Otherwise, RegisterDeviceCoroutine is created with
                        // the model inside a launched coroutine.
                        if (modelResult.isDeviceRegistered.value == true) modelResult.viewModelScope.launch { VerifyTwoFactorAuthCodeCoroutine(modelResult).run() }
                        else modelResult.viewModelScope.launch { RegisterDeviceCoroutine(modelResult) }
                    }
                }
            }
            4 -> {
                // Id 4, from the message text, reads the fragment's own registerDeviceViewModel
                // rather than the bound model. Nothing happens if no fragment is set.
                val fragmentResult = fragment
                if (fragmentResult != null) {
                    val streamPaymentViewModel = fragmentResult.registerDeviceViewModel
                    // For a registered device, it marks the token pending and resubmits
                    // verification without showing a dialog.
                    if (streamPaymentViewModel.isDeviceRegistered.value == true) {
                        streamPaymentViewModel.isDeviceTokenPending.value = true
                        streamPaymentViewModel.submitVerification()
                    } else {
                        // Otherwise, it inflates the alert layout with no parent and fills its
                        // message from HTML. This is either the email resource with a sender
                        // address, chosen by EnvironmentConfig mode, formatted into it, or the SMS
                        // resource.
                        val alertViewBinding: MessageTextBinding = DataBindingUtil.inflate(
                                LayoutInflater.from(fragmentResult.requireContext()),
                                R.layout.register_device_alert_view, null, false)
                        alertViewBinding.let { alertBinding ->
                            val emailText: Spanned = if (streamPaymentViewModel.isEmailSelected.value == true) {
                                val emailSent = fragmentResult.resources.getString(R.string.resend_code_email)
                                val emailAddress = when (EnvironmentConfig.getMode()) {
                                    (Environment.PRODUCTION) -> "noreply@mail.example"
                                    else -> "noreply@qa.example"
                                }
                                HtmlCompat.fromHtml(String.format(emailSent, emailAddress), HtmlCompat.FROM_HTML_MODE_LEGACY)
                            } else {
                                HtmlCompat.fromHtml(fragmentResult.resources.getString(R.string.resend_code_sms), HtmlCompat.FROM_HTML_MODE_LEGACY)
                            }
                            alertBinding.messageText.text = emailText
                            // The resend button runs ResendOtpAction with the fragment. The cancel
                            // button is bound to NoOpAction.
                            AppConstants.AppUtils.showConfirmDialog(fragmentResult.requireContext(),
                                alertBinding.root, "",
                                fragmentResult.resources.getString(R.string.resend),
                                ResendOtpAction(fragmentResult),
                                fragmentResult.resources.getString(R.string.cancel),
                                NoOpAction)
                        }
                    }
                }
            }
        }
    }
    /**
     * Posts the negation of isChecked to isEmailSelected. postValue may be called off the main
     * thread, and the value is applied on a later main-thread pass, which then sets bit 0x4
     * through onFieldChange.
     */
    fun setToggleValue(buttonView: CompoundButton?, isChecked: Boolean) {
        val newIsChecked = !isChecked
        val streamPaymentViewModel = model
        streamPaymentViewModel?.isEmailSelected?.postValue(newIsChecked)
    }
    companion object {
        // Views that have ids but no bindings, keyed to their slot in the mapped bindings array
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Slots 10 to 19 follow the bound views in slots 0 to 9. Slots 15, 17 and 18 are also cast
         * in the primary constructor, as the two groups and the OTP input layout.
         */
        init {
            sViewsWithIds.put(R.id.txt_title, 10)
            sViewsWithIds.put(R.id.guideline_end, 11)
            sViewsWithIds.put(R.id.guideline_begin, 12)
            sViewsWithIds.put(R.id.radio_btn_notification, 13)
            sViewsWithIds.put(R.id.txt_notification_terms, 14)
            sViewsWithIds.put(R.id.group1, 15)
            sViewsWithIds.put(R.id.txt_note_2, 16)
            sViewsWithIds.put(R.id.txt_input_otp, 17)
            sViewsWithIds.put(R.id.group2, 18)
            sViewsWithIds.put(R.id.txt_issue_info, 19)
        }
    }
}
