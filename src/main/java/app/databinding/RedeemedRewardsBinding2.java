/*
 * Binds a redeemed-cashback summary card. Three copies of one included row layout show amount
 * spent, cash back and date, and a text view shows the merchant name, all read from a CashBack
 * model. setSummaryModel stores the model, sets bit 0x8 and requests a rebind. executeBindings
 * snapshots the flags, writes the fixed row subtitles on the first full pass (bit 0x10) and the
 * row titles when either the model or that pass is dirty, then runs each row's own bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to all three rows, and a change
 * a row reports sets that row's dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.cashback.CashBack;
import com.belrarix.rapidpay.R;

public final class RedeemedRewardsBinding2 extends SummaryBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Inside the view at slot 2, the three rows go into slots 3, 4 and 5; the layout names and
    // resource ids are listed in that same order.
    sIncludes.setIncludes(2,
      new String[] {"redeemed_rewards_item_data", "redeemed_rewards_item_data", "redeemed_rewards_item_data"},
      new int[] {3,4,5},
      new int[] {R.layout.redeemed_rewards_item_data,
        R.layout.redeemed_rewards_item_data,
        R.layout.redeemed_rewards_item_data});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_merchant, 6);
    sViewsWithIds.put(R.id.txt_view_original_offers, 7);
    sViewsWithIds.put(R.id.view_hr, 8);
  }

  public RedeemedRewardsBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Passing sIncludes makes mapBindings store a binding object for each included row in its slot
    // instead of a plain view.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RedeemedRewardsBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The three row bindings are taken from slots 4, 5 and 3, in that order as the base
    // constructor's parameters. The root is slot 0, the inner container slot 2, the merchant text
    // slot 1 and the extra text slot 7.
    super(bindingComponent, root, (ImageView) bindings[6], (TitleSubtitleBinding) bindings[4], (TitleSubtitleBinding) bindings[5], (TitleSubtitleBinding) bindings[3], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2]
        , (TextView) bindings[1], (TextView) bindings[7]);
    View viewHr = (View) bindings[8];
    // Linking each row as a contained binding routes a rebind that the row requests to this
    // binding, so the rows rebind together with the parent.
    this.setContainedBinding(this.firstRow);
    this.setContainedBinding(this.secondRow);
    this.setContainedBinding(this.thirdRow);
    this.leftContainer.setTag(null);
    this.rightContainer.setTag(null);
    this.leftText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 16 is bit 0x10, the first-pass bit. The rows are invalidated as well, so their own views
      // are rebound too.
      mDirtyFlags = 16;
    }
    thirdRow.invalidateAll();
    firstRow.invalidateAll();
    secondRow.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A row can be dirty while this binding is clean, for example after its title alone changed.
    // Checking all three keeps a pending-bindings check from skipping them.
    if (thirdRow.hasPendingBindings()) {
      return true;
    }
    if (firstRow.hasPendingBindings()) {
      return true;
    }
    if (secondRow.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 210 matches the id that setSummaryModel passes to notifyPropertyChanged; any other id
    // returns false.
    if (210 == variableId) {
      setSummaryModel((CashBack) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setSummaryModel(@Nullable CashBack summaryModel) {
    this.mSummaryModel = summaryModel;
    synchronized(this) {
      // Only the model bit is set, so the next pass rewrites the titles but not the fixed
      // subtitles.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(210);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The rows get the same owner as this binding, so any lifecycle-aware data they observe
    // follows this screen's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.thirdRow.setLifecycleOwner(lifecycleOwner);
    this.firstRow.setLifecycleOwner(lifecycleOwner);
    this.secondRow.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local fields 0, 1 and 2 are the row bindings registered as observables, and each maps to its
    // own dirty bit. An unknown local field returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeThirdRow(fieldId);
      case 1 :
        return onChangeFirstRow(fieldId);
      case 2 :
        return onChangeSecondRow(fieldId);
    }
    return false;
  }
  private boolean onChangeThirdRow(int fieldId) {
    // fieldId 0 is the catch-all property id sent when the whole row changes; any specific
    // property id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeFirstRow(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSecondRow(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshotting and clearing under the lock means a setter that runs mid-pass leaves its bit
      // for the next pass.
      mDirtyFlags = 0;
    }
    CashBack summaryModel = mSummaryModel;
    String summaryModelCashBack = null;
    String summaryModelDate = null;
    String summaryModelTitle = null;
    String summaryModelAmountSpent = null;

    // 0x18 is the model bit plus the first-pass bit. setSummaryModel alone gives 0x8 & 0x18 = 0x8,
    // so the values are read. A null model leaves all four strings null, which clears the texts.
    if ((dirtyFlags & 0x18L) != 0) {
      if (summaryModel != null) {
        // read summaryModel.cashBack
        summaryModelCashBack = summaryModel.getEarnedAmount();
        // read summaryModel.date
        summaryModelDate = summaryModel.getEarnedDate();
        // read summaryModel.title
        summaryModelTitle = summaryModel.getMerchantName();
        // read summaryModel.amountSpent
        summaryModelAmountSpent = summaryModel.getAmountSpent();
      }
    }
    // 0x10 is only in the full-invalidate value, so the subtitles are set once from string
    // resources; a later setSummaryModel (0x8 & 0x10 = 0) does not touch them.
    if ((dirtyFlags & 0x10L) != 0) {
      this.firstRow.setSubtitle(getRoot().getResources().getString(R.string.amount_spent));
      this.secondRow.setSubtitle(getRoot().getResources().getString(R.string.cash_back));
      this.thirdRow.setSubtitle(getRoot().getResources().getString(R.string.date));
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The row named first gets the amount spent, the second the cash back and the third the
      // date, which pairs each title with its subtitle above.
      this.firstRow.setTitle(summaryModelAmountSpent);
      this.secondRow.setTitle(summaryModelCashBack);
      this.thirdRow.setTitle(summaryModelDate);
      TextViewBindingAdapter.setText(this.leftText, summaryModelTitle);
    }
    // The rows run after their titles are set, so the new values reach the row views in this same
    // pass rather than one frame later.
    executeBindingsOn(thirdRow);
    executeBindingsOn(firstRow);
    executeBindingsOn(secondRow);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): thirdRow
      flag 1 (0x2L): firstRow
      flag 2 (0x4L): secondRow
      flag 3 (0x8L): summaryModel
      flag 4 (0x10L): null
    flag mapping end*/
}
