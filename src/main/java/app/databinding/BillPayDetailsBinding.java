/*
 * Declares the views of the bill-pay details layout and the fragment variable that layout binds
 * to. A concrete subclass's constructor passes in three included CardSelectionBinding rows, an
 * included card binding, a list, a scroll view and a title. The fragment lives in mFragment, which
 * setFragment fills and getFragment reads. The static inflate builds the binding from the
 * bill_pay_details_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.screen.billpay.BillPayDetailsFragment;

public abstract class BillPayDetailsBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardSelectionBinding amountInput;
    @NonNull
    public final CardSelectionBinding dateInput;
    @NonNull
    public final View divider;
    @NonNull
    public final RapidCardBindingBase detailsInclude;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CardSelectionBinding footerInput;
    /**
     * Holds the bound fragment. It is null until something assigns it.
     */
    @Bindable
    public BillPayDetailsFragment mFragment;

    public BillPayDetailsBinding(Object bindingComponent, View view, ConstraintLayout root, CardSelectionBinding amount, CardSelectionBinding date, View divider, RapidCardBindingBase details, RecyclerView list, ScrollView scroll, TextView title, CardSelectionBinding footer) {
        // Reserves four slots for observable local fields that a concrete subclass can listen to.
        super(bindingComponent, view, 4);
        this.rootLayout = root;
        this.amountInput = amount;
        this.dateInput = date;
        this.divider = divider;
        this.detailsInclude = details;
        this.itemsList = list;
        this.scrollView = scroll;
        this.titleText = title;
        this.footerInput = footer;
    }

    public abstract void setFragment(@Nullable BillPayDetailsFragment fragment);

    public abstract void onRebind();


  /**
   * Returns whatever mFragment holds, with no locking or copying.
   */
  @Nullable
  public BillPayDetailsFragment getFragment() {
    return mFragment;
  }

  /**
   * DataBindingUtil.inflate infers its result type from this return type, so a layout whose
   * binding is another class would fail with ClassCastException here. A null root is allowed as
   * long as attachToRoot is false.
   */
  @NonNull
  public static BillPayDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.bill_pay_details_fragment, root, attachToRoot);
  }
}
