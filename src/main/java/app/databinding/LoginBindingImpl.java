/*
 * Binds the login form. Two text fields are two-way bound to LiveData on the view model, and five
 * clickable views route through ClickHandler callbacks into onClick, which either submits the
 * login or navigates through the fragment. State lives in one dirty bitmask: bit 1 for the email
 * LiveData, bit 2 for the LiveData behind the password field, bit 4 for the fragment, bit 8 for
 * the view model and bit 16 for a full invalidate. Setters and LiveData changes set bits.
 * executeBindings reads and clears them, re-registers the LiveData it observes and pushes text
 * into the fields, and only bit 16 attaches the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.core.base.NavigationFragment;
import com.belrarix.rapidpay.core.component.RpSwipeAnimView;
import com.belrarix.rapidpay.screen.login.LoginFragment;
import app.databinding.callback.ClickHandler;
import login.ActionLoginToActivateCard;
import login.viewmodel.LoginViewModel;

public final class LoginBindingImpl extends LoginBinding implements ClickHandler.ClickCallback {
    @Nullable
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Pushes text typed into usernameInput back into the view model's email LiveData, and does
     * nothing while no view model is set or that LiveData is null. The write returns as an email
     * change and a rebind, and TextViewBindingAdapter.setText skips unchanged text, so the field
     * is not rewritten in a loop.
     */
    public final InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoginBindingImpl.this.usernameInput);
            LoginBinding loginFragmentBinding = LoginBindingImpl.this;
            LoginViewModel viewModel = loginFragmentBinding.viewModel;
            // i acts as a flag: it stays 1 unless the LiveData is null.
            int i = 1;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getEmailLiveData();
                if (liveData == null) {
                    i = 0;
                }
                if (i != 0) {
                    liveData.setValue(textString);
                }
            }
        }
    };
    /**
     * Works like the email listener, but for passwordInput, and the text goes into
     * getPhoneLiveData, the same LiveData that executeBindings reads for this field.
     */
    public final InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = TextViewBindingAdapter.getTextString(LoginBindingImpl.this.passwordInput);
            LoginBinding loginFragmentBinding = LoginBindingImpl.this;
            LoginViewModel viewModel = loginFragmentBinding.viewModel;
            int i = 1;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getPhoneLiveData();
                if (liveData == null) {
                    i = 0;
                }
                if (i != 0) {
                    liveData.setValue(textString);
                }
            }
        }
    };
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 16.
     */
    public long dirtyFlags = -1;
    @Nullable
    public final ClickHandler authenticationClickListener;
    @Nullable
    public final ClickHandler forgotPasswordClickListener;
    @Nullable
    public final ClickHandler contactClickListener;
    @Nullable
    public final ClickHandler verifyClickListener;
    @Nullable
    public final ClickHandler signInClickListener;

    static {
        // Slot 0 is the root and slots 8 to 20 come from this id table; together with slots 1 to 7
        // they make the 21 slots the constructor requests.
        viewIndices.put(R.id.scrollView, 8);
        viewIndices.put(com.belrarix.rapidpay.R.id.login_view, 9);
        viewIndices.put(com.belrarix.rapidpay.R.id.guideline_begin, 10);
        viewIndices.put(com.belrarix.rapidpay.R.id.guideline_end, 11);
        viewIndices.put(com.belrarix.rapidpay.R.id.text_login_heading, 12);
        viewIndices.put(com.belrarix.rapidpay.R.id.txt_input_email, 13);
        viewIndices.put(com.belrarix.rapidpay.R.id.txt_input_password, 14);
        viewIndices.put(com.belrarix.rapidpay.R.id.switch_biometric, 15);
        viewIndices.put(com.belrarix.rapidpay.R.id.txt_biometric, 16);
        viewIndices.put(com.belrarix.rapidpay.R.id.view_divider, 17);
        viewIndices.put(com.belrarix.rapidpay.R.id.swipe_anim_view, 18);
        viewIndices.put(com.belrarix.rapidpay.R.id.txt_sneak_peak, 19);
        viewIndices.put(com.belrarix.rapidpay.R.id.text_need_help, 20);
    }

    public LoginBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 21, null, viewIndices));
    }

    private LoginBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (MaterialButton) bindings[5], (MaterialButton) bindings[6],
                (MaterialButton) bindings[3], (TextInputEditText) bindings[1], (TextInputEditText) bindings[2],
                (ConstraintLayout) bindings[0], (RpSwipeAnimView) bindings[18], (SwitchCompat) bindings[15],
                (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[16],
                (TextInputLayout) bindings[13], (TextInputLayout) bindings[14], (TextView) bindings[19]);
        // Clears the tags these views carried in the layout before setRootTag links the binding to
        // the root.
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.forgotButton.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.formLayout.setTag(null);
        this.usernameError.setTag(null);
        this.passwordError.setTag(null);
        setRootTag(view);
        // Each id comes back to onClick: 1 submits the login, 2 opens forgot password, 3 opens
        // card activation, 4 opens authentication and 5 opens contact. The handlers are built
        // before invalidateAll so the first rebind pass can attach them.
        this.authenticationClickListener = new ClickHandler(this, 4);
        this.forgotPasswordClickListener = new ClickHandler(this, 2);
        this.contactClickListener = new ClickHandler(this, 5);
        this.verifyClickListener = new ClickHandler(this, 3);
        this.signInClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i) {
        // Every case null-checks the variable it needs, so a click before setViewModel or
        // setFragment does nothing. The fragment is read at click time, which is why bit 4 drives
        // no work in executeBindings.
        switch (i) {
            case 1:
                LoginViewModel viewModel = this.viewModel;
                if ((viewModel != null)) {
                    viewModel.submitLogin();
                    return;
                }
                return;
            case 2:
                NavigationFragment fragment = this.fragment;
                if ((fragment != null)) {
                    fragment.navigateTo(new ActionOnlyNavDirections(com.belrarix.rapidpay.R.id.action_login_to_forgotPassword));
                    return;
                }
                return;
            case 3:
                NavigationFragment fragment2 = this.fragment;
                if ((fragment2 != null)) {
                    fragment2.navigateTo(new ActionLoginToActivateCard("true"));
                    return;
                }
                return;
            case 4:
                NavigationFragment fragment3 = this.fragment;
                if ((fragment3 != null)) {
                    fragment3.navigateTo(new ActionOnlyNavDirections(com.belrarix.rapidpay.R.id.action_login_to_authentication));
                    return;
                }
                return;
            case 5:
                NavigationFragment fragment4 = this.fragment;
                if ((fragment4 != null)) {
                    fragment4.navigateTo(new ActionOnlyNavDirections(com.belrarix.rapidpay.R.id.action_login_to_contact));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void setFragment(@Nullable LoginFragment loginFragment) {
        // Sets bit 4 and notifies property 141, the same id that setVariable maps to this setter.
        this.fragment = loginFragment;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        super.notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable LoginViewModel loginViewModel) {
        // Bit 8 belongs to masks 25 and 26 in executeBindings, so both text fields re-read from
        // the new view model's LiveData.
        this.viewModel = loginViewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        super.notifyPropertyChanged(142);
        super.requestRebind();
    }

    public final boolean onPasswordChanged(int i) {
        // Reached from onFieldChange for local field id 1, the LiveData behind passwordInput; only
        // property id 0 sets bit 2.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so changes flagged during the pass go
            // into the fresh bitmask.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginViewModel viewModel = this.viewModel;
        String emailText;
        String passwordText;
        // Mask 27 is 16|8|2|1, 25 is 16|8|1 (email) and 26 is 16|8|2 (password field). Example:
        // setViewModel on a new binding gives flags 16|8 = 24, so both LiveData are read and both
        // fields set. A later email change gives flags 1, so only the email branch runs and the
        // password field is left as it is.
        if ((27 & flags) != 0) {
            if ((25 & flags) != 0) {
                MutableLiveData<String> emailData = viewModel != null ? viewModel.getEmailLiveData() : null;
                // Points local field id 0 at the current email LiveData, replacing any earlier
                // one, so its changes come back through onFieldChange with i == 0.
                updateLiveDataRegistration(0, emailData);
                emailText = emailData != null ? emailData.getValue() : null;
            } else {
                emailText = null;
            }
            if ((26 & flags) != 0) {
                MutableLiveData<String> liveData = viewModel != null ? viewModel.getPhoneLiveData() : null;
                updateLiveDataRegistration(1, liveData);
                passwordText = liveData != null ? liveData.getValue() : null;
            } else {
                passwordText = null;
            }
        } else {
            passwordText = null;
            emailText = null;
        }
        // The listeners never change, so they are attached only on a full invalidate. loginButton
        // gets id 3, registerButton 4, forgotButton 1, usernameError 5 and passwordError 2.
        if ((16 & flags) != 0) {
            this.loginButton.setOnClickListener(this.verifyClickListener);
            this.registerButton.setOnClickListener(this.authenticationClickListener);
            this.forgotButton.setOnClickListener(this.signInClickListener);
            // The inverse listeners fire after the text changes and write it into the view model.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, this.emailInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordInverseListener);
            this.usernameError.setOnClickListener(this.contactClickListener);
            this.passwordError.setOnClickListener(this.forgotPasswordClickListener);
        }
        if ((25 & flags) != 0) {
            TextViewBindingAdapter.setText(this.usernameInput, emailText);
        }
        if ((26 & flags) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, passwordText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean changed = false;
        // Id 0 is the email LiveData and id 1 the password-field LiveData, matching the
        // registrations in executeBindings; any other id returns false.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            MutableLiveData<?> passwordData = (MutableLiveData<?>) obj;
            return onPasswordChanged(i2);
        }
        MutableLiveData<?> emailData = (MutableLiveData<?>) obj;
        // Only property id 0 counts as a change, and it sets bit 1.
        if (i2 == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // 141 maps to the fragment and 142 to the view model. A value of the wrong type throws
        // ClassCastException at the cast.
        if (141 == i) {
            setFragment((LoginFragment) obj);
        } else {
            if (142 != i) {
                return false;
            }
            setViewModel((LoginViewModel) obj);
        }
        return true;
    }
}
