/*
 * Fixes the two views a subclass must pass in, the root ConstraintLayout and the label TextView,
 * and the mItem field. setItem is left to the subclass, which decides how a new mItem reaches the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.notification.NotificationSettings;

/**
 * Base binding for a labelled container bound to a NotificationSettings.
 */
public abstract class ContainerTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView labelText;
    /**
     * Null until setItem or a direct assignment stores an item.
     */
    @Bindable
    public NotificationSettings mItem;

    public ContainerTextBinding(Object bindingComponent, View view, ConstraintLayout root, TextView label) {
        // Zero observable local fields, so changes inside the item are not observed through the
        // base class.
        super(bindingComponent, view, 0);
        this.rootLayout = root;
        this.labelText = label;
    }

    public abstract void setItem(@Nullable NotificationSettings item);
}
