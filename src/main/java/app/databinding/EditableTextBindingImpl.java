/*
 * Two-way binding of a text view to a RecipientTransaction's header text. One way, setItem stores
 * the item, sets bit 0 and requests a rebind, and executeBindings copies item.getHeaderText() into
 * label. The other way, on a full refresh (bit 1) a text watcher is installed whose InputListener
 * writes each edit back through item.setHeaderText. The item field is the shared state read by
 * both directions.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.history.model.RecipientTransaction;

public final class EditableTextBindingImpl extends SelectableItemBinding {
	/**
	 * One listener instance is created per binding and reused each time the watcher is installed,
	 * so the watcher always reaches the current item field.
	 */
	public final InputListener mOldLabelandroidFirst;

	public long mDirtyFlags = -1L;

	public EditableTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// A null id map means both views, slot 0 container and slot 1 label, are found by their
		// binding tags.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
	}

	private EditableTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
		// Built in the constructor, before invalidateAll, so the listener already exists when the
		// first full bind installs the watcher.
		this.mOldLabelandroidFirst = new InputListener();
		this.container.setTag(null);
		this.label.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 1 alone marks a full refresh: it is the only bit that installs the text watcher.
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
		// Id 207 is the only accepted variable; a value that is not a RecipientTransaction throws
		// on the cast.
		if (207 == variableId) {
			setItem((RecipientTransaction) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setItem(@Nullable RecipientTransaction item) {
		// Writing the field before setting the flags lets a bind triggered by the rebind request
		// see the new item.
		this.item = item;
		synchronized (this) {
			mDirtyFlags |= 0b1L;
		}
		notifyPropertyChanged(207);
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
		java.lang.String headerTextJavaLangObjectNullItem = null;
		app.history.model.RecipientTransaction item = this.item;

		// Bit 0 (new item) or bit 1 (full refresh) triggers a read; a null item leaves the text
		// null.
		if ((dirtyFlags & 0b11L) != 0) {


			if (item != null) {
				// read item.headerText
				headerTextJavaLangObjectNullItem = item.getHeaderText();
			}
		}
		if ((dirtyFlags & 0b11L) != 0) {

			TextViewBindingAdapter.setText(this.label, headerTextJavaLangObjectNullItem);
		}
		// Only bit 1 reinstalls the watcher, so calling setItem changes the text without attaching
		// listeners again.
		if ((dirtyFlags & 0b10L) != 0) {

			// The three text-change callbacks are null; the last argument is the two-way listener,
			// called after each text change.
			TextViewBindingAdapter.setTextWatcher(this.label, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mOldLabelandroidFirst);
		}
	}

	/**
	 * Runs on each edit of label and copies its current text string into item.headerText.
	 */
	private class InputListener implements androidx.databinding.InverseBindingListener {
		@Override
		public void onChange() {
			// inverse binding code
			//         is item.headerText = callbackArg_0
			java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(label);
			// item != null
			boolean itemJavaLangObjectNull = false;
			// item.headerText
			java.lang.String itemHeaderText = null;
			// item
			app.history.model.RecipientTransaction item = EditableTextBindingImpl.this.item;


			// With no item set, the typed text is read but not saved anywhere.
			itemJavaLangObjectNull = (item) != (null);
			if (itemJavaLangObjectNull) {


				item.setHeaderText(callbackArg_0);
			}
		}
	}
}
