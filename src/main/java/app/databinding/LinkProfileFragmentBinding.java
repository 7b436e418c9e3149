/*
 * Binds the link-profile form to an EnrollFormViewModel held in pinState, in both directions:
 * pinInput shows and edits firstName, and confirmInput shows and edits socialSecurityNumber. Text
 * watchers write each edit back into the matching MutableLiveData. executeBindings registers
 * LiveData observers at local slots 0 (socialSecurityNumber) and 1 (firstName); a value change
 * reaches onFieldChange, sets that field's dirty bit and leads to a rebind of just that field.
 * isSsnOptional decides the SSN field's hint, allowed characters and maximum length. The submit
 * button validates through the view model and, when no error is set, starts the link coroutine in
 * the view model's scope.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.kioskrecipientenroll.LinkProfileFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import melmetix.viewmodel.EnrollFormViewModel;
import melmetix.viewmodel.LinkProfileCoroutineKt;
import app.databinding.callback.ClickHandler;

public final class LinkProfileFragmentBinding extends PinEntryBinding implements ClickHandler.ClickCallback {

    /**
     * Maps unbound view ids to slots in the bindings array. Slots 0 to 3 (root, the two inputs and
     * the button) are not listed because they are found by their tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.guideline_begin, 5);
        sViewsWithIds.put(R.id.txt_info, 6);
        sViewsWithIds.put(R.id.txt_input_emp_id, 8);
        sViewsWithIds.put(R.id.txt_input_ssn, 9);
        sViewsWithIds.put(R.id.txt_error, 10);
        sViewsWithIds.put(R.id.txt_title, 7);
    }

    // Inverse Binding Event Handlers
    public final InverseBindingListener pinInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of pinState.firstName.getValue()
            String pinInputinputValue = TextViewBindingAdapter.getTextString(pinInput);
            // pinState != null
            boolean pinStateJavaLangObjectNull = false;
            // pinState.firstName != null
            boolean pinStateFirstNameJavaLangObjectNull = false;
            // pinState
            EnrollFormViewModel pinState = LinkProfileFragmentBinding.this.pinState;
            // pinState.firstName
            MutableLiveData<String> pinStateFirstName = null;

            pinStateJavaLangObjectNull = (pinState) != (null);
            if (pinStateJavaLangObjectNull) {
                pinStateFirstName = pinState.getFirstName();

                pinStateFirstNameJavaLangObjectNull = (pinStateFirstName) != (null);
                if (pinStateFirstNameJavaLangObjectNull) {
                    pinStateFirstName.setValue(pinInputinputValue);
                }
            }
        }
    };
    /**
     * Copies confirmInput text into pinState.socialSecurityNumber after each edit, in the same
     * way. The resulting rebind goes through slot 0 and bit 0x1 and stops when the text is
     * unchanged.
     */
    public final InverseBindingListener confirmInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of pinState.socialSecurityNumber.getValue()
            String confirmInputinputValue = TextViewBindingAdapter.getTextString(confirmInput);
            // pinState != null
            boolean pinStateJavaLangObjectNull = false;
            // pinState.socialSecurityNumber != null
            boolean pinStateSocialSecurityNumberJavaLangObjectNull = false;
            // pinState.socialSecurityNumber
            MutableLiveData<String> pinStateSocialSecurityNumber = null;
            // pinState
            EnrollFormViewModel pinState = LinkProfileFragmentBinding.this.pinState;

            pinStateJavaLangObjectNull = (pinState) != (null);
            if (pinStateJavaLangObjectNull) {
                pinStateSocialSecurityNumber = pinState.getSocialSecurityNumber();

                pinStateSocialSecurityNumberJavaLangObjectNull = (pinStateSocialSecurityNumber) != (null);
                if (pinStateSocialSecurityNumberJavaLangObjectNull) {
                    pinStateSocialSecurityNumber.setValue(confirmInputinputValue);
                }
            }
        }
    };
    // 0x1: socialSecurityNumber, 0x2: firstName, 0x4: pinState, 0x10: full rebind
    public long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    public final ClickHandler mCallback;

    public LinkProfileFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 11 is the size of the bindings array, which covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private LinkProfileFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[3], (TextInputEditText) bindings[1], (TextInputEditText) bindings[2], (TextView) bindings[10], (TextInputLayout) bindings[8], (TextInputLayout) bindings[9], (TextView) bindings[7]
        );
        this.submitButton.setTag(null);
        this.pinInput.setTag(null);
        this.confirmInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The click handler is built once with source id 1 and reused; onClick reads pinState at
        // tap time.
        mCallback = new ClickHandler(this, 1);
        // The full-rebind bit makes the first pass attach the click listener and text watchers and
        // fill every field.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which is part of every mask executeBindings tests (0x14, 0x15, 0x16,
            // 0x17), so a full rebind refreshes every view.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 135 is the id of the pinState variable.
        if (135 == variableId) {
            setPinState((EnrollFormViewModel) variable);
        }
        else if (134 == variableId) {
            LinkProfileFragment fragment = (LinkProfileFragment) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPinState(@Nullable EnrollFormViewModel PinState) {
        this.pinState = PinState;
        synchronized (this) {
            // Every value shown is read through pinState, so bit 0x4 is part of the masks for all
            // three groups of views.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the pinState property changed.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * fieldId 0 means the firstName LiveData value itself changed. The method sets bit 0x2 and
     * returns true so that a rebind is requested.
     */
    public final boolean onChangePinStateFirstName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for socialSecurityNumber
        // and 1 for firstName.
        switch (localFieldId) {
            case 0:
                // pinState.socialSecurityNumber
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangePinStateFirstName(fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock. Changes that arrive during this pass
            // set bits again and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // pinState
        EnrollFormViewModel pinState = LinkProfileFragmentBinding.this.pinState;
        // These defaults never reach a view, because each one is written only under the same mask
        // that computes it.
        int confirmInputMaxLength = 0;
        String confirmInputDigits = null;
        String confirmInputHint = null;
        // pinState.firstName.getValue()
        String pinStateFirstNameGetValue1 = null;
        // pinState.socialSecurityNumber.getValue()
        String pinStateSocialSecurityNumberGetValue = null;

        // 0x17 covers the SSN change, the firstName change, the pinState change and the full
        // rebind, which is every reason this pass has work to do.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x14 means pinState changed or a full rebind was requested. isSsnOptional is a plain
            // read and not a LiveData, so only these bits refresh it.
            if ((dirtyFlags & 0x14L) != 0) {
                // read pinState.isSsnOptional
                boolean pinStateIsSsnOptional = ViewDataBinding.safeUnbox(pinState != null ? pinState.isSsnOptional() : null);

                if ((dirtyFlags & 0x14L) != 0) {
                    if (pinStateIsSsnOptional) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (!pinStateIsSsnOptional) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // full number with separators when optional, else the last four digits
                confirmInputMaxLength = pinStateIsSsnOptional ? 11 : 4;
                // When the SSN is optional, '*' and '-' are accepted as well as digits, so nine
                // digits with two dashes fit the 11-character limit. Otherwise only the digits 0
                // to 9 are accepted, at most 4 of them.
                confirmInputDigits = pinStateIsSsnOptional ? "1234567890*-" : "1234567890";
                // The hint strings are loaded from the view's own resources, so they follow its
                // current configuration.
                Resources confirmInputAndroidResourcesResources = this.confirmInput.getResources();
                confirmInputHint = !pinStateIsSsnOptional
                        ? confirmInputAndroidResourcesResources.getString(R.string.last_4_digit_ssn)
                        : confirmInputAndroidResourcesResources.getString(R.string.txt_ssn);
            }
            // 0x15 means the SSN value changed, pinState changed or a full rebind was requested.
            if ((dirtyFlags & 0x15L) != 0) {
                // pinState.socialSecurityNumber
                MutableLiveData<String> pinStateSocialSecurityNumber = null;
                if (pinState != null) {
                    // read pinState.socialSecurityNumber
                    pinStateSocialSecurityNumber = pinState.getSocialSecurityNumber();
                }
                // Points observer slot 0 at the current LiveData, or removes it when that is null.
                // After pinState is replaced, the old view model's field no longer triggers
                // rebinds.
                updateLiveDataRegistration(0, pinStateSocialSecurityNumber);

                if (pinStateSocialSecurityNumber != null) {
                    // read pinState.socialSecurityNumber.getValue()
                    pinStateSocialSecurityNumberGetValue = pinStateSocialSecurityNumber.getValue();
                }
            }
            // 0x16 means the firstName value changed, pinState changed or a full rebind was
            // requested. Example: after a firstName edit the mask is 0x2, which matches this group
            // and not the 0x15 group.
            if ((dirtyFlags & 0x16L) != 0) {
                // pinState.firstName
                MutableLiveData<String> pinStateFirstName = null;
                if (pinState != null) {
                    // read pinState.firstName
                    pinStateFirstName = pinState.getFirstName();
                }
                // Slot 1 follows firstName in the same way that slot 0 follows the SSN field.
                updateLiveDataRegistration(1, pinStateFirstName);

                if (pinStateFirstName != null) {
                    // read pinState.firstName.getValue()
                    pinStateFirstNameGetValue1 = pinStateFirstName.getValue();
                }
            }
        }
        // The listener and the watchers are attached only on a full rebind. They read pinState
        // when they fire, so they keep working after pinState changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setOnClickListener(mCallback);
            // The before, on and after text callbacks are passed as null; only the inverse
            // listener is installed.
            TextViewBindingAdapter.setTextWatcher(this.pinInput, null, null, null, pinInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, confirmInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // setText skips text that equals what is already in the field, so the echo of a user's
            // own edit does not reset the cursor.
            TextViewBindingAdapter.setText(this.pinInput, pinStateFirstNameGetValue1);
        }
        // The hint, digit filter and length limit change only when isSsnOptional was re-read.
        if ((dirtyFlags & 0x14L) != 0) {
            this.confirmInput.setHint(confirmInputHint);
            TextViewBindingAdapter.setDigits(this.confirmInput, confirmInputDigits);
            TextViewBindingAdapter.setMaxLength(this.confirmInput, confirmInputMaxLength);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.confirmInput, pinStateSocialSecurityNumberGetValue);
        }
    }

    /**
     * On submit, the form is marked enabled, each field is validated with null values passed as
     * empty strings, and a validation trigger is published. The link request starts only when both
     * error LiveData values are null and getSubmitted() is false.
     */
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety

        // pinState != null
        boolean pinStateJavaLangObjectNull = false;
        // pinState
        EnrollFormViewModel pinState = this.pinState;

        pinStateJavaLangObjectNull = (pinState) != (null);
        if (pinStateJavaLangObjectNull) {
            // The same Boolean.TRUE is used for both formEnabled and loading.
            Boolean validationRequested = Boolean.TRUE;
            pinState.getFormEnabled().setValue(validationRequested);
            String socialSecurityNumber = pinState.getSocialSecurityNumber().getValue();
            pinState.validateSsn(socialSecurityNumber == null ? "" : socialSecurityNumber);
            String firstName = pinState.getFirstName().getValue();
            pinState.validateRequiredField(firstName != null ? firstName : "");
            pinState.getValidationTrigger().setValue(1);
            // only link when both fields are valid and no request is running
            if (pinState.getSsnError().getValue() == null && pinState.getRequiredError().getValue() == null && !pinState.getSubmitted()) {
                // loading is set before the launch so the view model reports loading before the
                // coroutine runs.
                pinState.getLoading().setValue(validationRequested);
                // The coroutine runs in the view model's scope, so its lifetime follows the view
                // model rather than this binding or its views.
                BuildersKt.launch(ViewModelKt.getViewModelScope(pinState), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LinkProfileCoroutineKt.LinkProfileCoroutine(pinState, continuation));
            }
        }
    }

    @Override
    public final void clearForm() {}
}
