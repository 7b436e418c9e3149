/*
 * Holds a RecyclerView and a NestedScrollView with no bindable variables. A subclass defines
 * refreshList and resetList, and the constructor takes the list before the scroll view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListBinding3 extends ViewDataBinding {
    public static final int VERSION = 0;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView list;

    public ScrollListBinding3(Object _bindingComponent, View _root,
        RecyclerView list, NestedScrollView scrollView) {
        super(_bindingComponent, _root, 0);
        this.list = list;
        this.scrollView = scrollView;
    }

    public abstract void refreshList();

    public abstract void resetList();
}
