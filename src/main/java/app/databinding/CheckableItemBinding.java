/*
 * Gives typed access to a checkbox and its label, and declares the bindable document record that
 * subclasses bind through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.documents.model.DocumentRecord;

public abstract class CheckableItemBinding extends ViewDataBinding {
    public CheckableItemBinding(Object bindingComponent, View root, CheckBox checkBox, TextView label) {
        // No observable fields are tracked, so the count passed to the base class is zero.
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.label = label;
    }

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView label;
    /**
     * Stored by the subclass in setItem before it schedules a rebind.
     */
    @Bindable
    public DocumentRecord mItem;

    public abstract void setItem(@Nullable DocumentRecord item);
}
