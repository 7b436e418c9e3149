/*
 * Binds a payout detail to three text views in both directions. executeBindings copies
 * recipientFee, payoutType and amount from the bound DisbursementResponse into captionText,
 * titleText and valueText. The three inner listeners, attached as text watchers, copy edited text
 * back into the same fields. In dirtyFlags, bit 0x1 marks a new detail and bit 0x2, set by
 * invalidateAll, marks a full rebind. Text is refreshed on either bit, but the watchers are
 * attached only on 0x2.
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

import app.payout.model.DisbursementResponse;
import com.belrarix.rapidpay.R;

public final class CardNameBinding extends DetailBinding2 {

  /**
   * Fills slots 4 and 5 by view ID; slot 0 is the root and slots 1 to 3 are the bound caption,
   * title and value views.
   */
  @Nullable
  public static final SparseIntArray sViewIdMap;

  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.company_image, 4);
    sViewIdMap.put(R.id.txt_card_name, 5);
  }

  /**
   * Writes titleText back into detail.payoutType.
   */
  public final companyListener companyListener = new companyListener();

  /**
   * Writes valueText back into detail.amount.
   */
  public final numberListener numberListener = new numberListener();

  /**
   * Writes captionText back into detail.recipientFee.
   */
  public final holderListener holderListener = new holderListener();

  public CardNameBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIdMap));
  }

  private CardNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    ImageView companyImage = (ImageView) bindings[4];
    TextView cardNameText = (TextView) bindings[5];
    this.captionText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.valueText.setTag(null);
    this.setRootTag(root);
    // Sets bit 0x2, so the first pass both fills the text and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; any pending 0x1 is covered anyway because 0x2 passes the 0x3 text
      // check.
      dirtyFlags = 2;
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
    // Variable 103 is the detail: it is stored directly rather than through a setter, then marked
    // with bit 0x1 and announced under the same id.
    if (103 == variableId) {
      this.detail = (DisbursementResponse) variable;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(103);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
      // Taking and clearing the flags under the lock keeps any change made during this pass
      // pending for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String androidOptionsDetailAmountJavaLangString = null;
    String androidOptionsDetailRecipientFeeJavaLangString = null;
    String androidOptionsDetailPayoutTypeJavaLangString = null;
    DisbursementResponse detail = this.detail;

    // Mask 0x3 covers both a new detail and a full rebind. With a null detail all three strings
    // stay null, so the views are cleared. Example: setVariable(103, d) leaves flags at 0x1, which
    // passes this check but not the 0x2 watcher check below.
    if ((dirtyFlags & 0x3L) != 0) {



        if (detail != null) {
          // read detail.payoutType
          androidOptionsDetailPayoutTypeJavaLangString = detail.payoutType;
          // read detail.amount
          androidOptionsDetailAmountJavaLangString = detail.amount;
          // read detail.recipientFee
          androidOptionsDetailRecipientFeeJavaLangString = detail.recipientFee;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Text is set before the watchers are attached in the same pass, so the first fill does not
      // run the inverse listeners.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, androidOptionsDetailRecipientFeeJavaLangString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidOptionsDetailPayoutTypeJavaLangString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, androidOptionsDetailAmountJavaLangString);
    }
    // Only bit 0x2 attaches the watchers; a later detail change keeps the ones already in place.
    if ((dirtyFlags & 0x2L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captionText, null, null, null, holderListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, companyListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.valueText, null, null, null, numberListener);
    }
  }
  private class companyListener implements androidx.databinding.InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of detail.payoutType
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
      // localize variables for thread safety
      // detail != null
      boolean detailJavaLangObjectNull = false;
      // detail
      DisbursementResponse detail = CardNameBinding.this.detail;



      // With no detail bound, the edited text is dropped and nothing is written.
      detailJavaLangObjectNull = (detail) != (null);
      if (detailJavaLangObjectNull) {



        detail.payoutType = callbackArg_0;
      }
    }
  }
  private class numberListener implements androidx.databinding.InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of detail.amount
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(valueText);
      // localize variables for thread safety
      // detail != null
      boolean detailJavaLangObjectNull = false;
      // detail
      DisbursementResponse detail = CardNameBinding.this.detail;

      // detail != null
      detailJavaLangObjectNull = (detail) != (null);
      if (detailJavaLangObjectNull) {



        // The edit goes straight into the shared detail object, with no rebind requested.
        detail.amount = callbackArg_0;
      }
    }
  }
  private class holderListener implements androidx.databinding.InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of detail.recipientFee
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(captionText);
      // localize variables for thread safety
      // detail != null
      boolean detailJavaLangObjectNull = false;
      // detail
      DisbursementResponse detail = CardNameBinding.this.detail;



      detailJavaLangObjectNull = (detail) != (null);
      if (detailJavaLangObjectNull) {



        detail.recipientFee = callbackArg_0;
      }
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
