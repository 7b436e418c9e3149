/*
 * Shows a title string in the caption view of a selection card. setTitle and setVariable with id
 * 261 store the string, set dirty bit 0 and request a rebind. executeBindings later takes a
 * snapshot of the flags and pushes the title into the caption. invalidateAll sets bit 1 instead,
 * which also forces the caption to refresh.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

public final class CardSelectionBindingImpl extends CardSelectionBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.cv_selection, 2);
		sViewsWithIds.put(R.id.constraint_layout, 3);
		sViewsWithIds.put(R.id.img, 4);
		sViewsWithIds.put(R.id.img_next, 5);
	}

	public long mDirtyFlags = -1L;

	public CardSelectionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// Six slots, 0 through 5, the highest index in sViewsWithIds plus one.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private CardSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 becomes container and slot 1 becomes caption; those are the two views whose tags
		// are cleared below.
		super(bindingComponent, root, (CardView) bindings[2], (ImageView) bindings[4],
				(ConstraintLayout) bindings[0], (TextView) bindings[1]);
		ConstraintLayout constraintLayout = (ConstraintLayout) bindings[3];
		ImageView imgNext = (ImageView) bindings[5];

		this.container.setTag(null);
		this.caption.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the full-refresh flag. It sits beside bit 0, which setTitle uses.
			mDirtyFlags = 0b10L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// The only variable id this layout accepts; the value must be a String or null, or the
		// cast throws.
		if (261 == variableId) {
			setTitle((String) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setTitle(@Nullable String title) {
		// The field is written before the flags, so a bind that runs after the rebind request
		// reads the new title.
		this.title = title;
		synchronized (this) {
			mDirtyFlags |= 0b1L;
		}
		// Tells property-change listeners registered on this binding that variable 261 changed.
		notifyPropertyChanged(261);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String title = this.title;


		// Mask 0b11 covers both triggers. After setTitle the flags are 0b01, and 0b01 & 0b11 = 1,
		// so the caption updates. After invalidateAll they are 0b10 and the caption updates as
		// well.
		if ((dirtyFlags & 0b11L) != 0) {

			TextViewBindingAdapter.setText(this.caption, title);
		}
	}

}
