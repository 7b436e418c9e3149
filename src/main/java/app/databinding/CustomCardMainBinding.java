package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.core.component.DotPageIndicator;
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment;

import app.customcard.viewmodel.CustomCardMainViewModel;

/**
 * Declares the views of the custom_card_main_fragment layout, plus two bindable variables: a
 * CustomCardMainViewModel item and the owning fragment. The views include a nested
 * IncludedImgStatusBinding for the status block. A generated subclass implements setItem and
 * setFragment and does the actual binding. Callers get an instance through inflate, which calls
 * DataBindingUtil with this layout id, and the views it finds are passed to the constructor. The
 * view fields are final and are assigned only there.
 */
public abstract class CustomCardMainBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @Bindable
  public CustomCardMainViewModel mItem;

  @Bindable
  public CustomCardMainFragment mFragment;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The binding object of an included layout rather than a view, so the status block's own views
   * are reached through it.
   */
  @NonNull
  public final IncludedImgStatusBinding includedStatus;

  @NonNull
  public final DotPageIndicator pageIndicator;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txtAvailableCredit;

  @NonNull
  public final TextView txtAvailableCreditValue;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtCurrentBalanceValue;

  @NonNull
  public final TextView txtTitle;

  public CustomCardMainBinding(Object _bindingComponent, View _root,
      MaterialButton button, ImageView imageView, ConstraintLayout rootLayout,
      IncludedImgStatusBinding includedStatus, DotPageIndicator pageIndicator,
      RelativeLayout rlHeader, RecyclerView recyclerView,
      TextView txt1, TextView txtAvailableCredit, TextView txtAvailableCreditValue,
      TextView txtBalance, TextView txtCurrentBalanceValue, TextView txtTitle) {
    // Four observable local fields are tracked, so the subclass can watch four observable objects
    // and mark itself dirty when one of them reports a change.
    super(_bindingComponent, _root, 4);
    this.button = button;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.includedStatus = includedStatus;
    this.pageIndicator = pageIndicator;
    this.rlHeader = rlHeader;
    this.recyclerView = recyclerView;
    this.txt1 = txt1;
    this.txtAvailableCredit = txtAvailableCredit;
    this.txtAvailableCreditValue = txtAvailableCreditValue;
    this.txtBalance = txtBalance;
    this.txtCurrentBalanceValue = txtCurrentBalanceValue;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static CustomCardMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is false the view is returned unattached, and root only
    // supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.custom_card_main_fragment, root, attachToRoot);
  }

  public abstract void setFragment(@Nullable CustomCardMainFragment fragment);

  public abstract void setItem(@Nullable CustomCardMainViewModel item);
}
