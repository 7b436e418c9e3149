/*
 * Declares four TextViews bound to one ItemNameData variable. Concrete bindings supply the views
 * in order and implement setItem, which is how a new item reaches mItem and the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    /**
     * Holds the current item. It stays null until an item is set.
     */
    @Bindable
    public app.item.ItemNameData mItem;

    public FourTextBinding(Object bindingComponent, View view, TextView first, TextView second, TextView third, TextView fourth) {
        // Zero observable local fields: only setItem can start a rebind.
        super(bindingComponent, view, 0);
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
        this.fourthText = fourth;
    }

    public abstract void setItem(@Nullable app.item.ItemNameData item);
}
