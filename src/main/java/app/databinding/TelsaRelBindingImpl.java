/*
 * Binds a screen where passwordInput is two-way bound to the view model's email LiveData, the
 * submit button validates that email and starts a request, and the logo image navigates to login.
 * Dirty bits are 0x1 for an email change, 0x2 for the fragment, 0x4 for the view model and 0x8 for
 * a full invalidate. When 0x1, 0x4 or 0x8 is set, executeBindings re-registers the email LiveData
 * as observer slot 0 and copies its value into the field. Edits flow back through
 * textChangeListener into the same LiveData, and the click handlers read fragment and viewModel at
 * click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.NavigationFragment;
import com.belrarix.rapidpay.screen.telsarel.TelsaRelFragment;
import app.databinding.callback.ClickHandler;
import app.resetpwd.ActionTelsaRelToLogin;
import telsarel.TelsaRelViewModel;

public final class TelsaRelBindingImpl extends TelsaRelBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    /**
     * Carries id 1 and is attached to logoImage; onClick answers with navigation to login.
     */
    @Nullable
    public final ClickHandler navigateCallback;

    /**
     * Carries id 2 and is attached to submitButton; onClick answers by validating and submitting.
     */
    @Nullable
    public final ClickHandler submitCallback;

    /**
     * The inverse half of the two-way binding, which pushes field edits into the email LiveData.
     */
    public final InverseBindingListener textChangeListener;

    public long dirtyFlags;

    // Maps view ids to their index in the bindings array.
    static {
        idIndexMap.put(R.id.guideline_begin, 4);
        idIndexMap.put(R.id.guideline_end, 5);
        idIndexMap.put(R.id.reset_pwd_view, 6);
        idIndexMap.put(R.id.text_forgot_password_heading, 7);
        idIndexMap.put(R.id.radio_view, 8);
        idIndexMap.put(R.id.txt_input_email, 9);
        idIndexMap.put(R.id.radio_btn_notification, 10);
        idIndexMap.put(R.id.radio_email_notification, 11);
        idIndexMap.put(R.id.radio_sms_notification, 12);
        idIndexMap.put(R.id.txt_notification_service, 13);
        idIndexMap.put(R.id.content_view, 14);
        idIndexMap.put(R.id.txt_content, 15);
        idIndexMap.put(R.id.view_divider, 16);
        idIndexMap.put(R.id.txt_resend, 17);
    }

    public TelsaRelBindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Eighteen slots: 0 is the ScrollView root, 1 the logo, 2 the input, 3 the submit button,
        // and 4 to 17 come from idIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, idIndexMap));
    }

    private TelsaRelBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[3], (ConstraintLayout) bindings[14], (TextInputEditText) bindings[2], (ImageView) bindings[1], (RadioGroup) bindings[10], (MaterialRadioButton) bindings[11], (MaterialRadioButton) bindings[12], (ConstraintLayout) bindings[8], (ScrollView) bindings[0], (TextView) bindings[15], (TextInputLayout) bindings[9], (TextView) bindings[17]);

        this.dirtyFlags = -1L;
        this.submitButton.setTag((Object) null);
        this.passwordInput.setTag((Object) null);
        this.logoImage.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.setRootTag(root);
        this.navigateCallback = new ClickHandler(this, 1);
        this.submitCallback = new ClickHandler(this, 2);

        // Writes the edited text back into the view model.
        this.textChangeListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                final String strVal = TextViewBindingAdapter.getTextString(passwordInput);
                // The view model is read when the edit happens, so edits made before setViewModel
                // are dropped.
                TelsaRelViewModel viewModelLocal = viewModel;

                if (viewModelLocal != null) {
                    final MutableLiveData<String> email = viewModelLocal.getEmail();
                    if (email != null) {
                        // A change reported for observer slot 0 sets bit 0x1, so the next pass
                        // writes this text back. setText leaves the field alone when the text is
                        // unchanged.
                        email.setValue(strVal);
                    }
                }
            }
        };
        this.invalidateAll();
    }

    private boolean onFieldChange(final MutableLiveData<String> mutableLiveData, final int n) {
        // Property id 0 means the observed object itself changed; any other id is ignored.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setFragment(@Nullable final TelsaRelFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // No step in executeBindings tests 0x2, because onClick reads the fragment field at
            // click time.
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable final TelsaRelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 lies inside mask 0xD, so a new view model re-registers and re-reads its email.
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the bit that attaches the listeners and the text watcher, and it also lies
            // inside mask 0xD.
            this.dirtyFlags = 0x8;
        }
        this.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                // Slot 0 is the only registered observable, the email LiveData, which the
                // unchecked cast relies on.
                return this.onFieldChange((MutableLiveData<String>) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (222 == n) {
            this.setFragment((TelsaRelFragment) o);
        } else if (223 == n) {
            this.setViewModel((TelsaRelViewModel) o);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TelsaRelViewModel viewModel = this.viewModel;
        String value = null;
        // 0xD is 0x1 | 0x4 | 0x8. For example, after setViewModel alone the mask is 0x4, 0x4 & 0xD
        // is nonzero, and the new email LiveData is registered and its value read.
        if ((0xDL & dirtyFlags) != 0x0L) {
            MutableLiveData<String> email = null;
            if (viewModel != null) {
                email = viewModel.getEmail();
            }
            // Passing null when there is no view model or no email drops the earlier observer, so
            // an old LiveData no longer dirties this binding.
            this.updateLiveDataRegistration(0, (LiveData<?>) email);
            if (email != null) {
                value = email.getValue();
            }
        }
        if ((0x8L & dirtyFlags) != 0x0L) {
            this.submitButton.setOnClickListener(this.submitCallback);
            // Only the inverse text-changed listener is installed; the three null arguments leave
            // the before, on and after watchers empty.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.textChangeListener);
            this.logoImage.setOnClickListener(this.navigateCallback);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            // Runs under the same 0xD mask, so the field receives the value read above, which is
            // null when there is no view model or no LiveData value.
            TextViewBindingAdapter.setText(this.passwordInput, value);
        }
    }

    @Override
    public final void onClick(final int n) {
        switch (n) {
            case 1: {
                final NavigationFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.navigateTo(new ActionTelsaRelToLogin("null", "null", false));
                }
                return;
            }
            case 2: {
                final TelsaRelViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Validation is switched on first, then the current email is checked, with a
                    // null email treated as an empty string.
                    final MutableLiveData<Boolean> emailValidationEnabled = viewModel.getEmailValidationEnabled();
                    final Boolean enabled = Boolean.TRUE;
                    emailValidationEnabled.setValue(enabled);
                    String email = viewModel.getEmail().getValue();
                    if (email == null) {
                        email = "";
                    }
                    viewModel.validateEmail(email);
                    // Only when validateEmail leaves no error resource id does loading become TRUE
                    // and forgotPassword run; otherwise the click ends after validation.
                    if (viewModel.getEmailErrorResId().getValue() == null) {
                        viewModel.getLoading().setValue(enabled);
                        viewModel.forgotPassword();
                    }
                }
            }
        }
    }
}
