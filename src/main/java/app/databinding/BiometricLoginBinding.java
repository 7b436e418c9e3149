/*
 * Binds the biometric-login layout by mapping the inflated views into the base class fields and
 * wiring the skip button to a ClickHandler that calls onClick with id 1. The fragment is stored as
 * a binding variable and is read only when a click happens. A click saves the biometric skip both
 * as a stored preference and on the SessionPrefs instance, then asks the fragment to move to the
 * next screen. Dirty flags, read and cleared under this object's lock, decide what executeBindings
 * redoes, and only the full-rebind bit does any work there.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.databinding.callback.ClickHandler;
import app.disbursement.factory.LoginViewModel;
import app.session.SessionPrefs;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.biometriclogin.BiometricLoginFragment;

public final class BiometricLoginBinding extends BiometricLoginBindingBase implements ClickHandler.ClickCallback
{
    /**
     * Created once in the constructor with id 1. executeBindings attaches it to skipButton so that
     * taps reach onClick.
     */
    @Nullable
    public final ClickHandler clickListener;
    /**
     * Pending-work bits: 0x1 means the fragment changed and 0x4 means a full rebind. Any nonzero
     * value makes hasPendingBindings return true.
     */
    public long mDirtyFlags;
    
    /**
     * Maps layout view IDs to slots in the array that mapBindings fills. Slot 0 is the root and
     * slot 1 is the skip button; neither has an entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.guideline_begin, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.txt_info, 4);
        sViewsWithIds.put(R.id.txt_biometric_agree, 5);
        sViewsWithIds.put(R.id.view_hr, 6);
        sViewsWithIds.put(R.id.txt_touch_id, 7);
        sViewsWithIds.put(R.id.switch_touch_id, 8);
        sViewsWithIds.put(R.id.txt_note, 9);
        sViewsWithIds.put(R.id.txt_biometric_login, 10);
    }
    
    public BiometricLoginBinding(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Eleven slots cover indices 0 through 10: the root, the skip button and the nine IDs
        // above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, null, BiometricLoginBinding.sViewsWithIds));
    }
    
    private BiometricLoginBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, (MaterialButton)array[1], (SwitchCompat)array[8], (TextView)array[5], (TextView)array[10], (TextView)array[4], (TextView)array[9], (TextView)array[7], (View)array[6]);
        final Guideline guideline = (Guideline)array[2];
        final Guideline guideline2 = (Guideline)array[3];
        final View view2 = (View)array[6];
        // Every bit is set until invalidateAll, at the end of this constructor, narrows the value
        // to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.skipButton.setTag((Object)null);
        final ConstraintLayout constraintLayout = (ConstraintLayout)array[0];
        constraintLayout.setTag((Object)null);
        this.setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending fragment bit is dropped. executeBindings
            // only acts on 0x4, so nothing is lost.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void setFragment(@Nullable final BiometricLoginFragment mFragment) {
        this.mFragment = mFragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 54 is the same variable id that setVariable routes to this setter.
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        if (54 == n) {
            this.setFragment((BiometricLoginFragment) o);
        } else {
            if (55 != n) {
                return false;
            }
            final LoginViewModel viewModel = (LoginViewModel) o;
        }
        return true;
    }

    @Override
    public void bindViewModel() {
    }
    
    @Override
    public void onClick(final int n) {
        // Read at click time, so a fragment set after binding is still the one used. A null
        // fragment makes the click do nothing.
        final BiometricLoginFragment mFragment = this.mFragment;
        if (mFragment != null) {
            mFragment.getClass();
            final SessionPrefs.PrefsStore companion = SessionPrefs.prefsStore;
            // Stores the skip under the RP_BIOMETRIC_SKIP key and also sets it on the live
            // instance, so code reading either source sees the choice before navigateNext runs.
            companion.savePref(Boolean.TRUE, "RP_BIOMETRIC_SKIP");
            synchronized (companion) {
            }
            companion.getInstance().setBiometricSkip(true);
            mFragment.navigateNext();
        }
    }
    
    @Override
    public void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the full-rebind bit attaches the listener. A fragment-only change (0x1) leaves
        // nothing to update, because onClick reads the field directly.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.skipButton.setOnClickListener(clickListener);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
