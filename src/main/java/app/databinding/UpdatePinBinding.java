/*
 * Two-way binds the update-PIN form. executeBindings copies the view model's newPin and confirmPin
 * LiveData into two inputs and installs text watchers whose inverse listeners write typed text
 * back. A save click reaches onClick through a ClickHandler, which validates both PINs and, when
 * neither has an error, sets isLoading and launches updatePin. LiveData changes set dirty bits
 * through onFieldChange, and executeBindings acts on one snapshot of them. The contained binding
 * is invalidated, checked, executed and given the lifecycle owner together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.updatepin.UpdatePinFragment;

import app.databinding.callback.ClickHandler;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import screen.updatepin.viewmodel.UpdatePinViewModel;

public final class UpdatePinBinding extends ProfileEditBinding implements ClickHandler.ClickCallback {
  /**
   * The layout has 14 slots; the include entry below puts the recipient_account_info binding in
   * slot 7 under parent slot 2.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
  /**
   * Maps views that have ids but no expressions; slots 8 to 11 are mapped but not passed to the
   * base.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Two-way path for the new PIN: it reads the text of lastNameInput and writes it to
   * profileState.newPin, doing nothing when profileState or newPin is null. It is installed as a
   * text watcher in executeBindings under bit 0x20.
   */
  public final InverseBindingListener edtAmtnewPinAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of profileState.newPin.getValue()
      String profileStateNewPin = TextViewBindingAdapter.getTextString(UpdatePinBinding.this.lastNameInput);
      UpdatePinViewModel profileState = UpdatePinBinding.this.profileState;
      if (profileState != null) {
        MutableLiveData<String> newPin = profileState.newPin;
        if (newPin != null) {
          newPin.setValue(profileStateNewPin);
        }
      }
    }
  };
  /**
   * Same as the listener above, but from firstNameInput to profileState.confirmPin.
   */
  public final InverseBindingListener edtAmtNewPinConfirmAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of profileState.confirmPin.getValue()
      String profileStateConfirmPin = TextViewBindingAdapter.getTextString(UpdatePinBinding.this.firstNameInput);
      UpdatePinViewModel profileState = UpdatePinBinding.this.profileState;
      if (profileState != null) {
        MutableLiveData<String> confirmPin = profileState.confirmPin;
        if (confirmPin != null) {
          confirmPin.setValue(profileStateConfirmPin);
        }
      }
    }
  };
  @Nullable
  public final ClickHandler mCallback2;

  /**
   * Pending-work bits guarded by synchronized(this): 0x1 for the included layout, 0x2 for newPin,
   * 0x4 for confirmPin, 0x10 for profileState and 0x20 for a full invalidate.
   */
  public long mDirtyFlags;

  static {
    sIncludes.setIncludes(2, 
          new String[] {"recipient_account_info"},
          new int[] {7},
          new int[] {R.layout.recipient_account_info});
    sViewsWithIds.put(R.id.no_pay_card, 6);
    sViewsWithIds.put(R.id.guideline_begin, 8);
    sViewsWithIds.put(R.id.guideline_end, 9);
    sViewsWithIds.put(R.id.txt_detail, 10);
    sViewsWithIds.put(R.id.divider, 11);
    sViewsWithIds.put(R.id.txt_input_pin, 12);
    sViewsWithIds.put(R.id.txt_input_confirm_pin, 13);
  }

  public UpdatePinBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
  }

  // Hands the mapped views to the base binding.
  private UpdatePinBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, view, (MaterialButton) bindings[5], (ConstraintLayout) bindings[2],
        (TextInputEditText) bindings[4], (TextInputEditText) bindings[3], (View) bindings[6],
        (ScrollView) bindings[0], (RecipientAccountBinding) bindings[7], (TextInputLayout) bindings[13],
        (TextInputLayout) bindings[12]);
    // All bits are set so the binding reads as dirty until invalidateAll replaces them with 0x20.
    mDirtyFlags = 0xffffffffffffffffL;
    this.saveButton.setTag(null);
    this.formScroll.setTag(null);
    this.lastNameInput.setTag(null);
    this.firstNameInput.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.rootLayout.setTag(null);
    // Registers the contained binding so its rebind requests go through this binding.
    setContainedBinding(toolbarBinding);
    setRootTag(view);
    // listeners
    mCallback2 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Replaces all bits with 0x20. Because 0x20 lies in both masks 0x32 and 0x34, a full
          // invalidate also rereads both PIN values; for example, 0x20 & 0x32 = 0x20.
          mDirtyFlags = 0x20L;
    }
    // The contained binding is reset too, so one full invalidate covers both.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    // Id 287 routes to setProfileState, id 286 is cast but not kept, and any other id returns
    // false. A value of the wrong type throws ClassCastException.
    if (286 == variableId) {
        UpdatePinFragment fragment = (UpdatePinFragment) variable;
    }
    else if (287 == variableId) {
        setProfileState((UpdatePinViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfileState(@Nullable UpdatePinViewModel profileState) {
    // The field is assigned before the flag so that the next executeBindings reads the new model.
    this.profileState = profileState;
    synchronized(this) {
      // 0x10 lies in both 0x32 and 0x34, so both LiveData registrations move to the new model. The
      // listeners are not reinstalled because 0x20 is not set.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(287);
    super.requestRebind();
  }

  @Override
  public void clearInputs() {}

  @Override
  public void onClick(int index) {
    UpdatePinViewModel profileState = this.profileState;
    if (profileState != null) {
      // pinEntryEnabled, confirmPin and newPin must be non-null here, since each is dereferenced
      // directly.
      MutableLiveData<Boolean> pinEntryEnabled = profileState.pinEntryEnabled;
      Boolean enabled = Boolean.TRUE;
      pinEntryEnabled.setValue(enabled);
      String confirmPin = profileState.confirmPin.getValue();
      // A null PIN is validated as the empty string, and the confirmation is checked before the
      // new PIN.
      profileState.validateConfirmPin(confirmPin == null ? "" : confirmPin);
      String newPin = profileState.newPin.getValue();
      profileState.validateNewPin(newPin != null ? newPin : "");

      // The update starts only if both error LiveData hold null after the two validate calls.
      if (profileState.newPinError.getValue() == null && profileState.confirmPinError.getValue() == null) {
        profileState.isLoading.setValue(enabled);
        // isLoading is set first. The coroutine runs updatePin in the view model's scope, so it is
        // cancelled when that view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(profileState), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> profileState.updatePin(continuation));
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so changes arriving during this pass set
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UpdatePinViewModel profileState = this.profileState;
    String profileStateNewPinGetValue;
    String profileStateConfirmPinGetValue;

    // 0x36 is 0x2|0x4|0x10|0x20, so any of these bits means at least one LiveData must be reread.
    if ((dirtyFlags & 0x36L) != 0) {
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<String> profileStateNewPin = profileState != null ? profileState.newPin : null;
            // Observes newPin as local field 1, replacing any earlier observation; its changes
            // arrive at onFieldChange case 1.
            updateLiveDataRegistration(1, profileStateNewPin);
            profileStateNewPinGetValue = profileStateNewPin != null ? profileStateNewPin.getValue() : null;
        } else {
            profileStateNewPinGetValue = null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<String> profileStateConfirmPin = profileState != null ? profileState.confirmPin : null;
            updateLiveDataRegistration(2, profileStateConfirmPin);
            profileStateConfirmPinGetValue = profileStateConfirmPin != null ? profileStateConfirmPin.getValue() : null;
        } else {
            profileStateConfirmPinGetValue = null;
        }
    } else {
        profileStateConfirmPinGetValue = null;
        profileStateNewPinGetValue = null;
    }
    if ((dirtyFlags & 0x20L) != 0) {
        this.saveButton.setOnClickListener(mCallback2);
        // Only the inverse listener is given, so each text change writes the field back to the
        // view model.
        TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, edtAmtnewPinAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, edtAmtNewPinConfirmAttrChanged);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // TextViewBindingAdapter.setText skips unchanged text, so echoing a value the user just
        // typed does not reset the field.
        TextViewBindingAdapter.setText(this.lastNameInput, profileStateNewPinGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        TextViewBindingAdapter.setText(this.firstNameInput, profileStateConfirmPinGetValue);
    }
    // Runs the contained binding's pending work after this binding's own.
    executeBindingsOn(toolbarBinding);
  }

  public boolean onNewPinChanged(int fieldId) {
    // Field id 0 means the LiveData value itself changed. Bit 0x2 makes the next pass reread only
    // newPin, since 0x2 is in 0x32 but not in 0x34.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public boolean onConfirmPinChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x4 makes the next pass reread only confirmPin.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // When the included layout changes, setting 0x1 and returning true makes the library request
      // a rebind.
      case 0 : {
        RecipientAccountBinding recipientAccount = (RecipientAccountBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
      case 1 : {
        MutableLiveData<?> profileStateNewPin = (MutableLiveData<?>) object;
        return onNewPinChanged(fieldId);
      }
      case 2 : {
        MutableLiveData<?> profileStateConfirmPin = (MutableLiveData<?>) object;
        return onConfirmPinChanged(fieldId);
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the contained binding's LiveData observations follow the same lifecycle.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }
}
