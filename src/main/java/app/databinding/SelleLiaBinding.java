/*
 * Binds the claim-codes layout. It maps sixteen view slots and hands five of them to the base
 * class: two groups, the card-type text field, the claim list and the refresh layout at the root.
 * No values or listeners are bound to views. executeBindings only clears the pending flags, so the
 * binding just tracks whether a rebind is due. inflate creates it from the claim_codes_fragment
 * layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.R;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import screen.claimcodes.viewmodel.SelleLiaViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.sellelia.SelleLiaFragment;

public final class SelleLiaBinding extends AccountListBinding {

  /**
   * Fills slots 1 to 15 by view ID; slot 0 is the root refresh layout, the only view whose tag the
   * constructor clears.
   */
  @Nullable
  public static final SparseIntArray sViewIdMap;

  static {
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(R.id.scrollView, 1);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.guideline_begin, 2);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.guideline_end, 3);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.txt_claim_code, 4);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.txt_claim_codes_info, 5);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.cv_company_icon, 6);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.company_icon, 7);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.txt_cardtype, 8);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.edt_cardtype, 9);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.cash_design, 10);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.barcode_image, 11);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.txt_no_claim, 12);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.rv_claim_view, 13);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.group, 14);
    sViewIdMap.put(com.belrarix.rapidpay.R.id.divisionGroup, 15);
  }

  public SelleLiaBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The count 16 sizes the array for slots 0 through 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewIdMap));
  }

  private SelleLiaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Base class receives, in order, divisionGroup, the card-type field, group, the claim list and
    // the root refresh layout from slot 0.
    super(bindingComponent, root, (Group) bindings[15], (AutoCompleteTextView) bindings[9], (Group) bindings[14], (RecyclerView) bindings[13], (SwipeRefreshLayout) bindings[0]);
    ImageView barcodeImage = (ImageView) bindings[11];
    ConstraintLayout cashDesignLayout = (ConstraintLayout) bindings[10];
    ImageView companyIcon = (ImageView) bindings[7];
    CardView companyIconCard = (CardView) bindings[6];
    Guideline guidelineBegin = (Guideline) bindings[2];
    Guideline guidelineEnd = (Guideline) bindings[3];
    NestedScrollView scrollView = (NestedScrollView) bindings[1];
    TextInputLayout cardTypeLayout = (TextInputLayout) bindings[8];
    TextView claimCodeText = (TextView) bindings[4];
    TextView selleLiaInfoText = (TextView) bindings[5];
    TextView noClaimText = (TextView) bindings[12];
    // Clears the tag that mapBindings used to find the root; the lookup is done by this point.
    this.refreshLayout.setTag(null);
    this.setRootTag(root);
    // Sets bit 0x4 over the all-ones initial value, so hasPendingBindings reports true until the
    // first executeBindings.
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
    // Ids 86 and 85 are reported as accepted; any other id returns false, telling the caller that
    // this binding has no such variable.
    boolean variableSet = true;
    if (86 == variableId) {
      SelleLiaViewModel viewModel = (SelleLiaViewModel) variable;
    }
    else if (85 == variableId) {
      SelleLiaFragment fragment = (SelleLiaFragment) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void onRefresh() {}

  @Override
  public void onRetry() {}

  public void setFragment(@Nullable SelleLiaFragment fragment) {}

  public void setViewModel(@Nullable SelleLiaViewModel viewModel) {}

  @NonNull
  public static SelleLiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The type argument of DataBindingUtil.inflate is inferred from this method's return type;
    // when attachToRoot is false, the caller adds the view to a parent.
    return DataBindingUtil.inflate(inflater, com.belrarix.rapidpay.R.layout.claim_codes_fragment, root, attachToRoot);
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
    // Clearing every bit is the whole pass, after which hasPendingBindings returns false.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
