/*
 * Abstract binding for a list row with an icon, a radio button, and title and subtitle text inside
 * a constraint layout, plus a bindable account item that subclasses set through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import accounts.AccountItem;

public abstract class RadioItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @Bindable
    public AccountItem item;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    public RadioItemBinding(Object bindingComponent, View root, ImageView icon, RadioButton radioButton,
                               ConstraintLayout container, TextView title, TextView subtitle) {
        // Zero observed local fields are declared to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.radioButton = radioButton;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Subclasses store the bindable item; the annotation allows null.
     */
    public abstract void setItem(@Nullable AccountItem item);
}
