/*
 * Wraps a layout holding a single RecyclerView and leaves resetList and refreshList to a subclass.
 * inflate always loads faq_fragment through DataBindingUtil, whatever the class name suggests.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public static final int VERSION = 0;
    public abstract void resetList();

    public abstract void refreshList();

    @NonNull
    public final RecyclerView itemList;

    public RecyclerListBinding2(Object _bindingComponent, View _root,
        RecyclerView itemList) {
        // Passing 0 observable field slots means this binding watches no fields.
        super(_bindingComponent, _root, 0);
        this.itemList = itemList;
    }


    @androidx.annotation.NonNull
    public static RecyclerListBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.belrarix.rapidpay.R.layout.faq_fragment, root, attachToRoot);
    }
}
