/*
 * Binds an OTP screen to its view model. The subtitle shows the view model's display phone
 * formatted into an expiry message, and the secondary button sends a click callback to the view
 * model. Dirty bit 1 marks a change in the observed phone LiveData, bit 2 a new view model and bit
 * 8 a full invalidate. executeBindings re-registers the LiveData observer, refreshes the subtitle
 * on any of these bits and attaches the click listener only on a full invalidate. A click marks
 * the view model as sending and, if no resend timer value is present, starts the verify-code
 * coroutine.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.OtpView;
import com.belrarix.rapidpay.screen.kioskrecipientenroll.OtpFragment;

import app.databinding.callback.OnClickListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import melmetix.viewmodel.OtpViewModel;
import melmetix.viewmodel.VerifyCodeCoroutineKt;

public final class OtpBindingImpl extends OtpBinding implements OnClickListener.Listener {
    @Nullable
    public final OnClickListener clickListener;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.guideline_begin, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.txt_otp_info, 5);
        sViewsWithIds.put(R.id.otp_view, 6);
        sViewsWithIds.put(R.id.txt_otp_error, 7);
        sViewsWithIds.put(R.id.button_resend, 8);
    }

    public OtpBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots cover the root, the two bound views and the six views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts)null, OtpBindingImpl.sViewsWithIds));
    }

    private OtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, ((MaterialButton)objects[8]), ((MaterialButton)objects[2]), ((OtpView)objects[6]), ((TextView)objects[7]), ((TextView)objects[1]), ((TextView)objects[5]));
        Guideline guidelineBegin = (Guideline)objects[3];
        Guideline guidelineEnd = (Guideline)objects[4];
        this.mDirtyFlags = -1L;
        this.secondaryButton.setTag(null);
        ((ConstraintLayout)objects[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so that the first pass, which carries bit 8, has a listener
        // to attach.
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // With no view model the click does nothing.
        OtpViewModel viewModel = this.viewModel;
        if(viewModel != null) {
            // Set on every click that reaches a view model, even when the resend timer blocks the
            // verification below.
            viewModel.getSendingFlag().setValue(true);
            // Verification starts only when the resend timer holds no value; the coroutine runs in
            // the view model's scope.
            if(viewModel.getResendTimer().getValue() == null) {
                viewModel.getStatusResult().setValue(true);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VerifyCodeCoroutineKt.VerifyCodeCoroutine(viewModel, continuation));
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String text = null;
        OtpViewModel viewModel = this.viewModel;
        // Mask 11 is bits 1, 2 and 8: a phone change, a new view model or a full invalidate.
        long changed = dirtyFlags & 11;
        if(changed != 0L) {
            LiveData displayPhone = viewModel != null ? viewModel.getDisplayPhone() : null;
            // Registering under local field 0 makes later phone changes arrive in onFieldChange;
            // with a null LiveData the slot is left with nothing to observe.
            this.updateLiveDataRegistration(0, displayPhone);
            if(displayPhone != null) {
                text = (String)displayPhone.getValue();
            }

            // The phone value, which may be null, is formatted into the expiry string through the
            // subtitle view's resources.
            text = this.subtitleView.getResources().getString(R.string.txt_otp_expiration_info, text);
        }

        // Only a full invalidate attaches the listener, so a new view model keeps the listener
        // that is already set.
        if((dirtyFlags & 8) != 0L) {
            this.secondaryButton.setOnClickListener(this.clickListener);
        }

        if(changed != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = false;
            return this.mDirtyFlags == 0L ? pending : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the display phone LiveData, is watched.
        if(localFieldId != 0) {
            return false;
        }

        MutableLiveData displayPhone = (MutableLiveData)object;
        // Only field id 0 marks the phone as dirty; any other id returns false and schedules
        // nothing.
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        // Returning true tells the base class to schedule a rebind for bit 1.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Id 175 sets the view model and id 174 is accepted; any other id returns false.
        if(175 == variableId) {
            this.setViewModel(((OtpViewModel)variable));
        }
        else if(174 == variableId) {
            // The fragment variable is accepted but not bound by this layout.
            OtpFragment fragment = (OtpFragment)variable;
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(@Nullable OtpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Setting bit 2 makes the next pass re-register the phone LiveData of the new view
            // model.
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void refresh() {}
}
