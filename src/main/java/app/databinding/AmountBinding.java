/*
 * Abstract binding for a row layout holding an icon, a label and a value TextView, bound to an
 * AutoMainTransfer model; the concrete subclass's setData decides how the model fills the three
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.autotransfer2.AutoMainTransfer;

public abstract class AmountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView valueText;
    @Bindable
    public AutoMainTransfer data;

    public AmountBinding(Object _bindingComponent, View _root, android.widget.ImageView iconview, android.widget.TextView labeltext
        , android.widget.TextView valuetext) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconview;
        this.labelText = labeltext;
        this.valueText = valuetext;
    }

    /**
     * Accepts null, as the annotation marks; how a null model shows on screen is up to the
     * subclass.
     */
    public abstract void setData(@Nullable AutoMainTransfer AutoMainTransfer);
}
