/*
 * Binds an organization disclosure form. A checkbox is two-way bound to the view model's isEnabled
 * LiveData, and a continue button either posts a success event or starts a copy coroutine.
 * dirtyFlags uses bit 0x1 for a change in the isEnabled value, 0x2 for a new formState and 0x8 for
 * a full rebind. executeBindings re-reads and re-observes isEnabled when any of these bits is set,
 * and attaches the listeners only on 0x8. checkChanged writes the box state into isEnabled, and
 * that LiveData change comes back through onFieldChange as bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.databinding.callback.OnClickListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.viewmodel.card.CopyAccountsCoroutine;
import app.viewmodel.card.OrgDisclosureViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.Event;
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardOrgDisclosureFragment;

public final class VirtualCardOrgBinding extends CheckoutFormBinding implements OnClickListener.Listener {

  /**
   * Fills slots 3 to 11 by view ID; slots 1 and 2 are the checkbox and continue button, and slot 0
   * is the root.
   */
  @Nullable
  public static final SparseIntArray sViewIdMap;

  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.guideline_begin, 3);
    sViewIdMap.put(R.id.guideline_end, 4);
    sViewIdMap.put(R.id.txt_title, 5);
    sViewIdMap.put(R.id.cv_company_icon, 6);
    sViewIdMap.put(R.id.company_icon, 7);
    sViewIdMap.put(R.id.txt_input_company, 8);
    sViewIdMap.put(R.id.edt_company, 9);
    sViewIdMap.put(R.id.layout_disclosure, 10);
    sViewIdMap.put(R.id.txt_disclosure, 11);
  }

  /**
   * Inverse listener that copies the checkbox state into formState.isEnabled.
   */
  public final checkChanged checkChanged = new checkChanged();

  /**
   * Continue-button handler built with id 1; it is the only click source, and
   * _internalCallbackOnClick does not check the id.
   */
  @Nullable
  public final OnClickListener mCallback5;

  public VirtualCardOrgBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewIdMap));
  }

  private VirtualCardOrgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[2], (CheckBox) bindings[1], (AutoCompleteTextView) bindings[9], (ConstraintLayout) bindings[10], (TextView) bindings[11]);
    ImageView companyIcon = (ImageView) bindings[7];
    CardView companyIconCard = (CardView) bindings[6];
    Guideline guidelineBegin = (Guideline) bindings[3];
    Guideline guidelineEnd = (Guideline) bindings[4];
    TextInputLayout txtInputCompany = (TextInputLayout) bindings[8];
    TextView txtTitle = (TextView) bindings[5];
    this.agreeCheckBox.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.continueButton.setTag(null);
    this.setRootTag(root);

    mCallback5 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 drives the first pass. It attaches the listeners and, because 0x8 is inside mask
      // 0xb, also reads isEnabled.
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (297 == variableId) {
      setFormState((OrgDisclosureViewModel) variable);
    }
    else if (296 == variableId) {
      VirtualCardOrgDisclosureFragment fragment = (VirtualCardOrgDisclosureFragment) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFormState(@Nullable OrgDisclosureViewModel FormState) {
    this.formState = FormState;
    synchronized(this) {
      // Bit 0x2 makes the next pass re-read isEnabled from the new form state and move the
      // LiveData registration to it.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(297);
    super.requestRebind();
  }

  @Override
  public void onContinue() {}

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the isEnabled LiveData registered in executeBindings; the cast depends
        // on that registration.
        return onChangeFormStateIsEnabled(((MutableLiveData<Boolean>) object), fieldId);
    }
    return false;
  }
  private boolean onChangeFormStateIsEnabled(MutableLiveData<Boolean> FormStateIsEnabled, int fieldId) {
    // Returning true tells the library that this binding needs a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    boolean formStateIsEnabledGetValue = false;
    MutableLiveData<Boolean> formStateIsEnabled = null;

    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    OrgDisclosureViewModel formState = this.formState;
    // Mask 0xb is 0x1|0x2|0x8. Example: setFormState leaves flags at 0x2, and 0x2 & 0xb = 0x2, so
    // isEnabled is re-read and re-registered.
    if ((dirtyFlags & 0xbL) != 0) {



        if (formState != null) {
          // read formState.isEnabled
          formStateIsEnabled = formState.isEnabled;
        }
        // Registering even when the value is null replaces any observer on an earlier LiveData, so
        // only the current form state's isEnabled can mark this binding dirty.
        updateLiveDataRegistration(0, formStateIsEnabled);


        if (formStateIsEnabled != null) {
          // read formState.isEnabled.getValue()
          formStateIsEnabledGetValue = ViewDataBinding.safeUnbox(formStateIsEnabled.getValue());
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

      CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, checkChanged);
      this.continueButton.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, formStateIsEnabledGetValue);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId) {
    // localize variables for thread safety
    // formState != null
    boolean formStateJavaLangObjectNull = false;
    // formState
    OrgDisclosureViewModel formState = this.formState;



    formStateJavaLangObjectNull = (formState) != (null);
    if (formStateJavaLangObjectNull) {
      // If the selected org is already enabled, the click only posts a one-shot copySucceeded
      // event; otherwise it raises isLoading and starts CopyAccountsCoroutine.
      if (formState.getSelectedOrg().enabled) {
        formState.copySucceeded.setValue(new Event<>(kotlin.Unit.INSTANCE));
      } else {
        formState.isLoading.setValue(Boolean.TRUE);
        // viewModelScope ties the coroutine to the view model's lifetime, so it is cancelled when
        // the view model is cleared; the empty context adds nothing to that scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(formState), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CopyAccountsCoroutine(formState).invokeSuspend(continuation));
      }
    }
  }
  private class checkChanged implements InverseBindingListener {
    @Override
    public void onChange() {
      // Reads the box state at the moment of the change.
      boolean callbackArg_0 = agreeCheckBox.isChecked();
      // localize variables for thread safety
      // formState
      OrgDisclosureViewModel formState = VirtualCardOrgBinding.this.formState;
      // formState.isEnabled
      MutableLiveData<Boolean> formStateIsEnabled = null;



      if (formState != null) {
        formStateIsEnabled = formState.isEnabled;
        if (formStateIsEnabled != null) {


          // setValue must run on the main thread, which holds for a checkbox listener. The new
          // value returns as bit 0x1, and the next pass sets the same state on the box.
          formStateIsEnabled.setValue(callbackArg_0);
        }
      }
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
