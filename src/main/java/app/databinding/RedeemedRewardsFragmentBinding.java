/*
 * Declares the view references and the bindable view model for the redeemed-rewards layout; a
 * subclass made by the data binding library supplies the binding logic. Instances come from
 * inflate, which inflates redeemed_rewards_fragment through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.rewards.RedeemedRewardsViewModel;

public abstract class RedeemedRewardsFragmentBinding extends ViewDataBinding {
	public static final int DEFAULT_FLAGS = 0;
	@NonNull
	public final Group group;
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final TextStringBinding includedLayout;
	@NonNull
	public final CardImageBinding2 includedContent;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final ScrollView scrollView;
	@NonNull
	public final TextView titleText;
	/**
	 * Current view model for layout expressions; subclasses store it in their setViewModel.
	 */
	@Bindable
	public RedeemedRewardsViewModel viewModel;

	public abstract void applyBindings();

	public RedeemedRewardsFragmentBinding(final Object _bindingComponent, @NonNull final View _root, final Group group, final ConstraintLayout container, final TextStringBinding includedLayout, final CardImageBinding2 includedContent, final RecyclerView recyclerView, final ScrollView scrollView, final TextView titleText) {
		// 3 is the number of observable local fields the concrete binding may register.
		super(_bindingComponent, _root, 3);
		this.group = group;
		this.container = container;
		this.includedLayout = includedLayout;
		// includedLayout and includedContent are bindings of nested included layouts, not plain
		// views.
		this.includedContent = includedContent;
		this.recyclerView = recyclerView;
		this.scrollView = scrollView;
		this.titleText = titleText;
	}

	public abstract void setViewModel(@Nullable final RedeemedRewardsViewModel vm);

    /**
     * The result is cast to this type, so the layout must be one generated with this binding
     * class. With attachToRoot true, the inflated view is added to root.
     */
    @NonNull
    public static RedeemedRewardsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.redeemed_rewards_fragment, root, attachToRoot);
    }
}
