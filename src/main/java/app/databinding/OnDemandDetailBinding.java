/*
 * Gives typed access to the views of the on_demand_detail_fragment layout: two RecyclerViews,
 * title, subtitle, date and status TextViews, an icon, an action button and the root
 * ConstraintLayout. It also holds two bindable variables, an OnDemandDetailFragment and an
 * OnDemandDetailViewModel. A subclass implements the setters, the getters read the public fields
 * back, and inflate obtains an instance through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.ondemand.OnDemandDetailFragment;

import app.ondemand2.OnDemandDetailViewModel;

public abstract class OnDemandDetailBinding extends ViewDataBinding {
    public static final int VERSION = 0;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView statusText;

    @Bindable
    public OnDemandDetailFragment mFragment;

    @Bindable
    public OnDemandDetailViewModel mViewState;

    /**
     * Parameters come in a different order from the field declarations. A subclass must follow
     * this signature, because the two RecyclerViews and four TextViews share types and a swap
     * would not be caught at compile time.
     */
    public OnDemandDetailBinding(Object _bindingComponent, View _root,
        MaterialButton actionButton, ImageView iconView, ConstraintLayout rootLayout,
        RecyclerView itemList, RecyclerView historyList, TextView titleText, TextView subtitleText,
        TextView dateText, TextView statusText) {
        // Reserves 3 observable field slots for the subclass's change tracking.
        super(_bindingComponent, _root, 3);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.historyList = historyList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public abstract void setFragment(@Nullable OnDemandDetailFragment fragment);

    public abstract void setViewState(@Nullable OnDemandDetailViewModel viewState);

  @Nullable
  public OnDemandDetailFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public OnDemandDetailViewModel getViewState() {
    return mViewState;
  }

  @NonNull
  public static OnDemandDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.on_demand_detail_fragment, root, attachToRoot);
  }
}
