/*
 * Binds the forgot-password layout to a ForgotPasswordViewModel and a ForgotPasswordFragment. The
 * email text is two-way: executeBindings pushes the view model's email LiveData into the text
 * fields, and the inverse listeners write user edits back into that LiveData. That write then
 * triggers onFieldChange and another rebind. Three ClickHandler instances with ids 1 to 3 feed
 * taps into onClick, which sends the fragment back, validates and submits the email, or re-enables
 * the button and email notification. Dirty flags, guarded by this object's lock, record which
 * inputs changed so that executeBindings redoes only the affected work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.databinding.callback.ClickHandler;
import forgotpassword.viewmodel.ForgotPasswordViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest;
import com.belrarix.rapidpay.screen.forgotpassword.ForgotPasswordFragment;

public final class ForgotPasswordBindingImpl extends ForgotPasswordBinding implements ClickHandler.ClickCallback {

    /**
     * Holds slots 6 to 17 of the mapBindings array. Slot 0 is the root and slots 1 to 5 are the
     * tagged views passed to the base constructor.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.text_forgot_password_heading, 6);
        sparseIntArray.put(R.id.text_forgot_password_note, 7);
        sparseIntArray.put(R.id.guideline_begin, 8);
        sparseIntArray.put(R.id.guideline_end, 9);
        sparseIntArray.put(R.id.group1, 10);
        sparseIntArray.put(R.id.text_reset_para1, 11);
        sparseIntArray.put(R.id.text_reset_para2, 12);
        sparseIntArray.put(R.id.view_divider, 13);
        sparseIntArray.put(R.id.text_reset_para4, 14);
        sparseIntArray.put(R.id.group2, 15);
        sparseIntArray.put(R.id.text_reset_para3, 16);
        sparseIntArray.put(R.id.txt_input_email, 17);
    }


    /**
     * Handler id 3, attached to titleText in executeBindings. Its click marks the button and the
     * email notification as enabled on the view model.
     */
    public final ClickHandler backClickListener;
    /**
     * Two-way listener for emailField, attached only during a full rebind.
     */
    public final InverseBindingListener emailTextListener;
    /**
     * Holds the bits listed in executeBindings; zero means nothing is pending.
     */
    public long dirtyFlags;

    public final InverseBindingListener resetTextListener;


    /**
     * Handler id 2, attached to submitButton. Its click validates the email and sends the
     * notification request.
     */
    public final ClickHandler resetClickListener;
    /**
     * Handler id 1, attached to logoView. Its click sends a back press to the fragment's activity.
     */
    public final ClickHandler sendClickListener;


    public ForgotPasswordBindingImpl(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Eighteen slots: the root, five tagged views and the twelve IDs above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 18, null, ForgotPasswordBindingImpl.VIEW_IDS));
    }

    private ForgotPasswordBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (Button) array[2], (TextInputEditText) array[4], (ImageView) array[1], (TextView) array[3], (TextView) array[5], (TextInputLayout) array[17]);
        emailTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(ForgotPasswordBindingImpl.this.emailField);
                final ForgotPasswordViewModel viewModel = ForgotPasswordBindingImpl.this.viewModel;
                boolean b = false;
                // With no view model, or no email LiveData, the edit is dropped and the model
                // keeps its old value.
                if (viewModel != null) {
                    b = true;
                }
                if (b) {
                    final MutableLiveData<String> email = viewModel.getEmail();
                    b = false;
                    if (email != null) {
                        b = true;
                    }
                    if (b) {
                        // setValue notifies the registered observer, which sets bit 0x1 through
                        // onFieldChange. The setText in the next pass finds identical text and
                        // leaves the view alone, so the cycle ends there.
                        email.setValue(textString);
                    }
                }
            }
        };
        this.resetTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(ForgotPasswordBindingImpl.this.messageText);
                final ForgotPasswordViewModel viewModel = ForgotPasswordBindingImpl.this.viewModel;
                boolean b = false;
                if (viewModel != null) {
                    b = true;
                }
                if (b) {
                    final MutableLiveData<String> email = viewModel.getEmail();
                    b = false;
                    if (email != null) {
                        b = true;
                    }
                    if (b) {
                        email.setValue(textString);
                    }
                }
            }
        };
        // Every bit is set until invalidateAll replaces the value with the full-rebind bit 0x8.
        dirtyFlags = -1L;
        submitButton.setTag(null);
        emailField.setTag(null);
        logoView.setTag(null);
        ((ConstraintLayout) array[0]).setTag((Object) null);
        titleText.setTag(null);
        messageText.setTag(null);
        setRootTag(view);
        backClickListener = new ClickHandler(this, 3);
        resetClickListener = new ClickHandler(this, 2);
        sendClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field 0 is the email LiveData registered in executeBindings; no other field is
        // observed.
        if (n != 0) {
            return false;
        }
        return this.onChangeViewModelEmail((MutableLiveData<String>) o, n2);
    }

    private boolean onChangeViewModelEmail(final MutableLiveData<String> mutableLiveData, final int n) {
        // Field id 0 means the whole LiveData value changed. Setting 0x1 and returning true makes
        // the base class schedule a rebind.
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable final ForgotPasswordFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 118 is the fragment's variable id, the same one setVariable checks.
        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final ForgotPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings register observation on the new model's email
            // LiveData.
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // 119 selects the view model and 118 the fragment. Any other id returns false, telling the
        // caller it was not handled.
        if (119 == n) {
            this.setViewModel((ForgotPasswordViewModel) o);
            return true;
        }
        if (118 == n) {
            this.setFragment((ForgotPasswordFragment) o);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(final int n) {
        // Dispatches on the ClickHandler id given at construction.
        if (n != 1) {
            if (n != 2) {
                if (n == 3) {
                    final ForgotPasswordViewModel viewModel = this.viewModel;
                    // Nothing happens without a view model.
                    if (viewModel != null) {
                        viewModel.isButtonEnabled().setValue(Boolean.TRUE);
                        viewModel.setEmailNotificationEnabled(true);
                    }
                }
            } else {
                final ForgotPasswordViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.isLoading().setValue(Boolean.TRUE);
                    LiveData<String> liveData = viewModel2.getEmail();
                    String value2 = liveData.getValue();
                    // A null email is validated as the empty string, so validateEmail always
                    // receives a String.
                    if (value2 == null) {
                        value2 = "";
                    }
                    viewModel2.validateEmail(value2);
                    // validateEmail reports problems through getEmailError. Only a null error lets
                    // the request go out; a non-null error stops the flow here with no
                    // NotificationRequest built.
                    if (viewModel2.getEmailError().getValue() == null) {
                        viewModel2.isButtonEnabled().setValue(Boolean.TRUE);
                        NotificationRequest notificationRequest = new NotificationRequest();
                        // The request carries the LiveData's current value, read again here rather
                        // than taken from the empty-string substitute.
                        notificationRequest.setEmailId(liveData.getValue());
                        viewModel2.requestNotificationSetting(notificationRequest);
                    }
                }
            }
        } else {
            final ForgotPasswordFragment fragment = mFragment;
            if (fragment != null) {
                // requireActivity throws if the fragment is not attached to an activity.
                fragment.requireActivity().onBackPressed();
            }
        }
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x1 email LiveData, 0x2 view model, 0x4 fragment, 0x8 full rebind.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ForgotPasswordViewModel viewModel = this.viewModel;
        String value = null;
        // 0xB is 0x1 | 0x2 | 0x8, so an email change, a new view model or a full rebind re-reads
        // the email, while a fragment-only change (0x4) skips it. Example: after setViewModel the
        // flags are 0x2, and 0x2 & 0xB = 0x2, so the new LiveData is registered and its value is
        // read.
        if ((mDirtyFlags & 0xBL) != 0x0L) {
            LiveData<String> email = (viewModel != null) ? viewModel.getEmail() : null;
            // Registering as field 0 replaces any earlier LiveData, so the old model's email stops
            // triggering rebinds. Passing null only unregisters.
            this.updateLiveDataRegistration(0, (LiveData) email);
            if (email != null) {
                value = email.getValue();
            }
        }
        // Listeners and watchers are set only on a full rebind, because they read the current
        // fields when they fire and need no refresh when a variable changes.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            this.submitButton.setOnClickListener(resetClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.emailTextListener);
            this.logoView.setOnClickListener(sendClickListener);
            this.titleText.setOnClickListener(backClickListener);
            TextViewBindingAdapter.setTextWatcher(this.messageText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.resetTextListener);
        }
        if ((mDirtyFlags & 0xBL) != 0x0L) {
            // A null value gives both fields empty text.
            TextViewBindingAdapter.setText(this.emailField, (CharSequence) value);
            TextViewBindingAdapter.setText(this.messageText, (CharSequence) value);
        }
    }
}
