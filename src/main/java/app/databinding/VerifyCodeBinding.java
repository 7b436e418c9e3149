/*
 * Binds a two-factor verification dialog with a code input, email and SMS channel radios, and
 * submit, resend, cancel and locked buttons. The code text and the email-selected flag of
 * TwoFactorAuthDialogViewModel are bound both ways. executeBindings pushes LiveData values into
 * the views, and three inverse listeners push user edits back. Four ClickHandlers pass button
 * clicks to onClick with ids 1 to 4, which either calls the view model or dismisses the fragment.
 * A dirty mask records what changed; each pass snapshots and clears it, then does only the
 * matching work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import authviewmodel.TwoFactorAuthDialogViewModel;
import app.databinding.callback.ClickHandler;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import app.twofactor.TwoFactorAuthDialogFragment;

public final class VerifyCodeBinding extends VerifyCodeBindingBase implements ClickHandler.ClickCallback {

    /**
     * Ids here fill slots 8 to 18. Slots 0 to 7 are tagged views, passed to the base class or
     * cleared in the constructor.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Writes the code input's text into viewState.code.
     */
    public final CodeTextListener codeTextListener = new CodeTextListener();

    /**
     * Writes the email radio's checked state into the email-selected LiveData.
     */
    public final NotificationCheckedListener checkedListener = new NotificationCheckedListener();

    /**
     * Writes the opposite of the SMS radio's checked state into that same LiveData, so one boolean
     * drives both radios.
     */
    public final NotificationUncheckedListener uncheckedListener = new NotificationUncheckedListener();

    /**
     * Bit 0x1 means the email-selected LiveData changed, 0x2 the code LiveData changed, 0x4 a new
     * fragment, 0x8 a new view model and 0x10 a full invalidation. invalidateAll in the
     * constructor replaces the all-ones start with 0x10.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final ClickHandler clickListener3;

    @Nullable
    public final ClickHandler clickListener1;

    @Nullable
    public final ClickHandler clickListener2;

    @Nullable
    public final ClickHandler clickListener4;

    static
    {
        viewIds.put(R.id.guideline_end, 8);
        viewIds.put(R.id.guideline_begin, 9);
        viewIds.put(R.id.txt_note, 10);
        viewIds.put(R.id.radio_btn_notification, 11);
        viewIds.put(R.id.txt_notification_terms, 12);
        viewIds.put(R.id.group1, 13);
        viewIds.put(R.id.txt_verify_code_note, 14);
        viewIds.put(R.id.txt_note_2, 15);
        viewIds.put(R.id.txt_input_otp, 16);
        viewIds.put(R.id.group2, 17);
        viewIds.put(R.id.txt_issue_info, 18);
    }

    public VerifyCodeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nineteen slots: tagged views 0 to 7 and ids 8 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIds));
    }

    private VerifyCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[4], (Button) bindings[6], (TextInputEditText) bindings[5],
                (Group) bindings[13], (Group) bindings[17], (ImageView) bindings[1],
                (MaterialRadioButton) bindings[2], (MaterialRadioButton) bindings[3],
                (TextInputLayout) bindings[16], (TextView) bindings[7], (TextView) bindings[14],
                (TextView) bindings[18]);
        Guideline guidelineBegin = (Guideline) bindings[9];
        Guideline guidelineEnd = (Guideline) bindings[8];
        RadioGroup notificationRadioGroup = (RadioGroup) bindings[11];
        TextView note = (TextView) bindings[10];
        TextView secondNote = (TextView) bindings[15];
        TextView notificationTerms = (TextView) bindings[12];
        this.resendCodeButton.setTag(null);
        this.submitButton.setTag(null);
        this.codeInput.setTag(null);
        this.cancelButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.emailRadio.setTag(null);
        this.smsRadio.setTag(null);
        this.lockedButton.setTag(null);
        this.setRootTag(root);

        // Each handler carries the id that onClick switches on: 1 cancel, 2 resend, 3 submit and 4
        // the locked button, as wired in executeBindings.
        this.clickListener3 = new ClickHandler(this, 3);

        this.clickListener1 = new ClickHandler(this, 1);

        this.clickListener2 = new ClickHandler(this, 2);

        this.clickListener4 = new ClickHandler(this, 4);

        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {

        switch(sourceId) {
            // Submit: sets the otp-required LiveData to true, then validates the current code. It
            // reads codeError immediately after validateCode, and only a null value there lets
            // loading turn on and verification start.
            case 3: {
                TwoFactorAuthDialogViewModel viewState = VerifyCodeBinding.this.viewModel;

                if (viewState != null) {
                    MutableLiveData<Boolean> submitClicked = viewState.getOtpRequired();
                    Boolean clicked = Boolean.TRUE;
                    submitClicked.setValue(clicked);
                    String code = viewState.getCode().getValue();
                    // A null code is passed as an empty string, so validateCode always receives a
                    // non-null value.
                    viewState.validateCode(code == null ? "" : code);
                    // Only verify when validation reported no error
                    if (viewState.getCodeError().getValue() == null) {
                        viewState.getLoading().setValue(clicked);
                        viewState.verifyTwoFactorAuthCde();
                    }
                }
                break;
            }
            case 1: {
                // Cancel: clears the fragment's pending retry before dismissing, so the flag is
                // already false while dismissal runs.
                TwoFactorAuthDialogFragment selectedOption = VerifyCodeBinding.this.fragment;

                if (selectedOption != null) {
                    selectedOption.setPendingRetry(false);
                    selectedOption.dismiss();
                }
                break;
            }
            case 2: {
                // Resend: shows loading, then requests a new code.
                TwoFactorAuthDialogViewModel viewState = VerifyCodeBinding.this.viewModel;

                if (viewState != null) {
                    viewState.getLoading().setValue(Boolean.TRUE);
                    viewState.sendTwoFactorAuthCode();
                }
                break;
            }
            case 4: {
                // Locked button: sets busy and loading to true, then requests a new code the same
                // way resend does.
                TwoFactorAuthDialogViewModel viewState = VerifyCodeBinding.this.viewModel;

                if (viewState != null) {
                    MutableLiveData<Boolean> lockedClicked = viewState.getBusy();
                    Boolean clicked = Boolean.TRUE;
                    lockedClicked.setValue(clicked);
                    viewState.getLoading().setValue(clicked);
                    viewState.sendTwoFactorAuthCode();
                }
                break;
            }
        }
    }

    @Override
    public final void setSelectedOption(@Nullable TwoFactorAuthDialogFragment SelectedOption) {
        this.fragment = SelectedOption;
        synchronized(this) {
            // 0x4 is in none of the masks executeBindings tests; the fragment is used only when
            // the cancel click runs.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(284);
        super.requestRebind();
    }

    @Override
    public final void setViewState(@Nullable TwoFactorAuthDialogViewModel ViewState) {
        this.viewModel = ViewState;
        synchronized(this) {
            // 0x8 is part of both 0x19 and 0x1a, so a new view model re-reads both LiveData values
            // and re-registers their observers.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }

    /**
     * Reached for local field 1. Any fieldId other than 0 is ignored; 0x2 makes the next pass
     * rerun the 0x1a branch and push the code into the input.
     */
    public final boolean onChangeViewStateCode(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewStateEmailChannelSelected = false;
        boolean viewStateSmsChannelSelected = false;
        java.lang.String viewStateCodeGetValue = null;

        TwoFactorAuthDialogViewModel viewState = this.viewModel;
        // 0x1b is 0x19 | 0x1a. The outer test skips both reads only when neither LiveData, the
        // view model nor an invalidation is pending.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // viewState.emailChannelSelected
                MutableLiveData<Boolean> viewStateEmailChannelSelected_ = null;
                if (viewState != null) {
                    viewStateEmailChannelSelected_ = viewState.getEmailSelected();
                }

                // Registered as local field 0; its value changes come back through onFieldChange
                // and set 0x1.
                updateLiveDataRegistration(0, viewStateEmailChannelSelected_);

                // safeUnbox turns a null LiveData or null value into false. Example: a value of
                // true checks email and unchecks SMS; null unchecks email and checks SMS.
                viewStateEmailChannelSelected = ViewDataBinding.safeUnbox(
                        viewStateEmailChannelSelected_ != null ? viewStateEmailChannelSelected_.getValue() : null);
                // The two radios are always given opposite values from the one flag.
                viewStateSmsChannelSelected = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewStateEmailChannelSelected));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewState.code
                MutableLiveData<String> viewStateCode = null;
                if (viewState != null) {
                    // read viewState.code
                    viewStateCode = viewState.getCode();
                }

                // Registered as local field 1; its changes are routed to onChangeViewStateCode.
                updateLiveDataRegistration(1, viewStateCode);

                if (viewStateCode != null) {
                    // read viewState.code.getValue()
                    viewStateCodeGetValue = viewStateCode.getValue();
                }
            }
        }
        // Click handlers and change listeners are attached only on a full invalidation (0x10), not
        // on every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.resendCodeButton.setOnClickListener(this.clickListener2);
            this.submitButton.setOnClickListener(this.clickListener3);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeTextListener);
            this.cancelButton.setOnClickListener(this.clickListener1);
            // setListeners wraps each inverse listener in a checked-change listener, so every
            // toggle of a radio writes back to the view model.
            CompoundButtonBindingAdapter.setListeners(this.emailRadio, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkedListener);
            CompoundButtonBindingAdapter.setListeners(this.smsRadio, (android.widget.CompoundButton.OnCheckedChangeListener) null, uncheckedListener);
            this.lockedButton.setOnClickListener(this.clickListener4);
        }
        // 0x1a covers a code change, a new view model or an invalidation. setText leaves the input
        // alone when its text already matches, so text typed and written back does not reset the
        // field.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewStateCodeGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.emailRadio, viewStateEmailChannelSelected);
            CompoundButtonBindingAdapter.setChecked(this.smsRadio, viewStateSmsChannelSelected);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The mask is replaced with 0x10 alone, which satisfies every mask that
            // executeBindings tests.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object data) {
        switch(variableId) {
            case 284: {
                setSelectedOption((TwoFactorAuthDialogFragment) data);
                return true;
            }
            case 285: {
                setViewState((TwoFactorAuthDialogViewModel) data);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations in executeBindings: 0 is the email-selected LiveData,
        // 1 the code LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateEmailChannelSelected((MutableLiveData) object, fieldId);
            case 1 :
                MutableLiveData viewStateCode = (MutableLiveData) object;
                return onChangeViewStateCode(fieldId);
        }
        return false;
    }

    /**
     * Sets 0x1 for fieldId 0, so the next pass re-reads the flag and re-checks both radios.
     */
    private boolean onChangeViewStateEmailChannelSelected(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs after the input's text changes. With no view model or code LiveData, the edit stays
     * only in the view.
     */
    public final class CodeTextListener implements InverseBindingListener {
        @Override
        public void onChange() {
            // Inverse of viewState.code.getValue()
            //         is viewState.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            TwoFactorAuthDialogViewModel viewState = VerifyCodeBinding.this.viewModel;

            if (viewState != null) {
                MutableLiveData<String> viewStateCode = viewState.getCode();

                if (viewStateCode != null) {
                    viewStateCode.setValue(callbackArg_0);
                }
            }
        }
    }

    /**
     * Writes true when email becomes checked and false when it is unchecked.
     */
    public final class NotificationCheckedListener implements InverseBindingListener {
        @Override
        public void onChange() {
            // Inverse of viewState.emailChannelSelected.getValue()
            //         is viewState.emailChannelSelected.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = emailRadio.isChecked();
            // localize variables for thread safety
            TwoFactorAuthDialogViewModel viewState = VerifyCodeBinding.this.viewModel;

            if (viewState != null) {
                MutableLiveData<Boolean> viewStateEmailChannelSelected = viewState.getEmailSelected();

                if (viewStateEmailChannelSelected != null) {
                    viewStateEmailChannelSelected.setValue(((callbackArg_0) ? (true) : (false)));
                }
            }
        }
    }

    /**
     * Example: checking SMS writes !true = false. If email is unchecked at the same time, the
     * email listener also writes false, so both writes agree.
     */
    public final class NotificationUncheckedListener implements InverseBindingListener {
        @Override
        public void onChange() {
            // Inverse of viewState.emailChannelSelected.getValue() for the SMS option
            boolean callbackArg_0 = smsRadio.isChecked();
            // localize variables for thread safety
            TwoFactorAuthDialogViewModel viewState = VerifyCodeBinding.this.viewModel;

            if (viewState != null) {
                MutableLiveData<Boolean> viewStateEmailChannelSelected = viewState.getEmailSelected();

                if (viewStateEmailChannelSelected != null) {
                    viewStateEmailChannelSelected.setValue(((callbackArg_0) ? (false) : (true)));
                }
            }
        }
    }
}
