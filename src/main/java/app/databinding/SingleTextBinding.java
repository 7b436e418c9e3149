/*
 * Holds a single TextView from its layout, with no bindable variables and no observable field
 * slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    public SingleTextBinding(Object _bindingComponent, View _root,
        TextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }
}
