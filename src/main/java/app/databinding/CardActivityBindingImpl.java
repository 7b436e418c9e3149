/*
 * Connects the card activity layout's views to the fields of CardActivityBinding. mapBindings
 * fills a 13-slot array: tagged views go in slots 0 and 1, and the views listed by id go in slots
 * 2 to 12. The constructor then passes chosen slots to the parent fields. Dirty flags guarded by
 * the instance lock record pending work: invalidateAll sets them, hasPendingBindings reads them
 * and executeBindings clears them. No layout expression is evaluated, so a bind only resets the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.RpToggleView;
import com.belrarix.rapidpay.screen.paycard.CardActivityFragment;
import com.belrarix.rapidpay.screen.paycard.viewmodel.CardActivityViewModel;

public final class CardActivityBindingImpl extends CardActivityBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.no_transactions, 2);
		sViewsWithIds.put(R.id.guideline_begin, 3);
		sViewsWithIds.put(R.id.guideline_end, 4);
		sViewsWithIds.put(R.id.toggle_view, 5);
		sViewsWithIds.put(R.id.header_view, 6);
		sViewsWithIds.put(R.id.header_text, 7);
		sViewsWithIds.put(R.id.amount_text, 8);
		sViewsWithIds.put(R.id.merchant_name_text, 9);
		sViewsWithIds.put(R.id.image_close, 10);
		sViewsWithIds.put(R.id.rv_card_activities, 11);
		sViewsWithIds.put(R.id.txt_search_transaction, 12);
	}

	/**
	 * Starts with all bits set, so the binding counts as pending from the moment it exists until
	 * the first executeBindings.
	 */
	public long mDirtyFlags = -1L;

	public CardActivityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// 13 is the array size, one more than the highest slot number (12) listed in
		// sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
	}

	private CardActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot choice decides which view each parent field gets. For example cardView receives
		// slot 6, registered for R.id.header_view, and headerText receives slot 12, registered for
		// R.id.txt_search_transaction.
		super(bindingComponent, root, (CardView) bindings[6], (ImageView) bindings[10], (View) bindings[2],
				(RecyclerView) bindings[11], (NestedScrollView) bindings[0], (RpToggleView) bindings[5],
				(TextView) bindings[12]);
		TextView amountText = (TextView) bindings[8];
		Guideline guidelineBegin = (Guideline) bindings[3];
		Guideline guidelineEnd = (Guideline) bindings[4];
		TextView headerTextView = (TextView) bindings[7];
		TextView merchantNameText = (TextView) bindings[9];

		((ConstraintLayout) bindings[1]).setTag(null);
		// Clears the tag that mapBindings used to find this view, so the view's tag is free for
		// other uses.
		this.scrollContainer.setTag(null);

		// Stores this binding on the root view so DataBindingUtil can later fetch it from that
		// view.
		setRootTag(root);
		// Marks everything dirty and requests the first bind.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Overwrites the flags with only bit 2, which then stays set until executeBindings
			// runs.
			mDirtyFlags = 0b100L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any remaining bit, including the initial -1, means a bind is still due.
			if (mDirtyFlags != 0) return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Ids 63 and 62 are accepted and their values cast to the matching type, so a wrong type
		// throws ClassCastException. Any other id returns false.
		if (63 == variableId) {
			CardActivityViewModel viewModel = (CardActivityViewModel) variable;
		} else if (62 == variableId) {
			CardActivityFragment fragment = (CardActivityFragment) variable;
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void refreshViews() {}

	@Override
	public final void resetViews() {}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observed fields, every index falls to default and reports no change.
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copies and clears the flags inside the lock, so a request made while binding sets
			// fresh bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

}
