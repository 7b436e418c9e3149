/*
 * Binds the account-type screen layout: the static table gives six view ids slots 1 to 6 of a
 * seven-slot array, and slot 0 is the root scroll view. The private constructor passes the list
 * and the note text to the base class. invalidateAll sets the dirty flags to 4 and requests a
 * rebind. executeBindings only clears the flags, so hasPendingBindings turns false after the first
 * pass. setVariable returns true only for variable ids 5 and 6.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import accounttype2.AccountTypeViewModel;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.accounttype.AccountTypeFragment;

public final class AccountTypeFragmentBinding extends AccountTypeListBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each entry maps a layout view id to its slot in the bindings array that mapBindings fills;
    // views with no entry and no binding tag are not collected.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_title, 1);
    sViewsWithIds.put(R.id.txt_account_type_note, 2);
    sViewsWithIds.put(R.id.guideline_begin, 3);
    sViewsWithIds.put(R.id.guideline_end, 4);
    sViewsWithIds.put(R.id.divider, 5);
    sViewsWithIds.put(R.id.rv_account_type, 6);
  }

  public AccountTypeFragmentBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // mapBindings walks the view tree under root and fills an array of 7 slots: slot 0 for the
    // root and, for each id in sViewsWithIds, the slot it maps to. No included layouts are passed
    // here.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private AccountTypeFragmentBinding(View root, DataBindingComponent bindingComponent,
      Object[] bindings) {
    // Index 6 is the list and index 2 the note text, which fills the note field of the base
    // class.
    super(bindingComponent, root, (RecyclerView) bindings[6], (TextView) bindings[2]);
    View divider = (View) bindings[5];
    Guideline guidelineBegin = (Guideline) bindings[3];
    Guideline guidelineEnd = (Guideline) bindings[4];
    TextView txtAccountTypeNote = (TextView) bindings[2];
    NestedScrollView nestedScrollView = (NestedScrollView) bindings[0];
    // The tag on the root view is cleared once the view has been collected, and setRootTag then
    // links root to this binding object.
    nestedScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 4 is bit 2, the pass with no variables. Any nonzero value makes hasPendingBindings report
      // true until executeBindings runs.
      mDirtyFlags = 4;
    }
    // Schedules executeBindings rather than running it at once, so several invalidations before
    // the next frame collapse into one pass.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock the writers use, so a flag set on another thread is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returning true tells the caller that this layout declares that variable id; false lets it
    // try another binding.
    if (5 == variableId) {
      AccountTypeFragment fragment = (AccountTypeFragment) variable;
    }
    else if (6 == variableId) {
      AccountTypeViewModel viewModel = (AccountTypeViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void loadItems() {
    // Do nothing
  }
  @Override
  public final void clearItems() {
    // Do nothing
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class was given 0 observable local fields, so no case can occur and every change
    // reports false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No view is written here; resetting the flags is the whole effect of a pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
