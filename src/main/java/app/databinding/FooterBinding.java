/*
 * Gives code the container, header view, recycler list and an included RecipientAccountBinding of
 * a footer layout. A generated subclass implements clearBindings and refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FooterBinding extends ViewDataBinding {
    /**
     * Fixed at 0 by the static block.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecipientAccountBinding footer;
    @NonNull
    public final View footerHeader;
    @NonNull
    public final RecyclerView list;

    static {
        DEFAULT_VALUE = 0;
    }

    public FooterBinding(Object obj, View view, ConstraintLayout constraintLayout, View view2, RecyclerView recyclerView, RecipientAccountBinding recipientAccountBinding) {
        // Reserves one observable slot for the subclass. The included footer binding is stored as
        // passed, not created here.
        super(obj, view, 1);
        this.container = constraintLayout;
        this.footerHeader = view2;
        this.list = recyclerView;
        this.footer = recipientAccountBinding;
    }

    public abstract void clearBindings();

    public abstract void refresh();
}
