/*
 * Declares the abstract binding for a savings activity screen. Final fields hold ten located
 * views, and fragment and summary hold the two bound variables, which are set through abstract
 * setters a subclass implements. The constructor only stores the views it is given and reserves 2
 * observable local field slots in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.screen.savings.SavingsActivityFragment;
import savings.viewmodel.SavingsActivityViewModel;

public abstract class SavingsActivityBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final View closeAccountOption;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @Bindable
  public SavingsActivityFragment fragment;

  @Bindable
  public SavingsActivityViewModel summary;

  static {
    NONE = 0;
  }

  public SavingsActivityBinding(Object _bindingComponent, View _root, View root,
      ConstraintLayout header, RelativeLayout layoutContainer, View divider,
      RecyclerView recyclerView, View footerDivider, NestedScrollView scrollView,
      TextView titleText, TextView subtitleText, TextView amountText) {
    // 2 is the count of observable local fields the subclass may register.
    super(_bindingComponent, _root, 2);
    // The parameter named root is the close-account view, distinct from _root, the binding's root
    // passed to ViewDataBinding.
    this.closeAccountOption = root;
    this.header = header;
    this.layoutContainer = layoutContainer;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.footerDivider = footerDivider;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
  }

  public abstract void setFragment(@Nullable SavingsActivityFragment fragment);

  public abstract void setSummary(@Nullable SavingsActivityViewModel summary);
}
