/*
 * Concrete binding for the redeemed-rewards layout. It wires a root ScrollView, a container, a
 * RecyclerView, a Group, a title TextView and two included layouts, and keeps the title in step
 * with the view model's balance LiveData. Setters and observer callbacks record what changed as
 * bits in dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits,
 * reads the balance, sets static titles and icons on a full invalidate, and then runs the included
 * bindings. setLifecycleOwner must be called before the balance LiveData is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.rewards.RedeemedRewardsFragment;

import app.rewards.RedeemedRewardsViewModel;

public final class RedeemedRewardsBinding extends RedeemedRewardsFragmentBinding {

  /**
   * Inside the view at index 1 sits the selection_tile_view include, bound at index 5; inside the
   * view at index 2 sits no_cb_offers_view, bound at index 4.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to fixed indexes 6 through 11 of the bindings array, so mapBindings can place
   * views that carry an id but no binding tag.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized 12 to match the array length passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    RedeemedRewardsBinding.sIncludes.setIncludes(1, new String[] {"selection_tile_view"},
        new int[] {5}, new int[] {R.layout.selection_tile_view});
    RedeemedRewardsBinding.sIncludes.setIncludes(2, new String[] {"no_cb_offers_view"},
        new int[] {4}, new int[] {R.layout.no_cb_offers_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_begin, 6);
    sViewsWithIds.put(R.id.guideline_end, 7);
    sViewsWithIds.put(R.id.layout_earned_cash, 8);
    sViewsWithIds.put(R.id.txt_earned_cash, 9);
    sViewsWithIds.put(R.id.rv_redeemed_rewards, 10);
    sViewsWithIds.put(R.id.group_redeemed_rewards, 11);
  }

  /**
   * Pending-change bits: 0x2 means the balance LiveData changed, 0x8 a new view model, and 0x20 a
   * full invalidate. The initial -1 is overwritten with 0x20 when the constructor calls
   * invalidateAll, because field initializers run right after super().
   */
  public long dirtyFlags = -1L;

  public RedeemedRewardsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Builds the bindings array first, so the private constructor can pull typed views out of it
    // by index.
    this(bindingComponent, root, bindings(bindingComponent, root));
  }

  private RedeemedRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes 10 and 11 come from sViewsWithIds, and 4 and 5 are the included bindings from
    // sIncludes.
    super(bindingComponent, root, (Group) bindings[11],
            (ConstraintLayout) bindings[2],
            (TextStringBinding) bindings[4],
            (CardImageBinding2) bindings[5],
            (RecyclerView) bindings[10],
            (ScrollView) bindings[0],
            (TextView) bindings[3]);

    // mapBindings found these views by their tags; the tags are cleared once the views are held in
    // fields.
    container.setTag(null);

    this.setContainedBinding(this.includedLayout);

    this.setContainedBinding(this.includedContent);

    ((ConstraintLayout) bindings[1]).setTag(null);
    scrollView.setTag(null);
    titleText.setTag(null);

    // Ties the root view to this binding, so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // Makes the first pass a full one, so it sets the titles and icons as well as the balance.
    invalidateAll();
  }

  private static Object[] bindings(DataBindingComponent bindingComponent, View root) {
    return ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RedeemedRewardsViewModel model = this.viewModel;
    String balanceGet = null;

    // 0x2a is 0x20 | 0x8 | 0x2. After setViewModel alone the flags are 0x8, so this block runs and
    // the 0x20 block below is skipped.
    if ((dirtyFlags & 0x2aL) != 0) {

      //  read model.balance
      LiveData<String> balance = null;
      if (model != null) {
        balance = model.getBalance();
      }
      // Points observer slot 1 at the current balance LiveData, or at nothing when the model is
      // null. A previous model's balance therefore stops being tracked, and later value changes
      // arrive as onFieldChange(1, ...).
      updateLiveDataRegistration(1, balance);
      if (balance != null) {
        balanceGet = balance.getValue();
      }
    }
    // Resource strings and drawables never change between passes, so they are set only on a full
    // invalidate.
    if ((dirtyFlags & 0x20L) != 0) {

      this.includedLayout.setTitle(getRoot().getResources().getString(R.string.no_cb_offers));
      this.includedContent.setTitle(getRoot().getResources().getString(R.string.view_expired_offers));

      this.includedContent.setStartIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_rewards));
      this.includedContent.setEndIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
    }
    if ((dirtyFlags & 0x2aL) != 0) {

      // A null balanceGet, from a missing model or LiveData, blanks the title.
      TextViewBindingAdapter.setText(this.titleText, balanceGet);
    }
    // The included bindings run on every pass, even when this binding's own flags were zero.
    ViewDataBinding.executeBindingsOn(this.includedLayout);
    ViewDataBinding.executeBindingsOn(this.includedContent);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding also counts, because executeBindings flushes both.
    if (this.includedLayout.hasPendingBindings()) {
      return true;
    }
    if (this.includedContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are overwritten rather than ORed, since 0x20 alone makes every block in
      // executeBindings run.
      dirtyFlags = 0x20L;
    }
    this.includedLayout.invalidateAll();
    this.includedContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for any id other than 212 and 211, so callers can tell the variable was not
    // accepted.
    if (212 == variableId) {
      this.setViewModel((RedeemedRewardsViewModel) variable);
    } else if (211 == variableId) {
      // the fragment variable is accepted but not bound to any view
      RedeemedRewardsFragment fragment = (RedeemedRewardsFragment) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RedeemedRewardsViewModel viewState) {
    this.viewModel = viewState;
    synchronized (this) {
      // 0x8 falls inside the 0x2a mask, so the next pass rereads the balance from the new model.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(212);
    super.requestRebind();
  }

  // field id 0 means "all properties changed"
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        CardImageBinding2 tile = (CardImageBinding2) object;
        if (fieldId == 0) {
          synchronized (this) {
            // 0x1 lies outside both masks in executeBindings; it only keeps hasPendingBindings
            // true until the next pass clears it.
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }

      case 1: {
        MutableLiveData<?> details = (MutableLiveData<?>) object;
        // Slot 1 is the balance LiveData that executeBindings registers.
        return onDetailsChanged(fieldId);
      }

      case 2: {
        TextStringBinding noCbOffers = (TextStringBinding) object;
        return onNoCbOffersChanged(fieldId);
      }
    }
    return false;
  }

  public final boolean onDetailsChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onNoCbOffersChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Like 0x1, bit 0x4 is tested by neither mask in executeBindings.
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner to the included bindings lets LiveData bound inside them be observed too.
    this.includedLayout.setLifecycleOwner(lifecycleOwner);
    this.includedContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void applyBindings() {
  }
}
