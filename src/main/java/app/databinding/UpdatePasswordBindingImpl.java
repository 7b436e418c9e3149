/*
 * Links a password change form to a PasswordViewModel in both directions. Three MutableLiveData
 * strings fill the current, new and confirm inputs, and text watchers write each edit back into
 * them. Clicking submit validates all three values. Only when every result is rated strong does it
 * start a change, choosing between a coroutine and changePassword by the login state. Setters,
 * invalidateAll and LiveData notices set bits in dirtyFlags under a lock; executeBindings takes
 * and clears those bits to decide which inputs to refresh and whether to attach listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import account.password.PasswordViewModel;
import account.password.UpdateTempPwdCoroutine;

import app.databinding.callback.ClickHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Pair;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.updatepassword.UpdatePwdFragment;

public final class UpdatePasswordBindingImpl extends FragmentUpdatePwdBinding implements ClickHandler.ClickCallback {

    /**
     * Gives views that have no binding expression their slots, 5 to 22; slots 0 to 4 come from the
     * views with binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.txt_title, 5);
        viewIdMap.put(R.id.guideline_end, 6);
        viewIdMap.put(R.id.guideline_begin, 7);
        viewIdMap.put(R.id.txt_header, 8);
        viewIdMap.put(R.id.txt_input_current_password, 9);
        viewIdMap.put(R.id.txt_input_new_password, 10);
        viewIdMap.put(R.id.txt_input_confirm_password, 11);
        viewIdMap.put(R.id.txt_length, 12);
        viewIdMap.put(R.id.txt_case, 13);
        viewIdMap.put(R.id.txt_number, 14);
        viewIdMap.put(R.id.txt_symbol, 15);
        viewIdMap.put(R.id.txt_match, 16);
        viewIdMap.put(R.id.img_length, 17);
        viewIdMap.put(R.id.img_case, 18);
        viewIdMap.put(R.id.img_number, 19);
        viewIdMap.put(R.id.img_symbol, 20);
        viewIdMap.put(R.id.img_match, 21);
        viewIdMap.put(R.id.group1, 22);
    }

    /**
     * Runs after each text change in the confirm input, once executeBindings has attached it. If
     * the view model or its LiveData is null, the edit is dropped. Otherwise, writing the LiveData
     * notifies local field 1, which sets 0x2 and rebinds the same text.
     * TextViewBindingAdapter.setText skips unchanged text, so the loop stops there.
     */
    public final InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited confirm password text back into the view model
            java.lang.String confirmPasswordText = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            PasswordViewModel viewModel = UpdatePasswordBindingImpl.this.viewModel;
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelConfirmPasswordJavaLangObjectNull = (viewModel.getConfirmPassword()) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {

                    viewModel.getConfirmPassword().setValue(confirmPasswordText);
                }
            }
        }
    };
    /**
     * Same pattern as the confirm listener, for the current input; its LiveData is local field 2
     * with dirty bit 0x4.
     */
    public final InverseBindingListener currentPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited current password text back into the view model
            java.lang.String currentPasswordText = TextViewBindingAdapter.getTextString(currentPasswordInput);
            PasswordViewModel viewModel = UpdatePasswordBindingImpl.this.viewModel;
            boolean viewModelCurrentPasswordJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCurrentPasswordJavaLangObjectNull = (viewModel.getCurrentPassword()) != (null);
                if (viewModelCurrentPasswordJavaLangObjectNull) {

                    viewModel.getCurrentPassword().setValue(currentPasswordText);
                }
            }
        }
    };
    /**
     * Same pattern for the new input; its LiveData is local field 0 with dirty bit 0x1.
     */
    public final InverseBindingListener newPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited new password text back into the view model
            java.lang.String newPasswordText = TextViewBindingAdapter.getTextString(newPasswordInput);
            PasswordViewModel viewModel = UpdatePasswordBindingImpl.this.viewModel;
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPasswordJavaLangObjectNull = (viewModel.getNewPassword()) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    viewModel.getNewPassword().setValue(newPasswordText);
                }
            }
        }
    };
    /**
     * Bits: 0x1, 0x2 and 0x4 mean the new, confirm and current password LiveData changed; 0x10
     * means a new view model; 0x20 means a full refresh from invalidateAll. Starting at -1 sets
     * every bit until the constructor's invalidateAll replaces the value.
     */
    public long dirtyFlags = -1;
    /**
     * Click listener for the submit button, built with this binding as its callback and id 1;
     * onClick here does not read that id.
     */
    @Nullable
    public final ClickHandler clickHandler;

    public UpdatePasswordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 23 slots hold indices 0 to 22.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdMap));
    }

    private UpdatePasswordBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (Button) bindings[4]
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[2]
                , (Group) bindings[22]
                , (ImageView) bindings[18]
                , (ImageView) bindings[17]
                , (ImageView) bindings[21]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ScrollView) bindings[0]
                , (TextView) bindings[13]
                , (TextInputLayout) bindings[11]
                , (TextInputLayout) bindings[9]
                , (TextInputLayout) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
        );
        // Clears the binding tags left on the tagged views. setRootTag then registers this binding
        // on the root view, so DataBindingUtil can find the binding from that view.
        this.submitButton.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.currentPasswordInput.setTag(null);
        this.newPasswordInput.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        clickHandler = new ClickHandler(this, 1);
        // Sets only 0x20. Every text mask includes that bit, so the first pass both attaches the
        // listeners and fills all three inputs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the starting -1, means a binding pass is still owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean viewModel_289 = true;
        // Id 288 is cast but not stored, so a value that is not an UpdatePwdFragment throws
        // ClassCastException. Id 289 sets the view model. Any other id returns false.
        if (288 == variableId) {
            // The fragment variable is accepted but not bound by this layout
            UpdatePwdFragment fragment = (UpdatePwdFragment) variable;
        } else if (289 == variableId) {
            setViewModel((PasswordViewModel) variable);
        } else {
            viewModel_289 = false;
        }
        return viewModel_289;
    }

    @Override
    public void setViewModel(@Nullable PasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in all three text masks, so a new view model refreshes every input and
            // re-registers the three LiveData observers. The listeners stay as they are, because
            // attaching them needs 0x20.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(289);
        super.requestRebind();
    }

    public boolean onConfirmPasswordChanged(int fieldId) {
        // Only fieldId 0, the whole-value notice sent for a LiveData slot, marks the confirm input
        // dirty. Returning true tells the framework to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public boolean onCurrentPasswordChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the new password, 1
        // confirm, and 2 current. Slot 0 is handled inline with bit 0x1.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onConfirmPasswordChanged(fieldId);
            case 2:
                return onCurrentPasswordChanged(fieldId);
        }
        return false;
    }

    @Override
    public void onClick(int callbackArg_0) {
        // Does nothing without a view model. Null LiveData values become empty strings, and all
        // three validation calls run on every click before any result is checked.
        PasswordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            java.lang.String currentPassword = viewModel.getCurrentPassword().getValue();
            java.lang.String current = currentPassword == null ? "" : currentPassword;
            MutableLiveData<Pair<Integer, Integer>> currentPasswordStatus = viewModel.getCurrentPasswordError();
            // The current password's result is stored directly in its error LiveData. The new and
            // confirm results are read back later from getNewPasswordError and
            // getConfirmPasswordError.
            currentPasswordStatus.setValue(viewModel.checkPasswordStrength(current, "CURRENT_PWD", false));
            java.lang.String newPassword = viewModel.getNewPassword().getValue();
            viewModel.validateNewPassword(newPassword == null ? "" : newPassword, false);
            java.lang.String confirmPassword = viewModel.getConfirmPassword().getValue();
            viewModel.validateConfirmPassword(confirmPassword != null ? confirmPassword : "");
            // Submit only when all three passwords are rated strong
            if (currentPasswordStatus.getValue() != null) {
                Pair<Integer, Integer> currentStatus = currentPasswordStatus.getValue();
                // Each result is a pair whose first element is a string resource id. A field
                // passes only when that id equals R.string.strong_password; a null result or any
                // other id falls through to showError.
                if (currentStatus != null && ((Number) currentStatus.getFirst()).intValue() == R.string.strong_password) {
                    LiveData newPasswordStatus = viewModel.getNewPasswordError();
                    if (newPasswordStatus.getValue() != null) {
                        Pair newStatus = (Pair) newPasswordStatus.getValue();
                        if (newStatus != null && ((Number) newStatus.getFirst()).intValue() == R.string.strong_password) {
                            LiveData confirmPasswordStatus = viewModel.getConfirmPasswordError();
                            if (confirmPasswordStatus.getValue() != null) {
                                Pair confirmStatus = (Pair) confirmPasswordStatus.getValue();
                                if (confirmStatus != null
                                        && ((Number) confirmStatus.getFirst()).intValue() == R.string.strong_password) {
                                    Integer flow = viewModel.getLoginState().getValue();
                                    // Example: a login state of 1 calls changePassword. A null
                                    // state or any other value sets loading to true and launches
                                    // UpdateTempPwdCoroutine in the view model's scope.
                                    if (flow == null || flow.intValue() != 1) {
                                        viewModel.getLoading().setValue(Boolean.TRUE);
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                new UpdateTempPwdCoroutine(viewModel, null));
                                        return;
                                    }
                                    viewModel.changePassword();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any of the three checks fails, so the error display is turned on
            // instead of submitting.
            viewModel.getShowError().setValue(Boolean.TRUE);
        }
    }

    @Override
    public void clearErrors() {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a bit set while this pass runs
            // schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
        MutableLiveData<java.lang.String> viewModelNewPassword = null;
        java.lang.String viewModelCurrentPasswordGetValue = null;
        java.lang.String viewModelConfirmPasswordGetValue = null;
        MutableLiveData<java.lang.String> viewModelCurrentPassword = null;
        PasswordViewModel viewModel = UpdatePasswordBindingImpl.this.viewModel;
        java.lang.String viewModelNewPasswordGetValue = null;

        // Mask 0x37 covers every bit this pass reads. Each LiveData is fetched and registered only
        // when its own bit, 0x10 or 0x20 is set. Example: an edit in the new input gives 0x1; 0x1
        // & 0x31 is nonzero, while 0x32 and 0x34 give zero, so only the new input is refreshed.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                viewModelNewPassword = viewModel != null ? viewModel.getNewPassword() : null;

                // Registers an observer on slot 0 in place of the previous one; with a null view
                // model this passes null, which removes the observation.
                updateLiveDataRegistration(0, viewModelNewPassword);


                if (viewModelNewPassword != null) {
                    viewModelNewPasswordGetValue = viewModelNewPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                viewModelConfirmPassword = viewModel != null ? viewModel.getConfirmPassword() : null;

                updateLiveDataRegistration(1, viewModelConfirmPassword);


                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                viewModelCurrentPassword = viewModel != null ? viewModel.getCurrentPassword() : null;

                updateLiveDataRegistration(2, viewModelCurrentPassword);


                if (viewModelCurrentPassword != null) {
                    viewModelCurrentPasswordGetValue = viewModelCurrentPassword.getValue();
                }
            }
        }
        // Only invalidateAll sets 0x20, so the click listener and text watchers are attached on
        // the first pass and after later invalidateAll calls, not after each edit.
        if ((dirtyFlags & 0x20L) != 0) {

            this.submitButton.setOnClickListener(this.clickHandler);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.currentPasswordInput, null, null, null, currentPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, newPasswordListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // setText skips text equal to what the view already shows, so writing back a value the
            // watcher just pushed leaves the input as it is.
            TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.currentPasswordInput, viewModelCurrentPasswordGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.newPasswordInput, viewModelNewPasswordGetValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding a bit; 0x20 alone still reaches every branch
            // because each mask includes it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
