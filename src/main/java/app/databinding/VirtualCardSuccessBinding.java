/*
 * Declares the virtual card success screen's icon and item list, plus a bindable fragment that
 * layout expressions read. Callers inflate it with the static inflate method and hand in the
 * fragment through setFragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.screen.paycard.VirtualCardSuccessFragment;

public abstract class VirtualCardSuccessBinding extends ViewDataBinding {
	public static final int DEFAULT;

	@NonNull
	public final ImageView iconView;

	@NonNull
	public final RecyclerView itemList;

	/**
	 * Null until setFragment stores a fragment.
	 */
	@Bindable
	public VirtualCardSuccessFragment fragment;

	static {
		DEFAULT = 0;
	}

	public VirtualCardSuccessBinding(Object _bindingComponent, View _root, ImageView iconView,
			RecyclerView itemList) {
		// Zero local fields, so nothing is observed for changes.
		super(_bindingComponent, _root, 0);
		this.iconView = iconView;
		this.itemList = itemList;
	}

	public abstract void setFragment(@Nullable VirtualCardSuccessFragment fragment);

	public abstract void resetViews();

	/**
	 * Inflates fragment_virtual_card_success through DataBindingUtil; attachToRoot behaves as in
	 * LayoutInflater.
	 */
	public static VirtualCardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.fragment_virtual_card_success, root, attachToRoot);
	}
}
