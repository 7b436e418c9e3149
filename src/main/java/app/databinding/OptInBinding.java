/*
 * Binds an opt-in card: the title text shows the label variable, and a click on the button sets
 * the rewards view model's loading value to true, then launches an opt-out fetch in that model's
 * scope. setLabel and setItem store their value, set dirty bit 0x1 or 0x2, notify property id 91
 * or 228 and request a rebind. executeBindings copies and clears the flags under the lock and
 * updates only the views those bits select. The button listener is a ClickHandler created with id
 * 1, and it calls back onClick here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;

import app.databinding.callback.ClickHandler;
import app.rewards.OptOutCbrFetcher;
import app.rewards.RewardsMainViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OptInBinding extends DetailBinding implements ClickHandler.ClickCallback {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These three views have no expressions; slots 0 to 2 come from tagged views, so mapBindings
    // fills six slots in all.
    sViewsWithIds.put(R.id.cv_root, 3);
    sViewsWithIds.put(R.id.constraint_layout, 4);
    sViewsWithIds.put(R.id.txt_opted_in_note, 5);
  }

  public OptInBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private OptInBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slot 2 is the button, slot 0 the root, slot 1 the title and slot 5 the note; the base class
    // keeps them as fields.
    super(bindingComponent, root, (MaterialButton) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[5]);
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[4];
    CardView cardView = (CardView) bindings[3];
    this.button.setTag(null);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // The handler is created before invalidateAll so that the first pass already has a listener to
    // attach.
    mClickListener1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only bit 2 is set, and both 0x5 and 0x4 include it. With flags 4, 4 & 5 = 4 sets the title
      // and 4 & 4 = 4 attaches the listener on the first pass.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids here match those that the setters below pass to notifyPropertyChanged; any other id
    // returns false.
    if (91 == variableId) {
      setLabel((String) variable);
    }
    else if (228 == variableId) {
      setItem((RewardsMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLabel(@Nullable String label) {
    // The field is written before the bit is set, so executeBindings, which reads mLabel after
    // taking the flags, sees the new value.
    this.mLabel = label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(91);
    super.requestRebind();
  }
  @Override
  public final void setItem(@Nullable RewardsMainViewModel item) {
    this.mModel = item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Lets observers of property 91 react before the rebind runs on the next frame.
    notifyPropertyChanged(228);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and reset under the lock, so a setter running during this pass
      // sets bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String label = mLabel;

    // 0x5 is the label bit plus the first-pass bit. A setItem call alone (flags 0x2) gives 2 & 5 =
    // 0 and leaves the title untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, label);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Only the first-pass bit selects this, so the listener is attached once and is not set
      // again when the label or item changes.
      this.button.setOnClickListener(mClickListener1);
    }
  }
  // callback impls
  @Override
  public final void onClick(int flag) {
    // item
    RewardsMainViewModel item = mModel;
    // item != null
    boolean itemJavaLangObjectNull = false;

    // With a null model the click does nothing: no loading flag and no fetch.
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
      // setValue runs right away on the clicking thread, before launch queues the fetch, so
      // loading is already true when the coroutine starts.
      item.getLoading().setValue(Boolean.TRUE);
      // The coroutine runs in the model's viewModelScope with default start, so it is cancelled if
      // that view model is cleared. Each click builds a new OptOutCbrFetcher around the model.
      BuildersKt.launch(ViewModelKt.getViewModelScope(item), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OptOutCbrFetcher(item).fetch(continuation));
    }
  }
  @Nullable
  public final ClickHandler mClickListener1;
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): label
      flag 1 (0x2L): item
      flag 2 (0x4L): null
    flag mapping end*/
}
