/*
 * Declares the views of the rewards main layout and two bindable variables, the hosting fragment
 * and a RewardsMainViewModel, leaving the binding logic to a generated subclass. The layout has
 * two buttons, a page indicator, two lists, an empty-state text and two nested bindings for
 * included layouts. Callers get an instance through inflate, which inflates rewards_main_fragment
 * with DataBindingUtil and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.DotPageIndicator;
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment;

import app.rewards.RewardsMainViewModel;

public abstract class RewardsMainFragmentBinding extends ViewDataBinding {
	public static final int DEFAULT_FLAGS = 0;
	@NonNull
	public final MaterialButton leftButton;
	@NonNull
	public final MaterialButton rightButton;
	@NonNull
	public final Group contentGroup;
	@NonNull
	public final TextStringBinding includedHeader;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final DetailBinding includedFooter;
	@NonNull
	public final DotPageIndicator pageIndicator;
	@NonNull
	public final RelativeLayout bannerLayout;
	@NonNull
	public final RecyclerView cardsList;
	@NonNull
	public final RecyclerView rewardsList;
	@NonNull
	public final TextView emptyText;
	/**
	 * Hosting fragment for layout expressions; stored by the subclass in setFragment.
	 */
	@Bindable
	public RewardsMainFragment fragment;
	/**
	 * View model for layout expressions; stored by the subclass in setRewardsState.
	 */
	@Bindable
	public RewardsMainViewModel rewardsState;

	/**
	 * Stores the views found in the inflated layout. includedHeader and includedFooter are
	 * bindings of included layouts, so their own views are reached through them.
	 */
	public RewardsMainFragmentBinding(final Object _bindingComponent, @NonNull final View _root, final MaterialButton leftButton, final MaterialButton rightButton, final Group contentGroup, final TextStringBinding includedHeader, final ConstraintLayout rootLayout, final DetailBinding includedFooter, final DotPageIndicator pageIndicator, final RelativeLayout bannerLayout, final RecyclerView cardsList, final RecyclerView rewardsList, final TextView emptyText) {
		// 2 is the number of observable local fields the concrete binding may register.
		super(_bindingComponent, _root, 2);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.contentGroup = contentGroup;
		this.includedHeader = includedHeader;
		this.rootLayout = rootLayout;
		this.includedFooter = includedFooter;
		this.pageIndicator = pageIndicator;
		this.bannerLayout = bannerLayout;
		this.cardsList = cardsList;
		this.rewardsList = rewardsList;
		this.emptyText = emptyText;
	}

	/**
	 * Implementations store the state and schedule a rebind; null is allowed.
	 */
	public abstract void setRewardsState(@Nullable final RewardsMainViewModel state);

	public abstract void setFragment(@Nullable final RewardsMainFragment fragment);

	/**
	 * With attachToRoot true, the inflated view is added to root; root may be null when nothing is
	 * attached.
	 */
	@NonNull
	public static RewardsMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.rewards_main_fragment, root, attachToRoot);
	}
}
