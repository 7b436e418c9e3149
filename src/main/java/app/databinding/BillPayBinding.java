/*
 * Holds typed references to the views of the bill pay layout, plus two bindable variables: a view
 * model and a fragment. Callers get an instance through inflate, which hands the layout resource
 * to DataBindingUtil. A concrete subclass supplies setViewModel and setFragment, while the getters
 * here only read the public fields back. The constructor passes zero observed fields to the
 * superclass, so no observable is tracked at this level.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.core.component.DotPageIndicator;
import com.belrarix.rapidpay.screen.billpay.BillPayFragment;

import app.billpay.viewmodel.BillPayViewModel;

public abstract class BillPayBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DotPageIndicator pageIndicator;

  @NonNull
  public final RecyclerView billList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView titleText;

  /**
   * getViewModel returns this field as is, so it stays null until something assigns it.
   */
  @Bindable
  public BillPayViewModel mViewModel;

  @Bindable
  public BillPayFragment mFragment;

  public BillPayBinding(Object _bindingComponent, View _root,
      MaterialButton nextButton, ConstraintLayout rootLayout, DotPageIndicator pageIndicator,
      RecyclerView billList, TextView emptyText, TextView amountText, TextView titleText) {
    // The third argument is the number of local fields the binding observes, zero here.
    super(_bindingComponent, _root, 0);
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.pageIndicator = pageIndicator;
    this.billList = billList;
    this.emptyText = emptyText;
    this.amountText = amountText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable BillPayViewModel viewModel);

  public abstract void setFragment(@Nullable BillPayFragment fragment);

  @Nullable
  public BillPayViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public BillPayFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static BillPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the inflated view is not added to root, though root can still
    // supply layout parameters. The result is cast to this type, so the bill_pay_fragment layout
    // must bind to a BillPayBinding.
    return DataBindingUtil.inflate(inflater, R.layout.bill_pay_fragment, root, attachToRoot);
  }
}
