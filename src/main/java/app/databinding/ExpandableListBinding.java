/*
 * Exposes one ExpandableListView from its layout. There are zero local field slots and the setters
 * take no arguments, so data reaches the list only through code that uses the list field directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableListBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final ExpandableListView list;

    static {
        NONE = 0;
    }

    public ExpandableListBinding(Object _bindingComponent, View _root, ExpandableListView list) {
        super(_bindingComponent, _root, 0);
        this.list = list;
    }

    public abstract void setFragment();

    public abstract void setViewModel();
}
