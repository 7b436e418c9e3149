/*
 * Binds a consent dialog whose action button saves the consent through the dialog's view model.
 * The constructor creates one OnClickListener with this binding as its listener, and the first
 * full rebind attaches it to the button. A click then reads whatever view model is current, marks
 * it loading and starts the save coroutine in its scope. setViewModel only stores the view model
 * and flags bit 0x2, since no view shows a value from it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.belrarix.rapidpay.R;

import app.databinding.callback.OnClickListener;
import app.zalravio.consent.ZalraVioConsentDialog;
import app.zalravio.consent2.SaveZalraVioConsentCoroutine;
import app.zalravio.consent2.ZalraVioConsentDialogViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentZalraVioConsentDialogBinding extends RecyclerButtonBinding implements OnClickListener.Listener {
  @Nullable
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.guideline_begin, 2);
    idIndexMap.put(R.id.guideline_end, 3);
    idIndexMap.put(R.id.txt_consent_note, 4);
    idIndexMap.put(R.id.layout_documents, 5);
    idIndexMap.put(R.id.rv_documents, 6);
  }

  @Nullable
  public final OnClickListener mCallback2;

  public long mDirtyFlags = -1;

  public FragmentZalraVioConsentDialogBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Seven slots: the ScrollView root at 0, the button at 1 found by binding tag, and the
    // id-mapped views at 2 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idIndexMap));
  }

  private FragmentZalraVioConsentDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        ,(com.google.android.material.button.MaterialButton) bindings[1]
        ,(androidx.recyclerview.widget.RecyclerView) bindings[6]
        ,(android.widget.TextView) bindings[4]
        );
    // Views that the base binding does not hold; the casts only check their types
    Guideline guidelineBegin = (Guideline) bindings[2];
    Guideline guidelineEnd = (Guideline) bindings[3];
    ConstraintLayout documentsLayout = (ConstraintLayout) bindings[5];
    this.actionButton.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the rebind that attaches it to the button finds it set;
    // source id 1 is the value the click handler receives.
    mCallback2 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is the only bit executeBindings reads, so the listener is attached after a full
        // invalidation and not on setViewModel.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    if (300 == variableId) {
      // The fragment is only type-checked; this layout binds nothing from it
      ZalraVioConsentDialog fragment = (ZalraVioConsentDialog) variable;
    }
    else if (301 == variableId) {
      setViewModel((ZalraVioConsentDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment() {}

  @Override
  public void setViewModel(@Nullable ZalraVioConsentDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Setting the view model needs no rebind of the button, because the listener reads
      // mViewModel at click time.
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(301);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.actionButton.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId) {
    // localize variables for thread safety
    ZalraVioConsentDialogViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model set, a click does nothing.
    if (viewModelJavaLangObjectNull) {
        // Loading is flagged before the launch so the view model reports the busy state before any
        // save work runs; the coroutine lives in the view model's scope, so it is cancelled when
        // that view model is cleared, not when this binding goes away.
        viewModel.isLoading.setValue(Boolean.TRUE);
        // saves the consent in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> new SaveZalraVioConsentCoroutine(viewModel).invoke(continuation));
    }
  }
}
