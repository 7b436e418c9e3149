/*
 * Gives code a claim-code details layout: a header icon, a title, a close icon, a list of claim
 * codes inside a ScrollView and an empty-state text. Callers obtain it through inflate, then hand
 * it the fragment and a ClaimCodeDetailsViewModel through the abstract setters that a generated
 * subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.screen.sellelia.SelleLiaDetailsFragment;
import screen.claimcodes.viewmodel.ClaimCodeDetailsViewModel;

public abstract class SelleLiaDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final RecyclerView claimCodeList;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ImageView icon;
    @Bindable
    public SelleLiaDetailsFragment mFragment;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SelleLiaDetailsBinding(Object obj, View view, ImageView imageView, TextView textView, ImageView imageView2, RecyclerView recyclerView, ScrollView scrollView, TextView textView2) {
        // No observable slots are reserved in the base.
        super(obj, view, 0);
        this.icon = imageView;
        this.titleText = textView;
        this.closeIcon = imageView2;
        this.claimCodeList = recyclerView;
        this.scrollView = scrollView;
        this.emptyText = textView2;
    }

    public abstract void setViewModel(@Nullable ClaimCodeDetailsViewModel viewModel);

    public abstract void setFragment(@Nullable SelleLiaDetailsFragment selleLiaDetailsFragment);

  @Nullable
  public SelleLiaDetailsFragment getFragment() {
    // Returns the field as it is; the result may be null when no fragment has been set.
    return mFragment;
  }

  @NonNull
  public static SelleLiaDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the claim_codes_details_fragment layout, so this binding is tied to that resource.
    // attachToRoot follows LayoutInflater rules, and root may be null.
    return DataBindingUtil.inflate(inflater, R.layout.claim_codes_details_fragment, root, attachToRoot);
  }
}
