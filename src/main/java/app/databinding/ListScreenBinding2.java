/*
 * Abstract binding for a screen with a toolbar binding, a RecyclerView inside a NestedScrollView
 * and a ConstraintLayout root, created through the static inflate; subclasses implement
 * refreshViews and bindActions.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding2 extends ViewDataBinding {

    // Always 0; not read in this class
    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    /**
     * Holds a nested binding rather than a View, so the toolbar's own views are reached through
     * it.
     */
    @NonNull
    public final TextStringBinding toolbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListScreenBinding2(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, TextStringBinding toolbar, RecyclerView itemlist, androidx.core.widget.NestedScrollView scrollcontainer) {
        // Hands ViewDataBinding a local field count of 1, one slot more than the zero-slot
        // bindings such as FormFieldsBinding reserve.
        super(_bindingComponent, _root, 1);
        this.rootLayout = constraintLayout;
        this.toolbar = toolbar;
        this.itemList = itemlist;
        this.scrollContainer = scrollcontainer;
    }

    public abstract void refreshViews();

    public abstract void bindActions();

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout must be a data-binding layout whose generated binding extends this class, or
        // the result cannot be used as a ListScreenBinding2; root may be null when attachToRoot is
        // false.
        return DataBindingUtil.inflate(inflater, R.layout.cash_back_fragment, root, attachToRoot);
    }
}
