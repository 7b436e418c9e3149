/*
 * Binding for the success-message layout that only exposes its button and message text. It has no
 * variables or observed fields, so a bind pass only clears the dirty flags. Its views are looked
 * up once in the constructor through VIEW_ID_INDEXES.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;

public final class SuccessMessageLayoutBinding extends ButtonTextBinding {
	@Nullable
	public static final SparseIntArray VIEW_ID_INDEXES;
	public long dirtyFlags;

	@Override
	public final void executeBindings() {
		// There is nothing to bind. Clearing the flags is the whole pass, which makes
		// hasPendingBindings return false afterwards.
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (dirtyFlags != 0);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(final int variableId, @Nullable final Object variableValue) {
		// Reports every variable id as accepted, although none is stored.
		return true;
	}

	static {
		// Slot 0 is the root ConstraintLayout, slot 1 the button and slot 2 the message, in a
		// 3-entry array.
		VIEW_ID_INDEXES = new SparseIntArray();
		VIEW_ID_INDEXES.put(R.id.success_button, 1);
		VIEW_ID_INDEXES.put(R.id.txt_msg, 2);
	}

	public SuccessMessageLayoutBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
		this(root, bindingComponent, mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_INDEXES));
	}

	private SuccessMessageLayoutBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
		super(bindingComponent, root, (MaterialButton) views[1], (TextView) views[2]);
		// All bits are set until invalidateAll below replaces the value with 0x1.
		dirtyFlags = -1L;
		((ConstraintLayout) views[0]).setTag((Object) null);
		setRootTag(root);
		invalidateAll();
	}
}
