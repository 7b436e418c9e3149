/*
 * Abstract binding for the disbursement fragment layout, holding its search input and icon,
 * header, list, swipe-refresh container and empty-state text together with a bindable fragment
 * reference. The static inflate builds the concrete subclass for that layout through
 * DataBindingUtil, and the subclass supplies setFragment and executeAction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrarix.rapidpay.screen.disbursement.DisbursementFragment;

public abstract class DisbursementBinding extends ViewDataBinding {

    /**
     * Fixed at 0 by the static block below.
     */
    public static final int viewId;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AutoCompleteTextView searchInput;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Bindable
    public DisbursementFragment mFragment;

    static {
        viewId = 0;
    }

    /**
     * Parameter order differs from field order, with emptyText last, so callers must pass the
     * views in exactly this sequence.
     */
    public DisbursementBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, AutoCompleteTextView searchInput, ImageView searchIcon, RelativeLayout headerLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView emptyText) {
        // Zero: no local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    public abstract void setFragment(@Nullable DisbursementFragment fragment);

    public abstract void executeAction();

  /**
   * Returns the current mFragment, which is null until something assigns it.
   */
  @Nullable
  public DisbursementFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static DisbursementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return DataBindingUtil.inflate(inflater, R.layout.disbursement_fragment, root, attachToRoot);
  }
}
