/*
 * Holds a single label view and a bindable HeaderItem; a subclass implements setItem to store the
 * item and refresh the label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listitem.HeaderItem;

public abstract class ItemTextBinding extends ViewDataBinding {
	@NonNull
	public final TextView label;

	@Bindable
	public HeaderItem item;

	public ItemTextBinding(Object _bindingComponent, View _root, TextView label) {
		// Watches no observable fields.
		super(_bindingComponent, _root, 0);
		this.label = label;
	}

	/**
	 * Null clears the item; the subclass decides what the label shows then.
	 */
	public abstract void setItem(@Nullable HeaderItem item);
}
