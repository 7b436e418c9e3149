/*
 * Declares handles for a summary card with a title and three nested RecipientAccountBinding3
 * bindings, plus the root layout and the card view. The two abstract methods with no arguments are
 * for the subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryCardBinding extends ViewDataBinding {
	public static final int DEFAULT;

	/**
	 * A nested binding rather than a view, so its own views are reached through its fields.
	 */
	@NonNull
	public final RecipientAccountBinding3 firstCard;

	@NonNull
	public final RecipientAccountBinding3 secondCard;

	@NonNull
	public final RecipientAccountBinding3 thirdCard;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final CardView summaryCard;

	static {
		DEFAULT = 0;
	}

	public SummaryCardBinding(Object _bindingComponent, View _root,
			ConstraintLayout rootLayout, RecipientAccountBinding3 firstCard, CardView summaryCard,
			RecipientAccountBinding3 secondCard, RecipientAccountBinding3 thirdCard, TextView titleText) {
		// Up to 3 local observable fields, indexed 0 to 2 in field-change callbacks.
		super(_bindingComponent, _root, 3);
		this.rootLayout = rootLayout;
		this.firstCard = firstCard;
		this.summaryCard = summaryCard;
		this.secondCard = secondCard;
		this.thirdCard = thirdCard;
		this.titleText = titleText;
	}

	public abstract void refreshViews();

	public abstract void resetViews();
}
