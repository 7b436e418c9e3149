/*
 * Declares the views and the fragment variable for the bill_pay_search_fragment layout, and leaves
 * the binding logic to a generated subclass. inflate goes through DataBindingUtil, which builds
 * that subclass and fills the final view fields through this constructor. The fragment is pushed
 * in with setFragment and read back with getFragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.billpay.BillPaySearchFragment;

public abstract class BillPaySearchBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @Bindable
  public BillPaySearchFragment mFragment;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton emptyActionButton;

  @NonNull
  public final RelativeLayout emptyResultsContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  public BillPaySearchBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, View divider, MaterialButton emptyActionButton,
      RelativeLayout emptyResultsContainer, RecyclerView listView, TextView titleText) {
    // The last argument is the count of observable local fields, and zero means this binding
    // watches no observable objects.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.emptyActionButton = emptyActionButton;
    this.emptyResultsContainer = emptyResultsContainer;
    this.listView = listView;
    this.titleText = titleText;
  }

  public abstract void setFragment(@Nullable BillPaySearchFragment fragment);

  public abstract void bindViewModel();

  @Nullable
  public BillPaySearchFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static BillPaySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.bill_pay_search_fragment, root, attachToRoot);
  }
}
