/*
 * Declares the views of a selectable row (a container and a label) and a bindable
 * RecipientTransaction item that a subclass sets through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.history.model.RecipientTransaction;

public abstract class SelectableItemBinding extends ViewDataBinding {

    @Bindable
    public RecipientTransaction item;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView label;
    public SelectableItemBinding(Object obj, View view, ConstraintLayout container, TextView label) {
        // Zero observable local fields are reserved, so the item is held as a plain value.
        super(obj, view, 0);
        this.container = container;
        this.label = label;
    }
    public abstract void setItem(@Nullable RecipientTransaction item);
}
