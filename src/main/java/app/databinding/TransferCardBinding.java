/*
 * Binds an auto-transfer summary to three text views in both directions. executeBindings reads
 * type, amount and name through the AutoTransfer getters into amountText, primaryText and
 * secondaryText. Three inner listeners, attached as text watchers, pass edited text back through
 * setType, setAmount and setName. In dirtyFlags, bit 0x1 marks a new summary from setSummary and
 * bit 0x2, set by invalidateAll, marks a full rebind. Only a full rebind attaches the watchers.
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

import app.autotransfer2.AutoTransfer;
import com.belrarix.rapidpay.R;

public final class TransferCardBinding extends SummaryBinding3 {

  /**
   * Fills slots 4 to 6 by view ID; img_drag in slot 5 is also handed to the base class, while
   * slots 1 to 3 are the bound text views.
   */
  @Nullable
  public static final SparseIntArray sViewIdMap;

  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.constraint_layout, 4);
    sViewIdMap.put(R.id.img_drag, 5);
    sViewIdMap.put(R.id.constraint_layout_transfer, 6);
  }

  /**
   * Sends primaryText back through summary.setAmount.
   */
  public final titleListener titleListener = new titleListener();

  /**
   * Sends secondaryText back through summary.setName.
   */
  public final subtitleListener subtitleListener = new subtitleListener();

  /**
   * Sends amountText back through summary.setType.
   */
  public final codeListener codeListener = new codeListener();

  public TransferCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIdMap));
  }

  private TransferCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Base class receives the drag image, then amountText, primaryText and secondaryText from
    // slots 3, 1 and 2.
    super(bindingComponent, root, (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[4];
    ConstraintLayout transferLayout = (ConstraintLayout) bindings[6];
    this.amountText.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.setRootTag(root);
    // The first pass runs with bit 0x2, which fills the text and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (34 == variableId) {
      // Variable 34 goes through setSummary, which also sends the property-change notice under
      // that id.
      setSummary((AutoTransfer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSummary(@Nullable AutoTransfer Summary) {
    this.summary = Summary;
    synchronized(this) {
      // Only the flag update is guarded by the lock; the summary field itself is written before
      // it.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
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
      dirtyFlags = this.dirtyFlags;
      // Taking and clearing the flags under the lock keeps a change made during this pass pending
      // for the next one.
      this.dirtyFlags = 0;
    }
    String androidOptionsSummaryTransferTypeJavaLangString = null;
    String androidOptionsSummaryAmountJavaLangString = null;
    String androidOptionsSummaryTransferNameJavaLangString = null;
    AutoTransfer summary = this.summary;

    // With a null summary the three strings stay null and the views are cleared. Example:
    // setSummary leaves flags at 0x1, which passes both 0x3 checks but not the 0x2 watcher check.
    if ((dirtyFlags & 0x3L) != 0) {



        if (summary != null) {
          // read summary.transferType
          androidOptionsSummaryTransferTypeJavaLangString = summary.getType();
          // read summary.amount
          androidOptionsSummaryAmountJavaLangString = summary.getAmount();
          // read summary.transferName
          androidOptionsSummaryTransferNameJavaLangString = summary.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // amountText shows the transfer type and primaryText shows the amount; the inverse listeners
      // keep the same pairing.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, androidOptionsSummaryTransferTypeJavaLangString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, androidOptionsSummaryAmountJavaLangString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, androidOptionsSummaryTransferNameJavaLangString);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // Attached after the text is set, so the initial fill in this pass does not echo back
      // through the setters.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountText, null, null, null, codeListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.primaryText, null, null, null, titleListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondaryText, null, null, null, subtitleListener);
    }
  }
  private class titleListener implements androidx.databinding.InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of summary.amount
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(primaryText);
      // localize variables for thread safety
      // summary != null
      boolean summaryJavaLangObjectNull = false;
      // summary
      AutoTransfer summary = TransferCardBinding.this.summary;



      // With no summary bound, the edited text is dropped.
      summaryJavaLangObjectNull = (summary) != (null);
      if (summaryJavaLangObjectNull) {



        summary.setAmount(callbackArg_0);
      }
    }
  }
  private class subtitleListener implements androidx.databinding.InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of summary.transferName
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondaryText);
      // localize variables for thread safety
      // summary
      AutoTransfer summary = TransferCardBinding.this.summary;
      // summary != null
      boolean summaryJavaLangObjectNull = false;



      summaryJavaLangObjectNull = (summary) != (null);
      if (summaryJavaLangObjectNull) {



        summary.setName(callbackArg_0);
      }
    }
  }
  private class codeListener implements androidx.databinding.InverseBindingListener {

    @Override
    public void onChange() {
      // Inverse of summary.transferType
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountText);
      // localize variables for thread safety
      // summary
      AutoTransfer summary = TransferCardBinding.this.summary;
      // summary != null
      boolean summaryJavaLangObjectNull = false;



      summaryJavaLangObjectNull = (summary) != (null);
      if (summaryJavaLangObjectNull) {



        // The edit goes straight into the shared summary object, with no rebind requested.
        summary.setType(callbackArg_0);
      }
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
