/*
 * Declares the view handles for the card activity screen: a card, an icon, a divider, a
 * transaction list inside a nested scroll view, a toggle and a header text. The static inflate
 * method is how callers get a ready binding for that layout. The two abstract methods with no
 * arguments are left for the subclass to define.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.RpToggleView;

public abstract class CardActivityBinding extends ViewDataBinding {
	/**
	 * Assigned 0 once in the static initializer.
	 */
	public static final int DEFAULT;

	@NonNull
	public final CardView cardView;

	@NonNull
	public final View divider;

	@NonNull
	public final ImageView iconView;

	@NonNull
	public final TextView headerText;

	@NonNull
	public final NestedScrollView scrollContainer;

	@NonNull
	public final RecyclerView transactionList;

	@NonNull
	public final RpToggleView toggleView;

	static {
		DEFAULT = 0;
	}

	public CardActivityBinding(Object _bindingComponent, View _root, CardView cardView,
			ImageView iconView, View divider, RecyclerView transactionList,
			NestedScrollView scrollContainer, RpToggleView toggleView, TextView headerText) {
		// Zero local fields, so this binding watches no observable values and never gets
		// field-change callbacks.
		super(_bindingComponent, _root, 0);
		this.cardView = cardView;
		this.iconView = iconView;
		this.divider = divider;
		this.transactionList = transactionList;
		this.scrollContainer = scrollContainer;
		this.toggleView = toggleView;
		this.headerText = headerText;
	}

	/**
	 * DataBindingUtil inflates the layout and returns its binding. As with LayoutInflater,
	 * attachToRoot true adds the new views to root, and false only uses root for layout
	 * parameters; root may be null.
	 */
	public static CardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.card_activity_fragment, root, attachToRoot);
	}

	/**
	 * Hook left to the subclass; the shown implementation does nothing.
	 */
	public abstract void refreshViews();

	public abstract void resetViews();
}
