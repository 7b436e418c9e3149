/*
 * Concrete OnboardingBinding for a wallet card screen. The public constructor maps the root's
 * views into 23 slots using the id table, and the private one passes sixteen of them to the base
 * class and clears tags on the three container views. No view values are bound, so executeBindings
 * only clears the dirty flags. setVariable accepts two variable ids, and the page and field-change
 * hooks do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobilewallet.MobileWalletViewModel;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.DotPageIndicator;
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment;

public final class MobileWalletBinding extends OnboardingBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * Pending-work bits guarded by synchronized(this); any nonzero value counts as pending.
   */
  public long mDirtyFlags;

  static {
    viewIds.put(R.id.add_to_googlepay_btn, 3);
    viewIds.put(R.id.no_pay_card, 4);
    viewIds.put(R.id.guideline_begin, 5);
    viewIds.put(R.id.guideline_end, 6);
    viewIds.put(R.id.rv_rapidCards, 7);
    viewIds.put(R.id.layout_slider_indicator, 8);
    viewIds.put(R.id.txt_select_account, 9);
    viewIds.put(R.id.add_spay, 10);
    viewIds.put(R.id.add_samsungpay_btn, 11);
    viewIds.put(R.id.install_gpay, 12);
    viewIds.put(R.id.layout_card_already_added_samsung, 13);
    viewIds.put(R.id.txt_card_already_added_samsung, 14);
    viewIds.put(R.id.img_success_samsung, 15);
    viewIds.put(R.id.txt_gpay_info, 16);
    viewIds.put(R.id.txt_install_gpay, 17);
    viewIds.put(R.id.layout_card_already_added, 18);
    viewIds.put(R.id.txt_card_already_added, 19);
    viewIds.put(R.id.img_success, 20);
    viewIds.put(R.id.group_gpay_info, 21);
    viewIds.put(R.id.loadingPanel, 22);
  }

  public MobileWalletBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // 23 is the slot count, covering indices 0 through 22.
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, viewIds));
  }

  // Hands the mapped views to the base binding.
  private MobileWalletBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not index order: slot 11 first,
    // then 10, then 3.
    super(bindingComponent, view, (ImageButton) bindings[11], (TextView) bindings[10], (View) bindings[3],
        (ConstraintLayout) bindings[2], (Group) bindings[21], (TextView) bindings[12],
        (LinearLayout) bindings[18], (LinearLayout) bindings[13], (DotPageIndicator) bindings[8],
        (RelativeLayout) bindings[22], (View) bindings[4], (RecyclerView) bindings[7],
        (TextView) bindings[19], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[9]);
    // All bits are set so the binding reads as dirty until invalidateAll replaces them with 0x4.
    mDirtyFlags = 0xffffffffffffffffL;
    this.rootLayout.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, so earlier pending bits are dropped and only 0x4 remains.
          mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 150 and 149 return true after a cast that throws ClassCastException for a value of the
    // wrong type; any other id returns false.
    if (150 == variableId) {
        MobileWalletViewModel mobileWalletViewModel = (MobileWalletViewModel) variable;
    }
    else if (149 == variableId) {
        MobileWalletFragment fragment = (MobileWalletFragment) variable;
    }
    else {
      return false;
    }
    return true;
  }

  /**
   * Both page hooks are empty overrides, so calling them changes nothing here.
   */
  @Override
  public void advancePage() {}

  @Override
  public void resetPages() {}

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change ever triggers a rebind.
    return false;
  }
}
