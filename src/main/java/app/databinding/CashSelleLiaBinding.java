/*
 * Declares four view handles (an icon and three texts) and one bindable CashSelleLia variable for
 * a list row; setSelleLia is the abstract entry point a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.core.data.repository.gateway.sellelia.CashSelleLia;

public abstract class CashSelleLiaBinding extends ViewDataBinding {
	@NonNull
	public final ImageView iconView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TextView detailText;

	/**
	 * Layout expressions read this variable; assign it through setSelleLia so a rebind is
	 * scheduled.
	 */
	@Bindable
	public CashSelleLia selleLia;

	public CashSelleLiaBinding(Object _bindingComponent, View _root, ImageView iconView,
			TextView titleText, TextView subtitleText, TextView detailText) {
		// No observable fields are watched (count 0).
		super(_bindingComponent, _root, 0);
		this.iconView = iconView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.detailText = detailText;
	}

	public abstract void setSelleLia(@Nullable CashSelleLia selleLia);
}
