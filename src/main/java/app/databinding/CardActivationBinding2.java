/*
 * Binds a card activation layout that has no variables. It maps 14 slots, hands nine of them to
 * the superclass and keeps a single dirty bit that only records whether a bind is pending.
 * executeBindings just clears that bit because no view is bound to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.belrarix.rapidpay.R;

public final class CardActivationBinding2 extends BaseCardActivationBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // These numbers index the array mapBindings returns; slot 0 is the root ScrollView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_activate_personalized_card, 1);
    sViewsWithIds.put(R.id.txt_request_new_card, 2);
    sViewsWithIds.put(R.id.request_card_view, 3);
    sViewsWithIds.put(R.id.img_request_card, 4);
    sViewsWithIds.put(R.id.txt_request_card, 5);
    sViewsWithIds.put(R.id.txt_already_requested_card, 6);
    sViewsWithIds.put(R.id.txt_activate_card, 7);
    sViewsWithIds.put(R.id.txt_activate, 8);
    sViewsWithIds.put(R.id.activate_card_view, 9);
    sViewsWithIds.put(R.id.imageView5, 10);
    sViewsWithIds.put(R.id.textView4, 11);
    sViewsWithIds.put(R.id.activate_card_txt, 12);
    sViewsWithIds.put(R.id.activate_txt, 13);
  }

  public CardActivationBinding2(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // 14 slots and no includes. Slots 4, 5, 9, 10 and 11 are found by id but are not passed on or
    // kept.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private CardActivationBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order; for example, the first
    // view passed is slot 12 and the fourth is root slot 0.
    super(bindingComponent, root
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (MaterialCardView) bindings[3]
        , (ScrollView) bindings[0]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        );
    // mapBindings has already located the root by its tag, so the tag is cleared.
    this.scrollView.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; hasPendingBindings stays true from here until executeBindings
        // resets it.
        mDirtyFlags = 0x1L;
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
    // With no variables, every id is reported as set and the value is dropped.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so resetting the flag is the whole bind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
