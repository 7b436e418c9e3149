/*
 * Holds a title and a value text view plus a bindable LorsaVel; a subclass implements setInfo to
 * store it and refresh the texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import lorsavel.LorsaVel;

public abstract class TwoTextBinding extends ViewDataBinding {
	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView valueText;

	/**
	 * Assign through setInfo so the layout rebinds.
	 */
	@Bindable
	public LorsaVel info;

	public TwoTextBinding(Object _bindingComponent, View _root, TextView titleText,
			TextView valueText) {
		// Watches no observable fields.
		super(_bindingComponent, _root, 0);
		this.titleText = titleText;
		this.valueText = valueText;
	}

	public abstract void setInfo(@Nullable LorsaVel info);
}
