/*
 * Shows an AlertSetting's type string in a text view. setModel and setVariable with id 27 store
 * the model, set dirty bit 0 and request a rebind. executeBindings then reads model.getType() and
 * sets the label's text. invalidateAll sets bit 1, which forces the same update.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.alert.AlertSetting;

public final class SingleTextBindingImpl extends SimpleTextBinding2 {
	public long mDirtyFlags = -1L;

	public SingleTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// Two slots, both filled from binding tags since no id map is given.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
	}

	private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Only slot 1 goes to the parent as label; slot 0 is the root layout, kept here only to
		// clear its tag.
		super(bindingComponent, root, (TextView) bindings[1]);

		((ConstraintLayout) bindings[0]).setTag(null);
		this.label.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the full-refresh flag, separate from bit 0 used by setModel.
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
		// Only id 27 is accepted; a value that is not an AlertSetting throws on the cast.
		if (27 == variableId) {
			setModel((AlertSetting) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setModel(@Nullable AlertSetting model) {
		// The model is stored before the dirty bit is set, so the bind that follows sees it.
		this.model = model;
		synchronized (this) {
			mDirtyFlags |= 0b1L;
		}
		notifyPropertyChanged(27);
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
		app.alert.AlertSetting model = this.model;
		java.lang.String modelType = null;

		// Either bit triggers the read; a null model leaves modelType null, which is then set on
		// the label.
		if ((dirtyFlags & 0b11L) != 0) {


			if (model != null) {
				// read model.type
				modelType = model.getType();
			}
		}
		if ((dirtyFlags & 0b11L) != 0) {

			TextViewBindingAdapter.setText(this.label, modelType);
		}
	}
}
