/*
 * Base binding for a list screen inflated from the on_demand_main_fragment layout. It keeps a
 * submit button, an autocomplete search field, a swipe-refresh layout, a RecyclerView, a toggle
 * view, a card, a header, three icons, five labels and a group. Two bindable variables, the
 * WelveVioViewModel filter state and the WelveVioFragment, live in protected fields that the
 * getters read and the abstract setters are left to fill. The base class tracks one observable
 * local field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.welvevio.viewmodel.WelveVioViewModel;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.RpToggleView;
import com.belrarix.rapidpay.screen.welvevio.WelveVioFragment;

public abstract class WelveVioBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final AutoCompleteTextView searchInput;

  /**
   * A ConstraintLayout Group shows or hides all the views it references together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The refresh layout and the list are separate fields; the refresh callback and the adapter are
   * set by whoever uses the binding.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RpToggleView toggleView;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final TextView labelFifth;

  /**
   * Protected, so only this class and its subclasses write it; it is null until a setter assigns
   * it.
   */
  @Bindable
  protected WelveVioViewModel mFilterState;

  @Bindable
  protected WelveVioFragment mFragment;

  static {
    NONE = 0;
  }

  public WelveVioBinding(Object _bindingComponent, View _root,
      Button submitButton, AutoCompleteTextView searchInput, Group emptyGroup, ImageView iconFirst,
      ImageView iconSecond, ImageView iconThird, CardView cardView, RelativeLayout headerLayout,
      RecyclerView itemList, SwipeRefreshLayout refreshLayout, RpToggleView toggleView,
      TextView labelFirst, TextView labelSecond, TextView labelThird, TextView labelFourth,
      TextView labelFifth) {
    // 1 reserves a single slot in the base class's table of observed local fields.
    super(_bindingComponent, _root, 1);
    this.submitButton = submitButton;
    this.searchInput = searchInput;
    this.emptyGroup = emptyGroup;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.cardView = cardView;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
    this.toggleView = toggleView;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
  }

  @Nullable
  public WelveVioViewModel getFilterState() {
    // Returns the current field value, which is null if nothing has been assigned yet.
    return mFilterState;
  }

  @Nullable
  public WelveVioFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static WelveVioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.inflate returns the binding registered for on_demand_main_fragment, cast to
    // WelveVioBinding. root supplies layout params, and the view is added to root only when
    // attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.on_demand_main_fragment, root, attachToRoot);
  }

  public abstract void setFilterState(@Nullable WelveVioViewModel filterState);

  public abstract void setFragment(@Nullable WelveVioFragment fragment);
}
