/*
 * Binds the card-activation screen: it sets click handlers on a card image and an activate button
 * and sends their clicks to the current fragment. Pending work is kept as bits in dirtyFlags,
 * guarded by the instance lock. Bit 0x4, set by invalidateAll, tells executeBindings to attach the
 * listeners, and bit 0x1 records a new fragment. Clicks arrive in _internalCallbackOnClick, which
 * reads the fragment at click time, so a fragment set after binding is used without reattaching
 * the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.OnClickListener;
import app.paycard.ui.CardActivationToHomeDirections;
import app.paycard.ui.ActionCardActivationToLogin;
import app.paycard.viewmodel.PayCardStatusViewModel;
import app.session.SessionState;
import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.paycard.CardActivationFragment;

public final class CardActivateBinding extends CardActivationBinding implements OnClickListener.Listener {

  /**
   * Maps view IDs to slots 3 to 6 of the bindings array; slot 0 is the root and slots 1 and 2 are
   * the image and button passed to the base class.
   */
  @Nullable
  public static final SparseIntArray sViewIdMap;

  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.guideline_begin, 3);
    sViewIdMap.put(R.id.guideline_end, 4);
    sViewIdMap.put(R.id.txt_card_activate_success, 5);
    sViewIdMap.put(R.id.txt_add_card, 6);
  }
  /**
   * Handler for the card image; its id 1 selects the back-press branch in
   * _internalCallbackOnClick.
   */
  @Nullable
  public final OnClickListener mCallback1;

  @Nullable
  public final OnClickListener mCallback2;

  public CardActivateBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIdMap));
  }

  private CardActivateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[2], (ImageView) bindings[1]);
    Guideline guidelineBegin = (Guideline) bindings[3];
    Guideline guidelineEnd = (Guideline) bindings[4];
    TextView addCardText = (TextView) bindings[6];
    TextView activateSuccessText = (TextView) bindings[5];
    this.activateButton.setTag(null);
    this.cardImage.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets the data-binding library find this binding from its root view.
    this.setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    mCallback1 = new OnClickListener(this, 1);
    // Replaces the all-ones initial flags with bit 0x4, so the first executeBindings attaches both
    // click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 4;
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
    if (60 == variableId) {
      setFragment((CardActivationFragment) variable);
    }
    else if (61 == variableId) {
      PayCardStatusViewModel viewModel = (PayCardStatusViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable CardActivationFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      // Bit 0x1 marks the fragment as changed, but executeBindings does no view work for it
      // because clicks read this.fragment directly.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public void onActivate() {}

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every field change reports false and never marks the
    // binding dirty.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change made during this pass stays
      // pending for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only a full invalidate reattaches the listeners; flags of 0x1 alone, after setFragment, skip
    // this block.
    if ((dirtyFlags & 0x4L) != 0) {

      this.activateButton.setOnClickListener(mCallback2);
      this.cardImage.setOnClickListener(mCallback1);
    }
  }
  // 1: card image goes back, 2: activate button leaves the screen
  @Override
  public final void _internalCallbackOnClick(int sourceId) {
    // localize variables for thread safety
    // fragment
    CardActivationFragment fragment = this.fragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;

    if (sourceId == 1) {
      // With no fragment bound, the click does nothing.
      fragmentJavaLangObjectNull = (fragment) != (null);
      if (fragmentJavaLangObjectNull) {



        fragment.requireActivity().onBackPressed();
      }
    } else if (sourceId == 2) {
      fragmentJavaLangObjectNull = (fragment) != (null);
      if (fragmentJavaLangObjectNull) {


        // active session
        boolean fragmentActiveLogin = SessionState.hasActiveSession;
        // With an active session the button leads to the login action; otherwise it goes to the
        // home destination with the flag true.
        if (fragmentActiveLogin) {
          fragment.navigateTo(new ActionCardActivationToLogin("null", "null", false));
        } else {
          fragment.navigateTo(new CardActivationToHomeDirections(true));
        }
      }
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
