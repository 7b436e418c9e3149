/*
 * Declares the on-demand summary screen's views (a confirm button, an icon, a scroll view, an
 * amount slider and nine texts) and two bindable variables, a fragment and a summary view model.
 * Callers obtain the binding through inflate. They supply the variables through the abstract
 * setters and read them back with getFragment and getSummary. The variables are protected, so
 * outside code can reach them only through these accessors.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.belrarix.rapidpay.screen.ondemand.OnDemandSummaryFragment;
import app.ondemand2.OnDemandSummaryViewModel;

public abstract class OnDemandSummaryBinding extends ViewDataBinding {
	public static final int DEFAULT;

	@NonNull
	public final MaterialButton confirmButton;

	@NonNull
	public final ImageView iconView;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final Slider amountSlider;

	@NonNull
	public final TextView totalText;

	@NonNull
	public final TextView feeText;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView statusText;

	@NonNull
	public final TextView amountText;

	@NonNull
	public final TextView referenceText;

	@NonNull
	public final TextView noteText;

	@NonNull
	public final TextView footerText;

	/**
	 * Protected, so code outside the package and its subclasses reads it only through getFragment;
	 * a subclass's setFragment writes it.
	 */
	@Bindable
	protected OnDemandSummaryFragment mFragment;

	/**
	 * Read back through getSummary and written by a subclass's setSummary.
	 */
	@Bindable
	protected OnDemandSummaryViewModel mSummary;

	static {
		DEFAULT = 0;
	}

	public OnDemandSummaryBinding(Object _bindingComponent, View _root,
			MaterialButton confirmButton, ImageView iconView, ScrollView scrollView, Slider amountSlider,
			TextView totalText, TextView feeText, TextView dateText, TextView nameText, TextView statusText,
			TextView amountText, TextView referenceText, TextView noteText, TextView footerText) {
		// Up to 5 observable values can be watched, indexed 0 to 4 in field-change callbacks.
		super(_bindingComponent, _root, 5);
		this.confirmButton = confirmButton;
		this.iconView = iconView;
		this.scrollView = scrollView;
		this.amountSlider = amountSlider;
		this.totalText = totalText;
		this.feeText = feeText;
		this.dateText = dateText;
		this.nameText = nameText;
		this.statusText = statusText;
		this.amountText = amountText;
		this.referenceText = referenceText;
		this.noteText = noteText;
		this.footerText = footerText;
	}

	public abstract void setFragment(@Nullable OnDemandSummaryFragment fragment);

	public abstract void setSummary(@Nullable OnDemandSummaryViewModel summary);

  /**
   * Inflates the on-demand summary layout through DataBindingUtil; as with LayoutInflater,
   * attachToRoot controls whether the views are added to root.
   */
  @NonNull
  public static OnDemandSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.on_demand_summary_fragment, root, attachToRoot);
  }

  @Nullable
  public OnDemandSummaryFragment getFragment() {
    // Null until setFragment has stored a fragment.
    return mFragment;
  }

  @Nullable
  public OnDemandSummaryViewModel getSummary() {
    // Null until setSummary has stored a summary.
    return mSummary;
  }
}
