/*
 * Abstract binding for a payee management screen: a ConstraintLayout root and footer, an icon, a
 * divider, a title and a RecyclerView in a NestedScrollView, with two bindable variables, the
 * fragment and a ManagePayeeViewModel. Callers create it through inflate, then supply both
 * variables through the abstract setters the concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billpay.viewmodel.ManagePayeeViewModel;

public abstract class ManagePayeeBinding extends ViewDataBinding {

    // Always 0; not read in this class
    public static final int DEFAULT_VALUE;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    @Bindable
    public com.belrarix.rapidpay.screen.billpay.ManagePayeeFragment fragment;

    @Bindable
    public ManagePayeeViewModel payeeData;

    static {
        DEFAULT_VALUE = 0;
    }

    public ManagePayeeBinding(Object _bindingComponent, View _root,
                              androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                              ImageView iconView,
                              View dividerView,
                              RecyclerView itemList,
                              androidx.core.widget.NestedScrollView scrollContainer,
                              TextView titleText,
                              androidx.constraintlayout.widget.ConstraintLayout footerLayout) {
        // Reserves one local observable-field slot, unlike the zero-slot bindings such as
        // PayeeBinding.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.itemList = itemList;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.footerLayout = footerLayout;

    }

    public abstract void setFragment(@Nullable com.belrarix.rapidpay.screen.billpay.ManagePayeeFragment Fragment);
    public abstract void setPayeeData(@Nullable ManagePayeeViewModel payeeData);

  @NonNull
  public static ManagePayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates manage_payee_fragment; attachToRoot true adds the inflated view to root, false only
    // uses root for layout params, and the layout must generate a subclass of this type for the
    // returned binding to fit the return type.
    return DataBindingUtil.inflate(inflater, R.layout.manage_payee_fragment, root, attachToRoot);
  }
}
